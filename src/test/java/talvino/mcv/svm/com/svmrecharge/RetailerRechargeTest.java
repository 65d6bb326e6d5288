/*
 * Robolectric tests for the retailer recharge screens: the operator grids behind each service
 * tile, prepaid and postpaid recharges, plan browsing by circle and tab, R-offers, and picking a
 * number from contacts. Every test stores a retailer login, then opens home(this), which waits
 * until the operator list is cached. Then it calls service(...) to reach a form through the grid,
 * and it checks the form, the success popup from popup(...) and the server's transactions and
 * balance. The static helpers are shared with other test classes. Contacts is a fake contacts
 * provider registered for the contact-picker test.
 */
package talvino.mcv.svm.com.svmrecharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.retailer.BowsePlanActivity;
import talvino.mcv.svm.com.svmrecharge.retailer.HistoryActivity;
import talvino.mcv.svm.com.svmrecharge.retailer.ROfferActivity;
import talvino.mcv.svm.com.svmrecharge.retailer.RetailerNewActivity;
import talvino.mcv.svm.com.svmrecharge.retailer.RetailerOperatorActivity;
import talvino.mcv.svm.com.svmrecharge.retailer.RetailerRechargeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Retailer recharges: operator grids, prepaid/postpaid recharge, plans, R-offers, contact picker. */
public class RetailerRechargeTest extends JobTest {

    /**
     * Each tile must open the operator grid and list exactly its operators of that type, in the
     * order shown. The rows are read from the grid's current children, so every operator has to be
     * laid out at once for the joined string to match.
     */
    @Test
    public void eachServiceTileListsTheOperatorsOfItsType() throws Exception {
        storeLogin(RETAILER);
        RetailerNewActivity home = home(this);
        int[] tiles = {R.id.prepaid_recharge, R.id.recharge_postpaid, R.id.dth_recharge, R.id.electricity_bill,
                R.id.water_bill, R.id.loan_paymnet, R.id.paytm_cash, R.id.money_tranfser};
        String[] operators = {"Airtel, Idea, vodafone, BSNL Recharge, Jio Recharge", "Airtel Postpaid, Vodafone Postpaid, Idea Postpaid",
                "Airtel Digital, BIG Tv, Dish TV, Sun Direct, Tata Sky, Videocon D2H", "Jodhpur VVNL, Rajasthan JVVNL",
                "PHED Rajasthan Water", "Home Credit, ICICI Pru Life", "Paytm", "Money Transfer"};
        for (int i = 0; i < tiles.length; i++) {
            click(home, tiles[i]);
            RecyclerView grid = open(RetailerOperatorActivity.class, started(home)).findViewById(R.id.recylerView);
            List<String> shown = new ArrayList<>();
            for (int r = 0; r < grid.getChildCount(); r++)
                shown.add(((TextView) grid.getChildAt(r).findViewById(R.id.operator_name)).getText().toString());
            assertEquals(operators[i], String.join(", ", shown));
        }
    }

    /**
     * The popup's status text is "Recharge successful." with the transaction id appended directly,
     * so the expected text is built from the last transaction the server stored. A 149 recharge
     * leaves 5000 - 149 = 4851, and confirming the popup opens the history and finishes the form.
     */
    @Test
    public void prepaidRechargeShowsTheServerMessageAndOpensTheHistory() throws Exception {
        storeLogin(RETAILER);
        RetailerRechargeActivity form = service(this, home(this), R.id.prepaid_recharge, "Airtel", RetailerRechargeActivity.class);
        type(form, R.id.et_mobile, "9812345678");
        type(form, R.id.et_amount, "149");
        click(form, R.id.btn_recharge);
        Dialog popup = popup(this);
        JsonObject txn = last(server.transactions());
        assertEquals("Recharge successful." + txn.get("TxnId").getAsInt(), text(popup, R.id.rechargestatus));
        assertEquals("9812345678", txn.get("Number").getAsString());
        assertEquals("Airtel", txn.get("OpName").getAsString());
        assertEquals(5000 - 149, server.user(RETAILER).get("Balance").getAsDouble(), 0);
        popup.findViewById(R.id.login).performClick();
        assertEquals(HistoryActivity.class.getName(), started(form).getComponent().getClassName());
        assertTrue(form.isFinishing());
    }

    /**
     * Fetching the bill shows the ll_loan section and fills the amount (649), the customer name
     * and the due date. Paying then records the number and leaves 5000 - 649 = 4351.
     */
    @Test
    public void postpaidBillIsFetchedThenPaid() throws Exception {
        storeLogin(RETAILER);
        RetailerRechargeActivity form = service(this, home(this), R.id.recharge_postpaid, "Airtel Postpaid", RetailerRechargeActivity.class);
        type(form, R.id.et_mobile, "9100000001");
        click(form, R.id.fetchBill);
        waitUntil("bill", () -> form.findViewById(R.id.ll_loan).getVisibility() == View.VISIBLE);
        assertEquals("649", text(form, R.id.et_amount));
        assertEquals("Customer Name : Kamal Jain", text(form, R.id.CustomerName));
        assertEquals("Bill Due Date : 2030-01-15", text(form, R.id.bill_due_date));
        click(form, R.id.btn_recharge);
        popup(this);
        assertEquals("9100000001", last(server.transactions()).get("Number").getAsString());
        assertEquals(5000 - 649, server.user(RETAILER).get("Balance").getAsDouble(), 0);
    }

