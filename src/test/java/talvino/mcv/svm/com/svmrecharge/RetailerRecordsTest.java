/*
 * Robolectric tests for the retailer's records: the last ten recharges, the paged and filterable
 * recharge history, the account report, complaints raised from a history row, payment requests and
 * their status filter. Most tests create data first, through recharge(...) or direct post(...)
 * calls made with a stored login token. Then they open the screen from the home menu, wait for the
 * server's reply and check rows, detail dialogs and the records the server kept. The filter tests
 * reuse the fab dialog on each list and check that the list is reloaded with only the matching
 * rows.
 */
package talvino.mcv.svm.com.svmrecharge;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;

import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

import talvino.mcv.svm.com.svmrecharge.retailer.ActvityReportsRetailer;
import talvino.mcv.svm.com.svmrecharge.retailer.AddPaymnetRequestActivity;
import talvino.mcv.svm.com.svmrecharge.retailer.HistoryActivity;
import talvino.mcv.svm.com.svmrecharge.retailer.RetailerComplaintActivity;
import talvino.mcv.svm.com.svmrecharge.retailer.RetailerComplaintList;
import talvino.mcv.svm.com.svmrecharge.retailer.RetailerHitoryActivity;
import talvino.mcv.svm.com.svmrecharge.retailer.RetailerNewActivity;
import talvino.mcv.svm.com.svmrecharge.retailer.RetailerPaymnetRequestList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Retailer: last-10 and paged recharge history, account report, complaints, payment requests and their list. */
public class RetailerRecordsTest extends RetailerJobTest {

    /**
     * The list shows the newest recharge first, so row 0 is the second recharge and row 1 the
     * first. Tapping row 1 opens a detail dialog with that recharge's number, amount as 149.0 and
     * operator.
     */
    @Test
    public void lastTenShowsTheRechargesJustMadeWithTheirDetail() throws Exception {
        RetailerNewActivity home = home();
        recharge("9811111111", "149", 1);
        recharge("9822222222", "299", 5);
        HistoryActivity last = fromMenu(home, R.id.top_transaction, HistoryActivity.class);
        replied();
        List<View> rows = rows(last.findViewById(R.id.recycler_view));
        assertEquals(2, rows.size());
        assertTrue(text(rows.get(0), R.id.tv_mobile).endsWith("9822222222"));
        assertEquals("SUCCESS", text(rows.get(1), R.id.tv_status));
        rows.get(1).findViewById(R.id.login_view).performClick();
        assertTrue(text(dialog(), R.id.tv_m_txTo).endsWith("9811111111"));
        assertTrue(text(dialog(), R.id.amount).endsWith("149.0"));
        assertTrue(text(dialog(), R.id.tv_rcV_from).endsWith("Airtel"));
    }

