/*
 * Checks the server's rules directly over HTTP, with no screen involved. Each test posts a JSON
 * body through the inherited post helper and reads the reply's status, where "1" means accepted
 * and "0" refused. The server's own state, read through server.user, lastOtp and transactions,
 * then shows that a refusal changed nothing. Calls made as a logged-in user carry the userId and
 * Token that auth builds from the login storeLogin returns.
 */
package talvino.mcv.svm.com.svmrecharge;

import com.google.gson.JsonObject;

import org.junit.Test;

import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The stand-in server's rules that the jobs rest on. */
public class ServerRulesTest extends JobTest {

    private static String status(JsonObject reply) {
        return reply.get("status").getAsString();
    }

    private double balance(String mobile) {
        return server.user(mobile).get("Balance").getAsDouble();
    }

    /**
     * Returns two JSON members without braces, so callers wrap it in {} and may append more
     * members after a comma; for userId 7 and token abc it gives "userId":7,"Token":"abc".
     */
    private static String auth(LoginDataAfterDecryption u, String token) {
        return "\"userId\":" + u.getUserId() + ",\"Token\":\"" + token + "\"";
    }

    @Test
    public void aWrongPasswordOrOtpIsRefused() throws Exception {
        assertEquals("0", status(post("user/sendotp", "{\"username\":\"" + RETAILER + "\",\"password\":\"nope\"}")));
        assertNull(server.lastOtp(RETAILER));
        assertEquals("1", status(post("user/sendotp", "{\"username\":\"" + RETAILER + "\",\"password\":\"ret1234\"}")));
        // Picks a code that cannot be the one issued: if the server sent 000000, 111111 is used,
        // otherwise 000000.
        String wrong = server.lastOtp(RETAILER).equals("000000") ? "111111" : "000000";
        JsonObject reply = post("user/VerifyOTP", "{\"UserName\":\"" + RETAILER + "\",\"OTP\":\"" + wrong + "\",\"LogOut\":0}");
        assertEquals("0", status(reply));
        assertEquals(false, reply.has("data"));
    }

    @Test
    public void aWrongTokenIsRefused() throws Exception {
        LoginDataAfterDecryption u = storeLogin(RETAILER);
        // One extra character makes only the token wrong while userId stays right, so the refusal
        // comes from the token check; the next call shows the untouched token passes.
        assertEquals("0", status(post("Common/GetUser", "{" + auth(u, u.getToken() + "x") + "}")));
        assertEquals("1", status(post("Common/GetUser", "{" + auth(u, u.getToken()) + "}")));
    }

    @Test
    public void aRechargeNeedsTheBalance() throws Exception {
        LoginDataAfterDecryption u = storeLogin(RETAILER);
        double balance = server.user(RETAILER).get("Balance").getAsDouble();
        JsonObject reply = post("Retailer/Makerecharge", "{" + auth(u, u.getToken()) + ",\"OperatorId\":1,\"RechargeNo\":\"9812345678\",\"Amount\":\""
                + (balance + 1) + "\"}");
        assertEquals("0", status(reply));
        // A refused recharge must leave both the balance and the transaction list as they were.
        assertEquals(balance, server.user(RETAILER).get("Balance").getAsDouble(), 0.001);
        assertEquals(0, server.transactions().size());
    }

    @Test
    public void balanceMovesOnlyDownOnesOwnChainAndOnlyThroughOnesOwnPanel() throws Exception {
        LoginDataAfterDecryption fos = storeLogin(FOS);
        String outside = "9000000006"; // a retailer under the distributor, not under this FOS
        // The first call targets a retailer outside this FOS's chain, and the second uses the
        // right retailer but the master distributor's endpoint; both must fail before the balances
        // are read.
        assertEquals("0", status(post("FOS/RechargeRetailer", "{" + auth(fos, fos.getToken()) + ",\"MobileNoTo\":\"" + outside + "\",\"Amount\":\"10\"}")));
        assertEquals("0", status(post("MstDistributor/Recharge", "{" + auth(fos, fos.getToken()) + ",\"MobileNoTo\":\"" + RETAILER + "\",\"Amount\":\"10\"}")));
        double fosBefore = balance(FOS), retailerBefore = balance(RETAILER);
        assertEquals("1", status(post("FOS/RechargeRetailer", "{" + auth(fos, fos.getToken()) + ",\"MobileNoTo\":\"" + RETAILER + "\",\"Amount\":\"10\"}")));
        assertEquals(fosBefore - 10, balance(FOS), 0.001);
        assertEquals(retailerBefore + 10, balance(RETAILER), 0.001);
    }
}
