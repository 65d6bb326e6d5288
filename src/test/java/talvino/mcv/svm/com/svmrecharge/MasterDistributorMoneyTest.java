/*
 * Exercises a master distributor's money flows end to end. Each test stores the MD login and
 * reaches a screen, either by opening it with the extras a list or menu would pass or by following
 * a started intent. It then fills the form and checks the popup or toast against the server's
 * balances and transaction log. Helpers from MasterDistributorTest give list, dialog and row
 * access, while balance, lastTxn and column read the server and the laid-out list. The worked
 * balances start from the seed figures that the refusal test shows unchanged: 100000 for the MD
 * and 50000 for the distributor.
 */
package talvino.mcv.svm.com.svmrecharge;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.AcccountreportsMd;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.MDPaymnetRequestList;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.MDRechargeActivity;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.MDWidrawActvity;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.MDistributorHistoryActivity;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.MDistributorHome;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.MDistributorListActivity;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.RechargeMDitributor;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.RechargeRetailer;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.RetailerListActivity;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.retailer.AddPaymnetRequestActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static talvino.mcv.svm.com.svmrecharge.MasterDistributorTest.clickInRow;
import static talvino.mcv.svm.com.svmrecharge.MasterDistributorTest.dialog;
import static talvino.mcv.svm.com.svmrecharge.MasterDistributorTest.dialogText;
import static talvino.mcv.svm.com.svmrecharge.MasterDistributorTest.list;
import static talvino.mcv.svm.com.svmrecharge.MasterDistributorTest.names;
import static talvino.mcv.svm.com.svmrecharge.MasterDistributorTest.startedName;

/** The master distributor's money: transfers, withdrawals, history and reports, payment requests. */
public class MasterDistributorMoneyTest extends JobTest {

    double balance(String mobile) {
        // Reads the balance from the server's record, not from any screen.
        return server.user(mobile).get("Balance").getAsDouble();
    }

    String lastTxn() {
        List<JsonObject> t = server.transactions();
        // TxnId of the newest logged transaction, the one a fresh popup should show.
        return t.get(t.size() - 1).get("TxnId").getAsString();
    }