    /**
     * Twelve recharges (to 9800000010 through 9800000021) fill two pages, and the test waits until
     * all 12 rows have loaded.
     */
    @Test
    public void rechargeHistoryLoadsMorePagesFiltersAndShowsARow() throws Exception {
        RetailerNewActivity home = home();
        for (int i = 10; i < 22; i++) recharge("98000000" + i, "10", 1);
        RetailerHitoryActivity history = fromMenu(home, R.id.histroy, RetailerHitoryActivity.class);
        View list = history.findViewById(R.id.recyclerView);
        waitUntil("both pages", () -> rows(list).size() == 12);

        click(history, R.id.fab);
        Dialog filter = dialog();
        ((android.widget.EditText) filter.findViewById(R.id.input_username)).setText("9800000015");
        filter.findViewById(R.id.confirm).performClick();
        replied();
        List<View> rows = rows(list);
        assertEquals(1, rows.size());
        assertTrue(text(rows.get(0), R.id.tv_mobile).endsWith("9800000015"));
        // 9800000015 is the sixth recharge of 10 each. The balance stands at 5000 - 5×10 = 4950
        // before it and 4940 after, and these are the two values its statement dialog shows.
        rows.get(0).findViewById(R.id.statement).performClick();
        assertTrue(text(dialog(), R.id.tv_credit).endsWith("4950.0"));
        assertTrue(text(dialog(), R.id.tv_debit).endsWith("4940.0"));

        click(history, R.id.fab);
        Dialog dates = dialog();
        // The from and to dates are both set to yesterday, and the list then comes back empty for
        // that range.
        LocalDate yesterday = LocalDate.now().minusDays(1);
        for (int field : new int[]{R.id.fromDate, R.id.toDate}) {
            dates.findViewById(field).performClick();
            DatePickerDialog picker = (DatePickerDialog) dialog();
            // DatePickerDialog months start at 0, so the 1-based getMonthValue() is reduced by
            // one.
            picker.updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        assertEquals(yesterday.toString(), text(dates, R.id.toDate));
        dates.findViewById(R.id.confirm).performClick();
        replied();
        assertEquals(0, rows(list).size());
    }

    /**
     * Tapping the complaint button on a history row pre-fills et_amount with "1001". The submitted
     * query must show in the complaint list with status PENDING and be stored on the server.
     */
    @Test
    public void complaintRaisedFromAHistoryRowIsListed() throws Exception {
        RetailerNewActivity home = home();
        recharge("9811111111", "149", 1);
        RetailerHitoryActivity history = fromMenu(home, R.id.histroy, RetailerHitoryActivity.class);
        replied();
        rows(history.findViewById(R.id.recyclerView)).get(0).findViewById(R.id.login).performClick();
        RetailerComplaintActivity complaint = open(RetailerComplaintActivity.class, started(history));
        assertEquals("1001", text(complaint, R.id.et_amount));
        type(complaint, R.id.et_qwuey, "Recharge not received");
        click(complaint, R.id.btn_submit);
        replied();
        assertEquals("Complaint registered successfully", text(dialog(), R.id.rechargestatus));
        dialog().findViewById(R.id.login).performClick();
        RetailerComplaintList complaints = open(RetailerComplaintList.class, started(complaint));
        replied();
        View row = rows(complaints.findViewById(R.id.recycler_view)).get(0);
        assertTrue(text(row, R.id.tv_query).endsWith("Recharge not received"));
        assertEquals("PENDING", text(row, R.id.tv_status));
        assertEquals("Recharge not received", server.kept("complaints").get(0).get("Query").getAsString());
    }

    /**
     * An FOS top-up of 1000 raises the balance from 5000 to 6000 (Credited). A 200 recharge then
     * lowers it from 6000 to 5800 (Debited). The report lists newest first, so the debit is row 0.
     */
    @Test
    public void accountReportShowsBalancesCreditAndDebitAndFilters() throws Exception {
        String fos = storeLogin(FOS).getToken();
        post("FOS/RechargeRetailer", "{\"userId\":3,\"Token\":\"" + fos + "\",\"MobileNoTo\":\"" + RETAILER + "\",\"Amount\":\"1000\",\"Remark\":\"topup\"}");
        RetailerNewActivity home = home();
        recharge("9811111111", "200", 1);
        ActvityReportsRetailer report = fromMenu(home, R.id.report, ActvityReportsRetailer.class);
        replied();
        List<View> rows = rows(report.findViewById(R.id.recycler_view));
        assertEquals(2, rows.size());
        assertEquals("Debited", text(rows.get(0), R.id.tv_status));
        assertTrue(text(rows.get(0), R.id.tv_opening).endsWith("6000.0"));
        assertTrue(text(rows.get(0), R.id.tv_closing).endsWith("5800.0"));
        assertEquals("Credited", text(rows.get(1), R.id.tv_status));
        assertTrue(text(rows.get(1), R.id.tv_opening).endsWith("5000.0"));
        assertTrue(text(rows.get(1), R.id.tv_closing).endsWith("6000.0"));

        click(report, R.id.fab);
        ((android.widget.EditText) dialog().findViewById(R.id.input_username)).setText("9811111111");
        dialog().findViewById(R.id.confirm).performClick();
        replied();
        rows = rows(report.findViewById(R.id.recycler_view));
        assertEquals(1, rows.size());
        assertTrue(text(rows.get(0), R.id.tv_mobile).endsWith("9811111111"));

        // With no active network, confirming the filter has to leave the list empty.
        shadowOf((ConnectivityManager) report.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(report, R.id.fab);
        dialog().findViewById(R.id.confirm).performClick();
        idle();
        assertTrue(rows(report.findViewById(R.id.recycler_view)).isEmpty());
    }

    /**
     * The bank request picks IMPS from the list and is stored with its amount inside the Params
     * string. The cash request counts notes: 2 × 2000 + 3 × 50 + 4 × 2 = 4158, where 150 is the
     * subtotal for the three 50s. The stored CashDeposit must hold each count and that total.
     */
    @Test
    public void paymentRequestsByBankAndByCashWithTheNoteCounter() throws Exception {
        RetailerNewActivity home = home();
        AddPaymnetRequestActivity add = fromMenu(home, R.id.sms, AddPaymnetRequestActivity.class);
        replied();
        assertEquals(2, ((android.widget.ListView) add.findViewById(R.id.banklistShow)).getAdapter().getCount());
        click(add, R.id.et_mobile);
        pick(2);
        assertEquals("IMPS", text(add, R.id.et_mobile));
        type(add, R.id.amount, "5000");
        type(add, R.id.reference_no, "UTR123");
        type(add, R.id.name, "March deposit");
        click(add, R.id.btn_recharge);
        replied();
        assertEquals("Payment request submitted successfully", toast());
        assertEquals(RetailerNewActivity.class.getName(), started(add).getComponent().getClassName());

        AddPaymnetRequestActivity cash = fromMenu(home, R.id.sms, AddPaymnetRequestActivity.class);
        replied();
        click(cash, R.id.et_mobile1);
        dialog().findViewById(R.id.title).performClick();
        assertEquals(View.VISIBLE, cash.findViewById(R.id.ll_psotDeposit).getVisibility());
        countNotes(cash, R.id.et_count1, 2);
        countNotes(cash, R.id.et_count5, 3);
        countNotes(cash, R.id.et_count9, 4);
        assertEquals("150", text(cash, R.id.amount_count4));
        assertEquals("4158", text(cash, R.id.totalAmountCount));
        type(cash, R.id.amount1, "4158");
        type(cash, R.id.reference_no1, "CASH1");
        type(cash, R.id.name1, "Shop cash");
        click(cash, R.id.btn_recharge1);
        replied();
        List<JsonObject> kept = server.kept("payRequests");
        assertEquals("IMPS", kept.get(0).get("PaymentMode").getAsString());
        assertTrue(kept.get(0).get("Params").getAsString().contains("\"Amount\":\"5000\""));
        JsonObject notes = kept.get(1).getAsJsonObject("CashDeposit");
        assertEquals("2", notes.get("INR2000").getAsString());
        assertEquals("3", notes.get("INR50").getAsString());
        assertEquals("4", notes.get("INR2").getAsString());
        assertEquals("4158", notes.get("INRTotal").getAsString());
    }

    /**
     * Taps the row at position count in the picker dialog. The stored deposit records the same
     * numbers, so the row at position n stands for a count of n.
     */
    private void countNotes(AddPaymnetRequestActivity screen, int field, int count) {
        idle();
        click(screen, field);
        rows(dialog().findViewById(R.id.recycler_view)).get(count).findViewById(R.id.ll).performClick();
    }

    /**
     * Two requests of 500 and 700 are added, and the FOS accepts request 1, the 500 one. The
     * unfiltered list shows both. Spinner choice 3 leaves only the accepted 500 request.
     */
    @Test
    public void paymentRequestListFiltersByStatus() throws Exception {
        token = storeLogin(RETAILER).getToken();
        for (String amount : new String[]{"500", "700"})
            post("Common/AddPayRequest", "{\"userId\":4,\"Token\":\"" + token + "\",\"Amount\":\"" + amount
                    + "\",\"PaymentMode\":\"NEFT\",\"Bank\":\"NEFT\",\"RefNo\":\"R" + amount + "\",\"Remark\":\"x\"}");
        String fos = storeLogin(FOS).getToken();
        post("Common/ProcessPayRequest", "{\"userId\":3,\"Token\":\"" + fos + "\",\"ReqId\":1,\"Status\":\"Accepted\",\"Amount\":\"500\",\"Message\":\"ok\"}");
        RetailerPaymnetRequestList list = fromMenu(home(), R.id.paymntList, RetailerPaymnetRequestList.class);
        replied();
        assertEquals(2, rows(list.findViewById(R.id.recycler_view)).size());

        click(list, R.id.fab);
        ((MaterialSpinner) dialog().findViewById(R.id.spinner)).setSelectedIndex(3);
        dialog().findViewById(R.id.confirm).performClick();
        replied();
        List<View> rows = rows(list.findViewById(R.id.recycler_view));
        assertEquals(1, rows.size());
        assertEquals("Accepted", text(rows.get(0), R.id.tv_status));
        assertEquals("500", text(rows.get(0), R.id.tv_amount));
    }
}
