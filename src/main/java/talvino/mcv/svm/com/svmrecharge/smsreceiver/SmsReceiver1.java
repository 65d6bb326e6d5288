/*
 * Listens for incoming SMS and rebroadcasts, to this app only, every digit found in each message
 * body under the extra "otp". Each PDU in the received batch is parsed and forwarded on its own,
 * so a message that arrives in several parts gives several broadcasts. The colon-based result of
 * getVerificationCode is used only to log whether a code was found.
 */
package talvino.mcv.svm.com.svmrecharge.smsreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

public class SmsReceiver1 extends BroadcastReceiver {
    private static final String TAG = "SmsReceiver1";
    /**
     * Returns the four characters that start two places after the first colon. For example, "Code:
     * 4821 is valid" gives "4821". Returns null when there is no colon, or when fewer than
     * four characters follow.
     */
    private String getVerificationCode(String message) {
        String code = null;
        int index = message.indexOf(":");
        if (index != -1) {
            int start = index + 2;
            int length = 4;
            if (start + length <= message.length()) {
                code = message.substring(start, start+length);
            }
            return code;
        }

        return code;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG, "Received SMS: "+true);
        // Get the SMS map from Intent
        Bundle extras = intent.getExtras();

        if (extras != null) {
            try {
                // Get received SMS array
                Object[] smsExtras = (Object[]) extras.get("pdus");

                for (int iCount = 0; iCount < smsExtras.length; iCount++){
                    SmsMessage sms = SmsMessage.createFromPdu((byte[])smsExtras[iCount]);

                    String strMobileNumber = sms.getDisplayOriginatingAddress();
                    String strMessageBody = sms.getDisplayMessageBody();
                    Log.e(TAG, "Received SMS from: " + strMobileNumber);

                    // Strips every non-digit, so "Code: 4821, valid 10 min" becomes "482110";
                    // digits anywhere in the text are kept.
                    String otp = strMessageBody.replaceAll("\\D+","");

                    String otpOld = "";

                    otpOld = getVerificationCode(strMessageBody);
                    Log.e(TAG, "OTP received: " + (otpOld != null));
                    Intent otpIntent = new Intent();
                    otpIntent.putExtra("otp", otp);
                    otpIntent.setAction("com.paykaro.otprecieved");
                    // Naming this package restricts the broadcast to this app's receivers.
                    otpIntent.setPackage(context.getPackageName());
                    context.sendBroadcast(otpIntent);
                }
            }
            catch(Exception e) {
                Log.e(TAG, "Exception: "+e.getMessage());
            }
        }
    }

}
