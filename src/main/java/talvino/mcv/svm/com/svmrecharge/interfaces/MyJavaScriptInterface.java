/*
 * Exposes showHTML to JavaScript in a WebView; it prints the received HTML string to standard
 * output.
 */
package talvino.mcv.svm.com.svmrecharge.interfaces;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class MyJavaScriptInterface {

    private Context ctx;

    @JavascriptInterface
    public void showHTML(String html) {
        System.out.println(html);
    }
}