    /**
     * Browsing plans for Airtel first shows the Rajasthan circle, where the COMBO tab has a 719
     * plan. Switching to Delhi NCR in the circle dialog (10 circles) reloads the tabs, and after
     * that the 719 plan is gone. Picking the 299 plan reopens the recharge form with that amount
     * and the earlier number and operator.
     */
    @Test
    public void aPlanPickedByCircleAndTabGoesIntoTheForm() throws Exception {
        storeLogin(RETAILER);
        RetailerRechargeActivity form = service(this, home(this), R.id.prepaid_recharge, "Airtel", RetailerRechargeActivity.class);
        type(form, R.id.et_mobile, "9812345678");
        click(form, R.id.browse_plan);
        BowsePlanActivity plans = open(BowsePlanActivity.class, started(form));
        ViewPager pager = plans.findViewById(R.id.pager);
        // The adapter alone is not enough to wait for: no dialog may still be showing before the
        // tabs are read.
        waitUntil("plans and circles", () -> pager.getAdapter() != null && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertEquals(3, pager.getAdapter().getCount());   // FULLTT, DATA, COMBO
        assertEquals("Rajasthan", text(plans, R.id.state));
        waitUntil("Rajasthan plans on first open", () -> page(plans, "COMBO") != null && item(page(plans, "COMBO"), "719") != null);
        click(plans, R.id.state);
        RecyclerView circles = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        assertEquals(10, circles.getAdapter().getItemCount());
        item(circles, "Delhi NCR").performClick();
        waitUntil("Delhi NCR plans", () -> page(plans, "COMBO") != null && item(page(plans, "COMBO"), "719") == null);
        assertEquals("Delhi NCR", text(plans, R.id.state));
        item(page(plans, "COMBO"), "299").performClick();
        RetailerRechargeActivity picked = open(RetailerRechargeActivity.class, started(plans));
        assertEquals("299", text(picked, R.id.et_amount));
        assertEquals("9812345678", text(picked, R.id.et_mobile));
        assertEquals("Airtel", text(picked, R.id.selectOperator));
    }

    /**
     * Picking the 179 offer reopens the form with that amount and keeps the number already typed.
     */
    @Test
    public void anROfferPickedGoesIntoTheForm() throws Exception {
        storeLogin(RETAILER);
        RetailerRechargeActivity form = service(this, home(this), R.id.prepaid_recharge, "Airtel", RetailerRechargeActivity.class);
        type(form, R.id.et_mobile, "9812345678");
        click(form, R.id.recharge_offer);
        ROfferActivity offers = open(ROfferActivity.class, started(form));
        RecyclerView list = offers.findViewById(R.id.recyclerView);
        waitUntil("offers", () -> list.getChildCount() == 2);   // the all-India one and the Rajasthan one
        item(list, "179").performClick();
        RetailerRechargeActivity picked = open(RetailerRechargeActivity.class, started(offers));
        assertEquals("179", text(picked, R.id.et_amount));
        assertEquals("9812345678", text(picked, R.id.et_mobile));
    }

    /**
     * The fake Contacts provider is registered under the real contacts authority, so the form's
     * lookup reaches it. Contact 7 stores "+91 98765 43210", and the field has to show
     * "9876543210", without the prefix and the space.
     */
    @Test
    public void thePickedContactsNumberLandsInTheMobileField() throws Exception {
        storeLogin(RETAILER);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        RetailerRechargeActivity form = service(this, home(this), R.id.prepaid_recharge, "Airtel", RetailerRechargeActivity.class);
        click(form, R.id.phone_book);
        Intent pick = started(form);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("9876543210", text(form, R.id.et_mobile));
    }

    /**
     * BSNL is given eight plan types, and each must get its own tab. Every tab's list must hold
     * exactly one plan. A tab with no adapter yet counts as zero and fails.
     */
    @Test
    public void everyPlanTypeGetsATabThatListsItsPlans() throws Exception {
        storeLogin(RETAILER);
        RetailerRechargeActivity form = service(this, home(this), R.id.prepaid_recharge, "BSNL Recharge", RetailerRechargeActivity.class);
        type(form, R.id.et_mobile, "9812345678");
        click(form, R.id.browse_plan);
        BowsePlanActivity plans = open(BowsePlanActivity.class, started(form));
        ViewPager pager = plans.findViewById(R.id.pager);
        waitUntil("plans", () -> pager.getAdapter() != null);
        assertEquals(8, pager.getAdapter().getCount());   // BSNL's eight plan types, one plan each
        for (int i = 0; i < 8; i++) {
            RecyclerView list = page(plans, pager.getAdapter().getPageTitle(i).toString());
            assertEquals("tab " + i, 1, list.getAdapter() == null ? 0 : list.getAdapter().getItemCount());
        }
    }

    /**
     * A 9-digit number is refused on the form itself with a field error. An amount of 6000 is over
     * the 5000 balance, so the server refuses it with a toast and records no transaction. A valid
     * 149 recharge afterwards must still go through exactly once.
     */
    @Test
    public void refusedRechargesTakeNothingAndLeaveTheFormUsable() throws Exception {
        storeLogin(RETAILER);
        RetailerRechargeActivity form = service(this, home(this), R.id.prepaid_recharge, "Airtel", RetailerRechargeActivity.class);
        type(form, R.id.et_mobile, "981234567");
        type(form, R.id.et_amount, "149");
        click(form, R.id.btn_recharge);
        assertEquals("Enter Valid mobile no", ((TextView) form.findViewById(R.id.et_mobile)).getError().toString());
        type(form, R.id.et_mobile, "9812345678");
        type(form, R.id.et_amount, "6000");
        click(form, R.id.btn_recharge);
        waitUntil("refusal", () -> "Insufficient balance".equals(toast()));
        assertTrue(server.transactions().isEmpty());
        type(form, R.id.et_amount, "149");
        click(form, R.id.btn_recharge);
        popup(this);
        assertEquals(1, server.transactions().size());
        assertEquals(5000 - 149, server.user(RETAILER).get("Balance").getAsDouble(), 0);
    }

    // ---- helpers (also used by RetailerBillsTest) ----

    /** The retailer home, once it has cached the operator list. */
    static RetailerNewActivity home(JobTest t) throws InterruptedException {
        // The operator list must be cached before tiles are tapped; otherwise the operator grid
        // may have nothing to show.
        RetailerNewActivity home = t.open(RetailerNewActivity.class);
        t.waitUntil("operators cached", () -> !AppController.getPreferences("json_operator", "").isEmpty());
        return home;
    }

    /** Taps a home tile, then the operator's card in the grid; returns the screen the card opens. */
    static <T extends Activity> T service(JobTest t, RetailerNewActivity home, int tile, String operator, Class<T> screen) {
        // The tapped tile and the chosen card both have to produce intents. The second intent must
        // name the expected screen before that screen is opened with it.
        click(home, tile);
        RetailerOperatorActivity grid = t.open(RetailerOperatorActivity.class, started(home));
        View card = item(grid.findViewById(R.id.recylerView), operator);
        assertNotNull(operator + " in the grid", card);
        card.performClick();
        Intent next = started(grid);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return t.open(screen, next);
    }

    /** The success popup, once the server has answered. */
    static Dialog popup(JobTest t) throws InterruptedException {
        // The latest dialog is only the success popup once it is showing and holds a
        // rechargestatus view. This keeps progress dialogs shown earlier from being taken for the
        // popup.
        t.waitUntil("success popup", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.rechargestatus) != null);
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Assumes the list is not empty; on an empty list the index -1 throws.
     */
    static JsonObject last(List<JsonObject> rows) {
        return rows.get(rows.size() - 1);
    }

    /** The row of a list that shows this exact text. */
    static View item(RecyclerView list, String text) {
        // Only rows currently attached to the RecyclerView are searched, so a row that is scrolled
        // off is not found and null comes back.
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches substrings without regard to case, so "Airtel" would
            // also match "Airtel Postpaid". The equals check below keeps only the exact text.
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) if (((TextView) v).getText().toString().equals(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The plan list of the tab with this title. */
    private static RecyclerView page(BowsePlanActivity plans, String tab) {
        // Looks up the fragment by the tag FragmentPagerAdapter gives its pages, built from the
        // pager id and the item id. It returns null when no tab has that title, or when the page
        // or its view has not been created yet, so callers poll it through waitUntil.
        ViewPager pager = plans.findViewById(R.id.pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++)
            if (tab.equals(pager.getAdapter().getPageTitle(i))) {
                Fragment page = plans.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":"
                        + ((FragmentPagerAdapter) pager.getAdapter()).getItemId(i));
                return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.recyclerView);
            }
        return null;
    }

    /** The device's contacts as a picker sees them: contact 7 with a number in +91 form, contact 8 with a plain one. */
    public static class Contacts extends ContentProvider {
        /**
         * The provider answers two kinds of query. A contact URI under /contacts/ yields one row
         * with that id and a has-phone flag of "1". Any other query is treated as a phone-number
         * lookup.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // For a URI ending in /contacts/7, the cursor holds the single row (7, "1"), so the
            // picker sees contact 7 as having a phone number.
            if (uri.getPath().startsWith("/contacts/")) {
                MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER});
                c.addRow(new Object[]{Long.parseLong(uri.getLastPathSegment()), "1"});
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            // The contact id comes from the first selection argument. Without arguments it comes
            // from the last space-separated token of the selection; for example, "contact_id = 7"
            // gives "7". Ids other than 7 and 8 return an empty cursor.
            String id = args == null ? selection.substring(selection.lastIndexOf(' ') + 1) : args[0];
            if ("7".equals(id)) c.addRow(new Object[]{"+91 98765 43210"});
            if ("8".equals(id)) c.addRow(new Object[]{"91111 11111"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
