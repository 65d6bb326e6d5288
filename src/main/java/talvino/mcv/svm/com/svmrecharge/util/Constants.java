/*
 * Collects shared strings, such as preference keys, form error messages and API base addresses,
 * plus a helper that builds a blocking progress dialog.
 */
package talvino.mcv.svm.com.svmrecharge.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;

import talvino.mcv.svm.com.svmrecharge.R;

public class Constants {
    public static final String ENCRYPTIONKEY = "ENCRYPTION_KEY_PLACEHOLDER";
    public static final String INVALIDE_LINK = "link is invalid";
    public static final String STAGING = "https://test.topupservice.example/api/";
    public static final String BASE_URL = "https://www.topupservice.example/api/";
    public static final String INVALID_EMAIL = "Enter valid email";
    public static final String INVALID_MOBILE = "Enter Valid mobile no";
    public static final String REQUIRED_FIELD = "Field is required";
    public static final String JSON_OPERATOR = "json_operator";
    public static final String JSONFIREBASETOKEN = "firebaseToken";
    /**
     * Preference key whose stored JSON SplashActivity reads to choose the first screen.
     */
    public static final String USER_JSON = "user_json";
    public static final String CURRENTDATE = "currentdate";
    public static final String JSON_FOR_RECHARGE_TYPE = "recharge_type";


    public static final String JSON_BROWSE_PALN="browse_plan";
    public static final String PROFILEJSON = "prifilejson";

    /**
     * Shows the dialog before configuring it; if the context's window is no longer valid, show
     * throws BadTokenException, which is printed, and the dialog is still configured and returned
     * without being shown.
     */
    public static ProgressDialog createProgressDialog(Context mContext) {
        ProgressDialog dialog = new ProgressDialog(mContext);
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {

            e.printStackTrace();
        }
        // Back does not dismiss it, so the caller must dismiss the returned dialog.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Set after show so this layout replaces the one ProgressDialog builds when it is first
        // shown.
        dialog.setContentView(R.layout.progress_dialog);
        return dialog;
    }
}
