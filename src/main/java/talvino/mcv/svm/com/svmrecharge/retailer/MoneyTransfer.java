/*
 * Opens a web-based money transfer flow in a WebView after an encrypted hand-off of the user's
 * session. getUserData reads the user id and token from the stored "user_json" preference and the
 * operatorId extra, packs them as JSON, encrypts it with a fresh IV and builds a login URL
 * carrying iv and text. initWebView then installs clients that keep myUrl on the current page,
 * drive the progress bar and switch to HistoryActivity when a HistoryList page starts. Back walks
 * WebView history before closing, while the toolbar up arrow asks for confirmation first.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;

public class MoneyTransfer extends AppCompatActivity {
    /**
     * Starts as the encrypted login URL built in getUserData, then follows each page started,
     * finished or intercepted in the WebView.
     */
    private String myUrl;
    private WebView webView;
    private float m_downX;
    private Context context;
    private ProgressBar progressBar;

    private int uid;
    private String operatorId;
    /**
     * Random 16-character IV from CryptLib, made anew on each getUserData call and sent next to
     * the ciphertext as the iv query parameter.
     */
    private String iv;
    private String token;
    private String encryptedData;
    private CoordinatorLayout coordinatorLayout;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_transfer2);
        context = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_left);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        // Order matters: getUserData is where webView and progressBar are looked up, so
        // initWebView would dereference null views if run first, and loadUrl needs myUrl already
        // built.
        getUserData();
        initWebView();
        initViews();
        webView.loadUrl(myUrl);
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    private void initWebView() {

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Both this and onProgressChanged at 100 hide the bar; invalidateOptionsMenu makes
                // the activity rebuild its menu for the new page.
                myUrl = url;
                progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                myUrl = url;
                Uri url_ = Uri.parse(myUrl);
                String host  = url_.getAuthority();
                String path = url_.getPath();
                if (path != null) {
                    int lastSlashIndex = path.lastIndexOf("/");
                    path = path.substring(lastSlashIndex+1);
                    if(path.equalsIgnoreCase("HistoryList")){
                        startActivity(new Intent(context, HistoryActivity.class));
                        finish();
                    }
                }
                invalidateOptionsMenu();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();
            }
            // Loading the URL here and returning true keeps every link inside this WebView instead
            // of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                myUrl = url;
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                    invalidateOptionsMenu();
                }
            }

            public boolean onConsoleMessage(ConsoleMessage cmsg) {
                cmsg.message();
                return true;
            }
        });

        // Clears the cache, including disk files, and history before the first load, so the login
        // page is fetched fresh and back navigation starts empty.
        webView.clearCache(true);
        webView.clearHistory();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
    }

    private void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The styled title is set only on KITKAT and above; on older versions the title stays
            // the empty string set in onCreate.
            getSupportActionBar().setTitle(Html.fromHtml("<bold><font color="+ ContextCompat.getColor(getApplicationContext(),R.color.white_color)+">Money Transfer</font></bold>"));
        }
    }
    private void getUserData() {
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        coordinatorLayout = findViewById(R.id.main_content);
        // Doubles as the view setup step: the views must be found here because initWebView uses
        // them right after.
        webView.getSettings().setJavaScriptEnabled(true);

        /*get the operatorid from the intent*/
        Intent intent = getIntent();
        if (intent != null) {
            operatorId = intent.getStringExtra("operatorId");
        }
        // With no stored user JSON, uid stays 0 and token null; JSONObject.put with a null value
        // removes the name, so a null token or a missing operatorId extra simply leaves that key
        // out of the payload.
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String userJson = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption loginData = AppController.getInstance().getGson().fromJson(userJson, LoginDataAfterDecryption.class);
            uid = loginData.getUserId();
            token = loginData.getToken();
        }

        iv = CryptLib.generateRandomIV(16);

        JSONObject json = new JSONObject();
        try {
            json.put("userId", uid);
            json.put("Token", token);
            json.put("OperatorId", operatorId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // The key comes from CryptLib.SHA256 over Constants.ENCRYPTIONKEY with length 16; if
            // either exception is thrown it is only printed and encryptedData keeps its earlier
            // value, null on the first run.
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(json), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // appendQueryParameter percent-encodes the values, so characters in the ciphertext such as
        // "+" or "=" survive in the query string.
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https")
                .authority("www.topup-portal.example")
                .appendPath("login")
                .appendPath("LoginMobile")
                .appendQueryParameter("iv",iv)
                .appendQueryParameter("text",encryptedData);
        String myUrl = builder.build().toString();
        // The local myUrl shadows the field, so this assignment is what makes the URL reachable by
        // onCreate.
        this.myUrl = myUrl;
    }

    @SuppressLint("ResourceAsColor")
    private void openCancelDialog()
    {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);

        alertbox.setMessage("Do you want to cancel");

        // Set the Text for the Positive Button
        alertbox.setPositiveButton("yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        finish();
                    }
                });

        alertbox.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        final AlertDialog alert = alertbox.create();
        alert.show();

        // getButton returns the dialog's buttons only once it has been shown, so the colouring has
        // to come after alert.show().
        Button bq = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        bq.setTextColor(ContextCompat.getColor(this, R.color.red));
        Button b1 = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        b1.setTextColor(ContextCompat.getColor(this, R.color.green));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home (up arrow) item opens the cancel dialog instead of leaving directly.
            case android.R.id.home:
                openCancelDialog();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
