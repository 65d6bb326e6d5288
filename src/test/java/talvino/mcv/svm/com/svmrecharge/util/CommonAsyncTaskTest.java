/*
 * Calls CommonAsyncTask methods the way the screens do. An activity implementing ApiResponse acts
 * as the caller, the body is encrypted from a stored login, and each test waits until getResponse
 * has filled the caller's fields. Each reply is cast to the model its endpoint yields,
 * DataForLogin or DataForOperator, and its status is checked. A dead address exercises the failure
 * path.
 */
package talvino.mcv.svm.com.svmrecharge.util;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import talvino.mcv.svm.com.svmrecharge.JobTest;
import talvino.mcv.svm.com.svmrecharge.interfaces.ApiResponse;
import talvino.mcv.svm.com.svmrecharge.model.DataForLogin;
import talvino.mcv.svm.com.svmrecharge.model.DataForOperator;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** CommonAsyncTask sends {"Iv","Text"} to the endpoint its name stands for and hands the reply back with its tag. */
public class CommonAsyncTaskTest extends JobTest {

    /** A caller as the app's screens are: an activity that implements ApiResponse. */
    public static class Caller extends Activity implements ApiResponse {
        /**
         * Both fields stay null until getResponse runs, so body != null is the condition every
         * test waits on.
         */
        Object body;
        String tag;

        @Override
        public void getResponse(Object o, String url) {
            body = o;
            tag = url;
        }
    }

    private Caller caller() {
        return Robolectric.buildActivity(Caller.class).setup().get();
    }

    private String[] encrypted(LoginDataAfterDecryption user) throws Exception {
        // A fresh 16-character IV for each request; the key is the SHA256 of ENCRYPTIONKEY cut to
        // 16 characters.
        String iv = CryptLib.generateRandomIV(16);
        JSONObject json = new JSONObject().put("userId", user.getUserId()).put("Token", user.getToken())
                .put("startPage", "1").put("endPage", "10");
        // Index 0 holds the IV and index 1 the encrypted text; callers pass them in whatever order
        // the method under test expects.
        return new String[]{iv, DataEncrtDecrypt.getEncryptedData(json.toString(), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv)};
    }

    @Test
    public void theServerReadsTheBodyAndTheReplyReachesTheCallerWithItsTag() throws Exception {
        LoginDataAfterDecryption user = storeLogin(RETAILER);
        Caller caller = caller();
        String[] req = encrypted(user);
        new CommonAsyncTask(caller).getBalanceClick(req[0], req[1], "mainbalance");
        waitUntil("the reply", () -> caller.body != null);
        assertEquals("mainbalance", caller.tag);
        DataForLogin reply = (DataForLogin) caller.body;
        assertEquals(reply.getMessage(), "1", reply.getStatus());
        // The reply's data is decrypted with the same key and the IV the reply carries, and must
        // echo the caller's token.
        String data = DataEncrtDecrypt.getDecryptedData(reply.getData(), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), reply.getIv());
        assertEquals(user.getToken(), new JSONObject(data).getString("Token"));
    }

    @Test
    public void simBookingPlansAreCalledWithTheTextFirst() throws Exception {
        Caller caller = caller();
        String[] req = encrypted(storeLogin(RETAILER));
        // This method takes the text before the IV, so req[1] comes first, unlike the other calls.
        new CommonAsyncTask(caller).retailerSimBookingPlan(req[1], req[0], "simBooking");
        waitUntil("the reply", () -> caller.body != null);
        assertEquals("1", ((DataForOperator) caller.body).getStatus());
    }

    @Test
    public void historyGoesToThePanelOfTheStoredRole() throws Exception {
        // History must work for each of the three panels above the retailer; the mobile is used as
        // the assertion message, so a failure names the role.
        for (String mobile : new String[]{MD, DISTRIBUTOR, FOS}) {
            Caller caller = caller();
            String[] req = encrypted(storeLogin(mobile));
            new CommonAsyncTask(caller).getDitributorHistoty(req[0], req[1], "rechargeHistory");
            waitUntil("the reply", () -> caller.body != null);
            assertEquals(mobile, "1", ((DataForOperator) caller.body).getStatus());
        }
    }

    @Test
    public void noServerMeansAToastAndNoCallback() throws Exception {
        String[] req = encrypted(storeLogin(RETAILER));
        // The body is encrypted before the address is changed, so only the request itself goes to
        // the dead port.
        System.setProperty("svm.base_url", "http://127.0.0.1:1/"); // nothing listens there
        Caller caller = caller();
        new CommonAsyncTask(caller).getBalance(req[0], req[1], "mainbalance");
        waitUntil("the failure", () -> "Something went wrong".equals(toast()));
        // A failed call shows a toast and never calls getResponse.
        assertNull(caller.body);
    }
}
