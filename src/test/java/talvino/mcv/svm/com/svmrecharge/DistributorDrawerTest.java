/*
 * Drives the distributor's navigation drawer end to end against the inherited server object. Each
 * test logs in with storeLogin and opens DistributorMainActivity. It then picks an entry through
 * the shared drawer helper and opens the next screen from the Intent that started(home) returns.
 * The test works that screen with type and click, then checks the toast, the users or payRequests
 * the server keeps, and the Intent the screen starts when it finishes. Balance assertions follow
 * from the starting amounts the arithmetic implies: 50000 for the distributor and 20000 for the
 * FOS user.
 */
package talvino.mcv.svm.com.svmrecharge;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import talvino.mcv.svm.com.svmrecharge.activity.ResetPasswordActivity;
import talvino.mcv.svm.com.svmrecharge.activity.ResetPinActivity;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.distributorpanel.AddDistributorActivity;
import talvino.mcv.svm.com.svmrecharge.distributorpanel.AddFosActivity;
import talvino.mcv.svm.com.svmrecharge.distributorpanel.DRechargeActivity;
import talvino.mcv.svm.com.svmrecharge.distributorpanel.DistributorListActivity;
import talvino.mcv.svm.com.svmrecharge.distributorpanel.DistributorMainActivity;
import talvino.mcv.svm.com.svmrecharge.distributorpanel.DistributorProfileActivity;
import talvino.mcv.svm.com.svmrecharge.distributorpanel.FosListActivity;
import talvino.mcv.svm.com.svmrecharge.distributorpanel.RechargeDistributorActivity;
import talvino.mcv.svm.com.svmrecharge.distributorpanel.RechargeFosActivity;
import talvino.mcv.svm.com.svmrecharge.distributorpanel.WidrawActvity;
import talvino.mcv.svm.com.svmrecharge.login.LoginActivity;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.AcccountreportsMd;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.MDPaymnetRequestList;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.MDistributorHistoryActivity;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.MdChainResetActivity;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.retailer.AddPaymnetRequestActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static talvino.mcv.svm.com.svmrecharge.DistributorPanelTest.dialogText;
import static talvino.mcv.svm.com.svmrecharge.DistributorPanelTest.drawer;
import static talvino.mcv.svm.com.svmrecharge.DistributorPanelTest.list;
import static talvino.mcv.svm.com.svmrecharge.DistributorPanelTest.popup;
import static talvino.mcv.svm.com.svmrecharge.DistributorPanelTest.row;
import static talvino.mcv.svm.com.svmrecharge.DistributorPanelTest.rows;
import static talvino.mcv.svm.com.svmrecharge.DistributorPanelTest.transfer;

/** The distributor's drawer: every item, history and report, payment requests, chain reset, its FOS users. */
public class DistributorDrawerTest extends JobTest {

