/*
 * A TextView that turns bold in each of its constructors, after TextView has applied the layout's
 * attributes, so the bold style wins over the XML text style.
 */
package talvino.mcv.svm.com.svmrecharge.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextViewBold extends TextView {

    public MyTextViewBold(Context context) {
        super(context);
        setBold();
    }

    public MyTextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBold();
    }

    public MyTextViewBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBold();
    }

    private void setBold() {
        // Passing the current typeface keeps the font family chosen in XML and changes only the
        // style.
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