    void waitForPopup() throws InterruptedException {
        // Only a showing dialog with the status view counts, so filter dialogs and date pickers
        // don't satisfy it.
        waitUntil("the popup", () -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.rechargestatus) != null);
    }

    static List<String> column(Activity screen, int id) {
        return rowTexts(list(screen, R.id.recycler_view), id);
    }

    @Test
    public void transferToAListedRetailerShowsTheTxnAndReturnsToTheList() throws Exception {
        storeLogin(MD);
        // Extras ask for rows 1 to 10 of the retailer list, as the menu would.
        Activity retailers = open(RetailerListActivity.class, new Intent().putExtra("startpage", "1").putExtra("endpage", "10")
                .putExtra("RetailerList", "RetailerList"));
        waitUntil("the retailers", () -> names(retailers, R.id.recycler_view).contains("Name : Ravi Mobile Shop"));
        // The row's transfer button starts the transfer screen; opening it with that intent
        // carries the mobile over.
        clickInRow(retailers, R.id.recycler_view, "Ravi Mobile Shop", R.id.login);
        MDRechargeActivity transfer = open(MDRechargeActivity.class, started(retailers));
        assertEquals(RETAILER, text(transfer, R.id.input_username));
        type(transfer, R.id.input_ammount, "250");
        type(transfer, R.id.input_operator, "float for the week");
        click(transfer, R.id.login);
        waitForPopup();
        assertEquals("Balance transferred successfully", dialogText(R.id.rechargestatus));
        assertEquals(lastTxn(), dialogText(R.id.tv_txn_no));
        assertEquals("Amount : 250", dialogText(R.id.amount));
        // 100000 - 250 = 99750 for the MD, and the retailer goes from 5000 to 5250.
        assertEquals(99750.0, balance(MD), 0);
        assertEquals(5250.0, balance(RETAILER), 0);
        // OK returns to the retailer list rather than home.
        dialog().findViewById(R.id.login).performClick();
        assertEquals(RetailerListActivity.class.getName(), startedName(transfer));

        // A fresh home screen loads the balance again and must show the lowered figure.
        MDistributorHome home = open(MDistributorHome.class);
        waitUntil("the new balance on home", () -> text(home, R.id.my_balance).equals("99750.0"));
    }

    @Test
    public void distributorAndRetailerAreRechargedByTypedMobile() throws Exception {
        storeLogin(MD);
        // Worked: the distributor goes from 50000 to 51000, the other retailer from 2000 to 2500,
        // and the MD pays both: 100000 - 1000 - 500 = 98500.
        recharge(open(RechargeMDitributor.class), "Recharge Distributor", DISTRIBUTOR, "1000");
        assertEquals(51000.0, balance(DISTRIBUTOR), 0);
        recharge(open(RechargeRetailer.class), "Recharge Retailer", "9000000006", "500");
        assertEquals(2500.0, balance("9000000006"), 0);
        assertEquals(98500.0, balance(MD), 0);
    }

    private void recharge(Activity screen, String title, String mobile, String amount) throws Exception {
        // The title check confirms which screen opened, since both are driven through the same
        // view ids.
        assertEquals(title, text(screen, R.id.operator_name));
        type(screen, R.id.input_username, mobile);
        type(screen, R.id.input_ammount, amount);
        type(screen, R.id.input_operator, "top up");
        click(screen, R.id.login);
        waitForPopup();
        assertEquals("Balance transferred successfully", dialogText(R.id.rechargestatus));
        assertEquals("Mobile No. : " + mobile, dialogText(R.id.mobile_no));
        assertEquals(lastTxn(), dialogText(R.id.tv_txn_no));
        dialog().findViewById(R.id.login).performClick();
        // OK on these screens leads to home.
        assertEquals(MDistributorHome.class.getName(), startedName(screen));
    }

    @Test
    public void withdrawFromADistributorReturnsToTheList() throws Exception {
        storeLogin(MD);
        Activity distributors = open(MDistributorListActivity.class, new Intent().putExtra("startpage", "1").putExtra("endpage", "10")
                .putExtra("distributorList", "distributorList"));
        waitUntil("the distributors", () -> names(distributors, R.id.recycler_view).contains("Name : Deepak Verma"));
        // The row's withdraw button starts the withdraw screen for that distributor.
        clickInRow(distributors, R.id.recycler_view, "Deepak Verma", R.id.witdraw);
        MDWidrawActvity withdraw = open(MDWidrawActvity.class, started(distributors));
        type(withdraw, R.id.input_ammount, "1200");
        type(withdraw, R.id.input_operator, "excess float");
        click(withdraw, R.id.login);
        waitForPopup();
        // The status line ends with the txn id straight after the period.
        assertEquals("Amount withdrawn successfully." + lastTxn(), dialogText(R.id.rechargestatus));
        // The MD gains 1200 (101200) and the distributor loses it (48800).
        assertEquals(101200.0, balance(MD), 0);
        assertEquals(48800.0, balance(DISTRIBUTOR), 0);
        dialog().findViewById(R.id.login).performClick();
        assertEquals(MDistributorListActivity.class.getName(), startedName(withdraw));
    }

    @Test
    public void refusedTransfersShowWhyAndMoveNothing() throws Exception {
        storeLogin(MD);
        RechargeMDitributor recharge = open(RechargeMDitributor.class);
        type(recharge, R.id.input_username, DISTRIBUTOR);
        // 100001 is one more than the MD's 100000.
        type(recharge, R.id.input_ammount, "100001");
        type(recharge, R.id.input_operator, "too much");
        click(recharge, R.id.login);
        waitUntil("the refusal", () -> "Insufficient balance".equals(toast()));
        // The same screen is reused: an unknown mobile with a small amount is refused as outside
        // the downline.
        type(recharge, R.id.input_username, "9999999999");
        type(recharge, R.id.input_ammount, "10");
        idle();
        click(recharge, R.id.login);
        waitUntil("the refusal", () -> "This mobile number is not in your downline".equals(toast()));
        // Opened directly with the extras a distributor row would pass.
        MDWidrawActvity withdraw = open(MDWidrawActvity.class, new Intent().putExtra("userId", "2")
                .putExtra("dataforgoinListMain", "distributorList"));
        // 50001 is one more than the distributor's 50000; the toast names the holder.
        type(withdraw, R.id.input_ammount, "50001");
        type(withdraw, R.id.input_operator, "too much");
        click(withdraw, R.id.login);
        waitUntil("the refusal", () -> "Insufficient balance with Deepak Verma".equals(toast()));
        // After all three refusals the balances are unchanged and no transaction was logged.
        assertEquals(100000.0, balance(MD), 0);
        assertEquals(50000.0, balance(DISTRIBUTOR), 0);
        assertTrue(server.transactions().isEmpty());
    }

    @Test
    public void historyAndAccountReportShowTheTransfersAndFilter() throws Exception {
        LoginDataAfterDecryption md = storeLogin(MD);
        // Two direct transfers, 300 and then 150, give the history and the report two rows each.
        for (String[] t : new String[][]{{DISTRIBUTOR, "300"}, {RETAILER, "150"}})
            post("MstDistributor/Recharge", "{\"userId\":1,\"Token\":\"" + md.getToken() + "\",\"MobileNoTo\":\"" + t[0]
                    + "\",\"Amount\":\"" + t[1] + "\",\"Remark\":\"float\"}");
        // endpage 500 lets both rows come in one page.
        MDistributorHistoryActivity history = open(MDistributorHistoryActivity.class, new Intent().putExtra("startpage", "1")
                .putExtra("endpage", "500").putExtra("operatorId", "0"));
        waitUntil("the history", () -> column(history, R.id.tv_amount).size() == 2);
        // Newest first: the later 150 to the retailer comes before the 300.
        assertEquals(List.of("Mobile : " + RETAILER, "Mobile : " + DISTRIBUTOR), column(history, R.id.tv_mobile));
        assertEquals(List.of("150", "300"), column(history, R.id.tv_amount));
        filter(history, RETAILER, null);
        waitUntil("the history by mobile", () -> column(history, R.id.tv_amount).equals(List.of("150")));
        // An empty mobile with a from-date of tomorrow matches nothing, so the no-data view shows.
        filter(history, "", LocalDate.now().plusDays(1));
        waitUntil("no history tomorrow", () -> history.findViewById(R.id.noData).getVisibility() == View.VISIBLE);

        AcccountreportsMd report = open(AcccountreportsMd.class, new Intent().putExtra("startpage", "1")
                .putExtra("endpage", "100").putExtra("operatorId", "-1"));
        waitUntil("the report", () -> column(report, R.id.tv_debit).size() == 2);
        assertEquals(List.of("Debit Amount : 150.0", "Debit Amount : 300.0"), column(report, R.id.tv_debit));
        // Closing balance after each debit: 100000 - 300 = 99700, then 99700 - 150 = 99550, listed
        // newest first.
        assertEquals(List.of("Closing Balance : 99550.0", "Closing Balance : 99700.0"), column(report, R.id.tv_closing));
        assertEquals("Transferred", column(report, R.id.tv_status).get(0));
        filter(report, DISTRIBUTOR, null);
        waitUntil("the report by mobile", () -> column(report, R.id.tv_debit).equals(List.of("Debit Amount : 300.0")));
        // With no active network, the next filter is stopped with a toast.
        shadowOf((ConnectivityManager) report.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        filter(report, RETAILER, null);
        assertEquals("No Internet Connection", toast());
        // The list is emptied rather than left showing the earlier rows.
        assertTrue(column(report, R.id.tv_debit).isEmpty());
    }

    /** The filter dialog: a mobile number and, if given, a from-date picked in its date picker. */
    private void filter(Activity screen, String mobile, LocalDate from) {
        // The fab opens the filter dialog, taken as the latest dialog.
        click(screen, R.id.fab);
        Dialog filter = dialog();
        ((TextView) filter.findViewById(R.id.input_username)).setText(mobile);
        if (from != null) pickDate(filter.findViewById(R.id.fromDate), from);
        filter.findViewById(R.id.confirm).performClick();
        // idle runs the work the confirm posted.
        idle();
    }

    /** Taps a date field of a filter dialog and sets the date in the picker it opens. */
    static void pickDate(View field, LocalDate date) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // Picker months count from 0 and LocalDate months from 1, so March (3) is set as 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // The positive button writes the picked date into the field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    void payRequest(LoginDataAfterDecryption from, String amount, String ref) throws Exception {
        // Posted straight to the server with the sender's own id and token, so the request is made
        // as that user.
        post("Common/AddPayRequest", "{\"userId\":" + from.getUserId() + ",\"Token\":\"" + from.getToken() + "\",\"Amount\":\""
                + amount + "\",\"PaymentMode\":\"NEFT\",\"Bank\":\"NEFT\",\"RefNo\":\"" + ref + "\",\"Remark\":\"stock\"}");
    }

    /** Clicks a view in the payment request row that shows the amount. */
    static void clickInRequest(Activity screen, String amount, int id) {
        RecyclerView list = list(screen, R.id.recycler_view);
        // The amount's position in the laid-out column is used as the child index, so the amount
        // must be in a laid-out row.
        list.getChildAt(column(screen, R.id.tv_amount).indexOf(amount)).findViewById(id).performClick();
        idle();
    }

    @Test
    public void receivedPaymentRequestsAreAcceptedAndRejectedAndFiltered() throws Exception {
        // The requests come from the distributor; storing the MD login afterwards replaces the
        // stored one, so the list opens as the MD.
        LoginDataAfterDecryption distributor = storeLogin(DISTRIBUTOR);
        payRequest(distributor, "700", "UTR-1");
        payRequest(distributor, "400", "UTR-2");
        storeLogin(MD);
        MDPaymnetRequestList requests = open(MDPaymnetRequestList.class, new Intent().putExtra("activityName", "MasterDistributor"));
        // Newest first: 400 then 700, both still New.
        waitUntil("the received requests", () -> column(requests, R.id.tv_amount).equals(List.of("400", "700")));
        assertEquals(List.of("New", "New"), column(requests, R.id.tv_status));

        clickInRequest(requests, "700", R.id.accept_request);
        // The accept dialog is prefilled with the request's amount.
        assertEquals("700", ((TextView) dialog().findViewById(R.id.amount)).getText().toString());
        ((TextView) dialog().findViewById(R.id.remark)).setText("received in bank");
        dialog().findViewById(R.id.btn_transfer).performClick();
        // Statuses in row order: 400 still New, 700 now Accepted.
        waitUntil("accepted", () -> column(requests, R.id.tv_status).equals(List.of("New", "Accepted")));
        assertEquals("Payment request accepted", toast());
        // Accepting 700 moves it: the MD goes to 100000 - 700 = 99300 and the distributor to 50000
        // + 700 = 50700.
        assertEquals(99300.0, balance(MD), 0);
        assertEquals(50700.0, balance(DISTRIBUTOR), 0);

        clickInRequest(requests, "400", R.id.reject_request);
        // Rejecting confirms through the same button id but moves no money.
        dialog().findViewById(R.id.btn_transfer).performClick();
        waitUntil("rejected", () -> column(requests, R.id.tv_status).equals(List.of("Rejected", "Accepted")));
        assertEquals(99300.0, balance(MD), 0);
        assertEquals(50700.0, balance(DISTRIBUTOR), 0);

        // After index 3 is picked in the status spinner, the wait expects only the Accepted row.
        click(requests, R.id.fab);
        ((MaterialSpinner) dialog().findViewById(R.id.spinner)).setSelectedIndex(3);
        dialog().findViewById(R.id.confirm).performClick();
        waitUntil("only the accepted", () -> column(requests, R.id.tv_status).equals(List.of("Accepted")));
        // A fresh filter with a from-date of tomorrow matches none, so the no-data view shows.
        click(requests, R.id.fab);
        Dialog filter = dialog();
        pickDate(filter.findViewById(R.id.fromDate), LocalDate.now().plusDays(1));
        filter.findViewById(R.id.confirm).performClick();
        waitUntil("none from tomorrow", () -> requests.findViewById(R.id.noData).getVisibility() == View.VISIBLE);
    }

    @Test
    public void addedPaymentRequestIsSentToTheParentAndListedAsSent() throws Exception {
        storeLogin(MD);
        // The MD sends a request of its own.
        AddPaymnetRequestActivity add = open(AddPaymnetRequestActivity.class, new Intent().putExtra("activityName", "MasterDistributor"));
        type(add, R.id.amount1, "5000");
        type(add, R.id.reference_no1, "CASH-77");
        type(add, R.id.name1, "cash at office");
        click(add, R.id.btn_recharge1);
        // Success finishes the form and starts home.
        waitUntil("submitted", () -> add.isFinishing());
        assertEquals("Payment request submitted successfully", toast());
        assertEquals(MDistributorHome.class.getName(), startedName(add));
        // The first kept pay request was created by user 1, the id the history test posts as the
        // MD; its params keep the amount as a string.
        JsonObject kept = server.kept("payRequests").get(0);
        assertEquals(1, kept.get("CreatedBy").getAsInt());
        assertTrue(kept.get("Params").getAsString().contains("\"Amount\":\"5000\""));

        MDPaymnetRequestList requests = open(MDPaymnetRequestList.class, new Intent().putExtra("activityName", "MasterDistributor"));
        // The received list is empty, since nobody sent the MD a request.
        waitUntil("nothing received", () -> requests.findViewById(R.id.noData).getVisibility() == View.VISIBLE);
        // Index 1 in the second spinner brings up the sent requests, as the wait that follows
        // shows.
        click(requests, R.id.fab);
        ((MaterialSpinner) dialog().findViewById(R.id.spinner1)).setSelectedIndex(1);
        dialog().findViewById(R.id.confirm).performClick();
        waitUntil("the sent request", () -> column(requests, R.id.tv_amount).equals(List.of("5000")));
        // A sent request's row hides its accept button.
        assertEquals(View.GONE, list(requests, R.id.recycler_view).getChildAt(0).findViewById(R.id.accept_request).getVisibility());
    }
}