    @Test
    public void everyDrawerItemOpensItsScreen() throws Exception {
        storeLogin(DISTRIBUTOR);
        DistributorMainActivity home = open(DistributorMainActivity.class);
        // Each row holds the drawer group title, the child title (null for a group that is clicked
        // on its own) and the Activity class that click is expected to start; "Home" is expected
        // to start DistributorMainActivity again.
        Object[][] items = {{"Home", null, DistributorMainActivity.class}, {"Profile", null, DistributorProfileActivity.class},
                {"History", null, MDistributorHistoryActivity.class}, {"Account Report", null, AcccountreportsMd.class},
                {"Payment Request", "Add New Payment", AddPaymnetRequestActivity.class},
                {"Payment Request", "Payment List", MDPaymnetRequestList.class},
                {"Retailers", "Add Retailer", AddDistributorActivity.class}, {"Retailers", "Retailer List", DistributorListActivity.class},
                {"Retailers", "Recharge Retailer", RechargeDistributorActivity.class},
                {"FOS", "Add FOS", AddFosActivity.class}, {"FOS", "FOS List", FosListActivity.class},
                {"FOS", "Recharge FOS", RechargeFosActivity.class}, {"Reset Password", null, ResetPasswordActivity.class},
                {"Reset Pin", null, ResetPinActivity.class}, {"Reset Chain Password", null, MdChainResetActivity.class}};
        for (Object[] item : items) {
            drawer(home, (String) item[0], (String) item[1]);
            Intent next = started(home);
            // The message names the group and child, for example "FOS / FOS List", so a failing
            // row can be identified. The expected class is compared by name with the component of
            // the Intent the drawer click started.
            assertEquals(item[0] + " / " + item[1], ((Class<?>) item[2]).getName(), next.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Activity screen = open((Class<? extends Activity>) item[2], next);
            assertTrue(screen.getWindow().getDecorView().isShown());
        }
        drawer(home, "Update", null);
        assertTrue(started(home).getData().toString().startsWith("market://details?id="));
        drawer(home, "Logout", null);
        assertEquals(LoginActivity.class.getName(), started(home).getComponent().getClassName());
        // Logout must both start LoginActivity and empty the stored user_json preference, read
        // back here with "" as its default.
        assertEquals("", AppController.getPreferences("user_json", ""));
    }

    @Test
    public void historyAndAccountReportShowTheDistributorsTransfers() throws Exception {
        LoginDataAfterDecryption d = storeLogin(DISTRIBUTOR);
        // The distributor, userId 2, sends 150 to 9000000006 through the server before any screen
        // opens. Both the history and the account report are therefore expected to list exactly
        // that one transfer.
        post("Distributor/Recharge", "{\"userId\":2,\"Token\":\"" + d.getToken()
                + "\",\"MobileNoTo\":\"9000000006\",\"Amount\":\"150\",\"Remark\":\"stock\"}");
        DistributorMainActivity home = open(DistributorMainActivity.class);
        drawer(home, "History", null);
        MDistributorHistoryActivity history = open(MDistributorHistoryActivity.class, started(home));
        // waitUntil polls because the rows arrive after the screen opens; count gives 0 until an
        // adapter is set.
        waitUntil("history", () -> count(history) == 1);
        drawer(home, "Account Report", null);
        AcccountreportsMd report = open(AcccountreportsMd.class, started(home));
        waitUntil("report", () -> count(report) == 1);
    }

    @Test
    public void paymentRequestIsAddedAndTheListShowsTheReceivedOnes() throws Exception {
        LoginDataAfterDecryption fos = storeLogin(FOS);
        // A FOS user, userId 3, files a 700 request through the server first. It becomes entry 0
        // of payRequests and is the one row the distributor's Payment List is expected to show.
        post("Common/AddPayRequest", "{\"userId\":3,\"Token\":\"" + fos.getToken()
                + "\",\"Amount\":\"700\",\"PaymentMode\":\"Cash Deposit at office\",\"RefNo\":\"R1\",\"Remark\":\"cash\"}");
        storeLogin(DISTRIBUTOR);
        DistributorMainActivity home = open(DistributorMainActivity.class);
        drawer(home, "Payment Request", "Add New Payment");
        AddPaymnetRequestActivity add = open(AddPaymnetRequestActivity.class, started(home));
        type(add, R.id.amount1, "1500");
        type(add, R.id.reference_no1, "UTR123");
        type(add, R.id.name1, "June stock");
        // The amount 1500, a reference and a remark are filled in before submitting; the screen
        // finishing is taken as the sign that the request was accepted.
        click(add, R.id.btn_recharge1);
        waitUntil("sent", add::isFinishing);
        assertEquals("Payment request submitted successfully", toast());
        List<JsonObject> requests = server.kept("payRequests");
        // Entry 1 is the distributor's own request, added after the FOS one: CreatedBy 2 is the
        // distributor and ToUserId 1 the user it is sent to.
        assertEquals(2, requests.get(1).get("CreatedBy").getAsInt());
        assertEquals(1, requests.get(1).get("ToUserId").getAsInt());
        assertEquals(DistributorMainActivity.class.getName(), started(add).getComponent().getClassName());
        drawer(home, "Payment Request", "Payment List");
        MDPaymnetRequestList list = open(MDPaymnetRequestList.class, started(home));
        // One row is expected: the 700 request from the FOS, not the 1500 one the distributor just
        // sent to user 1.
        waitUntil("received request", () -> count(list) == 1);
    }

    @Test
    public void chainPasswordResetReturnsToThePanel() throws Exception {
        storeLogin(DISTRIBUTOR);
        DistributorMainActivity home = open(DistributorMainActivity.class);
        drawer(home, "Reset Chain Password", null);
        MdChainResetActivity reset = open(MdChainResetActivity.class, started(home));
        // The chain reset takes the mobile of a user below the distributor, here RETAILER. That
        // user's shop name, Ravi Mobile Shop, shows in the toast, and its stored password becomes
        // new1234.
        type(reset, R.id.mobile, RETAILER);
        type(reset, R.id.password, "new1234");
        click(reset, R.id.btn_recharge);
        waitUntil("reset", reset::isFinishing);
        assertEquals("Password of Ravi Mobile Shop has been reset", toast());
        assertEquals("new1234", server.user(RETAILER).get("Password").getAsString());
        assertEquals(DistributorMainActivity.class.getName(), started(reset).getComponent().getClassName());
    }

    @Test
    public void fosAddedFromTheDrawerIsListedPagedAndSearched() throws Exception {
        // d is kept for its token, which the direct AddFOS posts further down need.
        LoginDataAfterDecryption d = storeLogin(DISTRIBUTOR);
        DistributorMainActivity home = open(DistributorMainActivity.class);
        drawer(home, "FOS", "Add FOS");
        AddFosActivity add = open(AddFosActivity.class, started(home));
        type(add, R.id.input_name, "Kamal Field");
        type(add, R.id.input_moblie, "9222222222");
        type(add, R.id.input_email, "kamal@example.com");
        type(add, R.id.input_address, "3 Kaiserganj, Ajmer");
        type(add, R.id.input_margin_rates, "2");
        // Margin rate 2 and key limit 10 go out with the new FOS, but only RoleId and ParentId are
        // checked afterwards.
        type(add, R.id.input_key_limits, "10");
        click(add, R.id.login);
        waitUntil("added", add::isFinishing);
        assertEquals("Kamal Field added successfully", toast());
        JsonObject kamal = server.user("9222222222");
        assertEquals(5, kamal.get("RoleId").getAsInt());
        // ParentId 2 is the logged-in distributor's userId, so the new FOS user hangs under it.
        assertEquals(2, kamal.get("ParentId").getAsInt());
        for (int i = 0; i < 9; i++)   // 2 + 9 = 11 FOS users: a page of 10 and one more
            post("Distributor/AddFOS", "{\"UserId\":2,\"Token\":\"" + d.getToken() + "\",\"Name\":\"Field " + i
                    + "\",\"Mobile\":\"930000000" + i + "\"}");
        drawer(home, "FOS", "FOS List");
        FosListActivity fosList = open(FosListActivity.class, started(home));
        // The first page holds 10 rows. Scrolling to the last loaded row is expected to bring the
        // next page, which carries the 11th FOS user.
        waitUntil("first page", () -> rows(fosList, R.id.recycler_view) == 10);
        RecyclerView rows = list(fosList, R.id.recycler_view);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        waitUntil("second page", () -> rows(fosList, R.id.recycler_view) == 11);
        // The same input_mobile field takes a mobile number or a name, each applied with confirm.
        // The lowercase "farhan" must still find Farhan Khan.
        type(fosList, R.id.input_mobile, "9222222222");
        click(fosList, R.id.confirm);
        waitUntil("by mobile", () -> rows(fosList, R.id.recycler_view) == 1 && row(fosList, R.id.recycler_view, "Kamal Field") != null);
        type(fosList, R.id.input_mobile, "farhan");
        click(fosList, R.id.confirm);
        waitUntil("by name", () -> rows(fosList, R.id.recycler_view) == 1 && row(fosList, R.id.recycler_view, "Farhan Khan") != null);
    }

    @Test
    public void transferAndWithdrawWithAListedFosReturnToTheFosList() throws Exception {
        storeLogin(DISTRIBUTOR);
        DistributorMainActivity home = open(DistributorMainActivity.class);
        drawer(home, "FOS", "FOS List");
        FosListActivity fosList = open(FosListActivity.class, started(home));
        waitUntil("rows", () -> row(fosList, R.id.recycler_view, "Farhan Khan") != null);
        // Each row carries two buttons: login opens DRechargeActivity for that FOS user and
        // witdraw opens WidrawActvity.
        row(fosList, R.id.recycler_view, "Farhan Khan").findViewById(R.id.login).performClick();
        DRechargeActivity recharge = open(DRechargeActivity.class, started(fosList));
        // transfer asserts that the recharge screen came with the FOS mobile already filled in.
        // The popup's login button is then clicked to leave.
        transfer(this, recharge, FOS, "400").findViewById(R.id.login).performClick();
        assertEquals(20400.0, server.user(FOS).get("Balance").getAsDouble(), 0);
        // The FOS balance went from 20000 to 20400, and the screen then started FosListActivity,
        // the list it came from; a new instance is opened from that Intent for the withdraw step.
        FosListActivity back = open(FosListActivity.class, started(recharge));

        waitUntil("rows", () -> row(back, R.id.recycler_view, "Farhan Khan") != null);
        row(back, R.id.recycler_view, "Farhan Khan").findViewById(R.id.witdraw).performClick();
        WidrawActvity withdraw = open(WidrawActvity.class, started(back));
        type(withdraw, R.id.input_ammount, "100");
        type(withdraw, R.id.input_operator, "returned");
        click(withdraw, R.id.login);
        waitUntil("popup", () -> popup() != null);
        assertTrue(dialogText(popup(), R.id.rechargestatus).startsWith("Amount withdrawn successfully"));
        // Withdrawing 100 takes the FOS user from 20400 down to 20300.
        assertEquals(20300.0, server.user(FOS).get("Balance").getAsDouble(), 0);
        popup().findViewById(R.id.login).performClick();
        assertEquals(FosListActivity.class.getName(), started(withdraw).getComponent().getClassName());
    }

    @Test
    public void transferToAFosByTypedMobile() throws Exception {
        storeLogin(DISTRIBUTOR);
        DistributorMainActivity home = open(DistributorMainActivity.class);
        drawer(home, "FOS", "Recharge FOS");
        RechargeFosActivity recharge = open(RechargeFosActivity.class, started(home));
        // Here the mobile is typed by hand, unlike the list flows where it comes filled in;
        // transfer then asserts the field holds it.
        type(recharge, R.id.input_username, FOS);
        transfer(this, recharge, FOS, "250").findViewById(R.id.login).performClick();
        assertEquals(20250.0, server.user(FOS).get("Balance").getAsDouble(), 0);
        // 250 moves from the distributor's 50000 to the FOS user's 20000, giving 20250 and 49750.
        assertEquals(49750.0, server.user(DISTRIBUTOR).get("Balance").getAsDouble(), 0);
        assertEquals(DistributorMainActivity.class.getName(), started(recharge).getComponent().getClassName());
    }

    /**
     * Unlike rows in DistributorPanelTest, this casts recycler_view straight to RecyclerView and
     * returns getItemCount, or 0 while no adapter is set. It is used only where a count of exactly
     * 1 is awaited.
     */
    private static int count(Activity screen) {
        RecyclerView.Adapter<?> a = ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter();
        return a == null ? 0 : a.getItemCount();
    }
}
