/*
 * Collects small helpers for the recharge screens: static checks for SIM presence and subscriber
 * ID, a letters-and-spaces text test, CryptLib-based encryption, decryption, key hashing and
 * random IV creation, epoch seconds and URL decoding. Instance helpers use the Context passed to
 * the constructor to show a confirmation dialog or a short toast, or to open LoginActivity. The
 * crypto wrappers catch every exception and hand back a fallback value instead of throwing, so
 * callers must check results rather than catch.
 */
package talvino.mcv.svm.com.svmrecharge.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import talvino.mcv.svm.com.svmrecharge.login.LoginActivity;

public class DataEncrtDecrypt {

    Context context;
    ProgressDialog mProgressDialog;

    public DataEncrtDecrypt(Context _context) {
        this.context = _context;

        // Built from the caller's Context; setCancelable(false) means the back key cannot dismiss
        // it once it is shown.
        mProgressDialog  = new ProgressDialog(_context);
        this.mProgressDialog.setMessage("Loading...");
        this.mProgressDialog.setCancelable(false);
    }

    public static boolean isSimPresent(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int SIM_STATE = telephonyManager.getSimState();
        // Any state other than ABSENT counts as present, including unknown or not-ready states.
        if (TelephonyManager.SIM_STATE_ABSENT != SIM_STATE) {
            return true;
        } else
            return false;
    }

    public static String getSimID(Context mContext) {
        TelephonyManager tMgr = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // The platform requires phone-state permission for this call.
        return tMgr.getSubscriberId();
    }


    /**
     * Returns true only when s is non-empty and made solely of ASCII letters and spaces, so "Ram
     * Kumar" gives true while "Ram1" or "" gives false.
     */
    public static boolean containsSpecialCharacters(String s){
        Pattern p = Pattern.compile("^[a-zA-Z ]+$");
        Matcher m = p.matcher(s);
        return m.matches();
    }

    public static String getEncryptedData(String payload, String key, String iv) {
        // A null payload comes back as null without calling CryptLib, and any encryption failure
        // also yields null.
        if (payload != null) {
            try {
                CryptLib _crypt = new CryptLib();
                return _crypt.encrypt(payload, key, iv);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else
            return payload;
    }

    /**
     * Null input comes back unchanged, and on any decryption failure the ciphertext itself is
     * returned, so the result is not always plain text.
     */
    public static String getDecryptedData(String encryptedText,
                                          String _key, String _iv) {
        if (encryptedText != null) {
            try {
                String originalData = "";
                CryptLib _crypt = new CryptLib();
                originalData = _crypt.decrypt(encryptedText, _key, _iv);
                return originalData;
            } catch (Exception e) {
                e.printStackTrace();
                return encryptedText;
            }
        } else
            return encryptedText;
    }

    public static long currentTimeSecs() {

        long currentTime = 0;
        long longVal = System.currentTimeMillis();

            // Integer division drops the milliseconds, e.g. 1712345678999 ms becomes 1712345678 s.
            long longToSecs = longVal / 1000;

            currentTime = longToSecs;

        return currentTime;
    }

    public static String getUrlDDecoder(String encodeUrl){
        String decodedUrl;
        try {
          // Turns "+" into a space and %XX escapes into UTF-8 characters, e.g. "a%20b+c" becomes
          // "a b c"; a malformed escape raises IllegalArgumentException, which this catch does not
          // handle.
          decodedUrl = URLDecoder.decode(encodeUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            decodedUrl = "";
        }
        return decodedUrl;
    }

    public String getKey(String inputKey, int iterations) {
        if (inputKey != null) {
            try {
                // The result comes from CryptLib.SHA256 with 16 as its second argument; a null key
                // or a hashing failure returns inputKey as given.
                return CryptLib.SHA256(inputKey, 16);
            } catch (Exception e) {
                e.printStackTrace();
                return inputKey;
            }
        } else
            return inputKey;
    }
    /**
     * A length of zero or a CryptLib failure both return the empty string.
     */
    public String getSalt(int length) {
        String iv = "";
        if (length != 0) {
            try {
                iv = CryptLib.generateRandomIV(length);
                return iv;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return iv;
    }

    public void openAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle("Alert!");
        // Both buttons only cancel the dialog; no delete action is wired to either one.
        builder.setMessage("Are you sure you want to delete?");

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    public void startActivity( ArrayList<String> _arrayList ) {

        // Starts LoginActivity from the stored Context.
        Intent intent = new Intent( context, LoginActivity.class );
        context.startActivity( intent );

    }

    public void showToast( String message) {

        // Built from the stored Context and shown for the short duration.
        Toast toast = Toast.makeText( context, message, Toast.LENGTH_SHORT);
        toast.show();
    }



}
