/*
 * Drives the FOS panel screens under Robolectric against the per-test server. Each test first
 * stores an FOS login, then opens a screen, types and clicks, and checks both the views and the
 * server's records. Moves between screens go through next, which takes the intent the last screen
 * started and opens its target with it, so extras carry over and each started intent is consumed
 * once. The home list is read two ways: rows counts the adapter's data, while row lays the list
 * out tall so every row has a view to find and click. Results come from the latest showing dialog
 * that holds the status view, or from the latest toast, read after waitUntil because replies are
 * handled only when the main looper runs.
 */
package talvino.mcv.svm.com.svmrecharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import talvino.mcv.svm.com.svmrecharge.activity.ContactUsActivity;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.fospanel.AddFosRetailerActvity;
import talvino.mcv.svm.com.svmrecharge.fospanel.FOSWidrawActvity;
import talvino.mcv.svm.com.svmrecharge.fospanel.FRechargeActivity;
import talvino.mcv.svm.com.svmrecharge.fospanel.FosPanelMainActivity;
import talvino.mcv.svm.com.svmrecharge.fospanel.FosProfileActivity;
import talvino.mcv.svm.com.svmrecharge.login.LoginActivity;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.MDistributorHistoryActivity;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The FOS panel: home list and search, add retailer, transfer, withdraw, profile, menu. */
public class FosPanelTest extends JobTest {

    @Test
    public void homeShowsTheFosAndPagesAndSearchesItsRetailers() throws Exception {
        // The stored login makes the opened home screen start signed in, and its token authorizes
        // the direct posts below, which add retailers under user id 3.
        LoginDataAfterDecryption fos = storeLogin(FOS);
        for (int i = 0; i < 9; i++)   // 2 seeded + 9 = 11 retailers: one page of 10 and one more
            post("FOS/AddRetailer", "{\"UserId\":3,\"Token\":\"" + fos.getToken() + "\",\"Name\":\"Shop " + i
                    + "\",\"Mobile\":\"910000000" + i + "\"}");
        FosPanelMainActivity home = open(FosPanelMainActivity.class);
        assertEquals("Farhan Khan", text(home, R.id.name));
        // The list fills ten rows at first; with eleven retailers the last one needs a second
        // page.
        waitUntil("first page", () -> rows(home) == 10);
        // The balance shown on home is the server's starting 20000, printed as a double.
        assertEquals("20000.0", text(home, R.id.money));
        RecyclerView list = home.findViewById(R.id.recycler);
        // Scrolling to the last position brings the load-more footer into view, which asks for the
        // next page, so the count rises from 10 to 11.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil("second page", () -> rows(home) == 11);

        // A full mobile number narrows the list to the one retailer holding it; the next search,
        // by a lower-case part of a name, shows that name matching works too.
        type(home, R.id.input_mobile, "9000000005");
        click(home, R.id.confirm);
        waitUntil("search by mobile", () -> rows(home) == 1 && row(home, "Sunita General Store") != null);
        type(home, R.id.input_mobile, "ravi");
        click(home, R.id.confirm);
        waitUntil("search by name", () -> rows(home) == 1 && row(home, "Ravi Mobile Shop") != null);
    }

    /** A search made before the last page has come asks for the next pages of the same search. */
    @Test
    public void aSearchBeforeTheLastPageShowsOnlyItsMatches() throws Exception {
        // The same eleven retailers as above, so later pages still exist when the search is made
        // right after the first page.
        LoginDataAfterDecryption fos = storeLogin(FOS);
        for (int i = 0; i < 9; i++)
            post("FOS/AddRetailer", "{\"UserId\":3,\"Token\":\"" + fos.getToken() + "\",\"Name\":\"Shop " + i
                    + "\",\"Mobile\":\"910000000" + i + "\"}");
        FosPanelMainActivity home = open(FosPanelMainActivity.class);
        searchBeforeTheLastPage(home, home.findViewById(R.id.recycler), "sunita", "Sunita General Store");
    }

    @Test
    public void addedRetailerAppearsInTheList() throws Exception {
        storeLogin(FOS);
        FosPanelMainActivity home = open(FosPanelMainActivity.class);
        // The add button starts the add screen, followed here through the intent home started.
        click(home, R.id.add_distributors);
        AddFosRetailerActvity add = next(home, AddFosRetailerActvity.class);
        type(add, R.id.input_name, "Mohan Traders");
        type(add, R.id.input_ammount, "Mohan Telecom");
        // Registers the contacts provider test class under the contacts authority, so the app can
        // look up the contact picked below.
        Robolectric.setupContentProvider(RetailerRechargeTest.Contacts.class, ContactsContract.AUTHORITY);
        click(add, R.id.img_contact);
        // Delivers a picked-contact result, contact id 8, to the request the image click started;
        // the mobile field is then filled from that contact.
        shadowOf(add).receiveResult(started(add), Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "8")));
        assertEquals("9111111111", text(add, R.id.input_moblie));
        type(add, R.id.input_email, "mohan@example.com");
        type(add, R.id.input_address, "5 Clock Tower, Ajmer");
        click(add, R.id.login);
        // A successful add finishes the add screen.
        waitUntil("added", add::isFinishing);
        assertEquals("Mohan Traders added successfully", toast());
        // The new retailer's parent on the server is 3, the FOS user's id, so it lands under this
        // FOS.
        assertEquals(3, server.user("9111111111").get("ParentId").getAsInt());
        // Finishing the add screen started home again; the reopened list must then include the new
        // retailer.
        FosPanelMainActivity back = next(add, FosPanelMainActivity.class);
        waitUntil("new row", () -> row(back, "Mohan Traders") != null);
    }

    @Test
    public void transferToAListedRetailerReturnsHome() throws Exception {
        storeLogin(FOS);
        FosPanelMainActivity home = open(FosPanelMainActivity.class);
        waitUntil("rows", () -> row(home, "Ravi Mobile Shop") != null);
        // The row's transfer button finishes home at once and starts the transfer screen with that
        // row's mobile filled in.
        row(home, "Ravi Mobile Shop").findViewById(R.id.login).performClick();
        assertTrue(home.isFinishing());
        FRechargeActivity recharge = next(home, FRechargeActivity.class);
        assertEquals("9000000004", text(recharge, R.id.input_username));
        type(recharge, R.id.input_ammount, "100");
        type(recharge, R.id.input_operator, "stock");
        click(recharge, R.id.login);
        waitUntil("popup", () -> popup() != null);
        Dialog popup = popup();
        assertEquals("Balance transferred successfully", dialogText(popup, R.id.rechargestatus));
        assertEquals("Amount : 100", dialogText(popup, R.id.amount));
        // The retailer gains the amount: 5000 + 100 = 5100.
        assertEquals(5100.0, server.user(RETAILER).get("Balance").getAsDouble(), 0);
        // OK on the popup starts home, which loads the balance again: 20000 - 100 = 19900.
        popup.findViewById(R.id.login).performClick();
        FosPanelMainActivity back = next(recharge, FosPanelMainActivity.class);
        waitUntil("balance refreshed", () -> text(back, R.id.money).equals("19900.0"));
    }

    @Test
    public void withdrawFromAListedRetailer() throws Exception {
        storeLogin(FOS);
        FosPanelMainActivity home = open(FosPanelMainActivity.class);
        waitUntil("rows", () -> row(home, "Sunita General Store") != null);
        // The row's withdraw button starts the withdraw screen for that retailer.
        row(home, "Sunita General Store").findViewById(R.id.witdraw).performClick();
        FOSWidrawActvity withdraw = next(home, FOSWidrawActvity.class);
        type(withdraw, R.id.input_ammount, "200");
        type(withdraw, R.id.input_operator, "returned");
        click(withdraw, R.id.login);
        waitUntil("popup", () -> popup() != null);
        Dialog popup = popup();
        // The status line carries more text after the message, so only its start is compared.
        assertTrue(dialogText(popup, R.id.rechargestatus).startsWith("Amount withdrawn successfully"));
        // Withdrawing 200 moves it back up: the retailer goes from 3000 to 2800 and the FOS from
        // 20000 to 20200.
        assertEquals(2800.0, server.user("9000000005").get("Balance").getAsDouble(), 0);
        assertEquals(20200.0, server.user(FOS).get("Balance").getAsDouble(), 0);
        popup.findViewById(R.id.login).performClick();
        next(withdraw, FosPanelMainActivity.class);
    }

    @Test
    public void refusedTransferAndDuplicateRetailerShowTheServerMessage() throws Exception {
        storeLogin(FOS);
        // Opened directly with the extras a home row would pass, skipping the list.
        FRechargeActivity recharge = open(FRechargeActivity.class, new Intent().putExtra("mobile", RETAILER)
                .putExtra("dataforgoinListMain", "FosPanelMainRechargerWidraw"));
        // 50000 is more than the FOS balance of 20000, so the server refuses; the reason shows as
        // a toast and no result popup opens.
        type(recharge, R.id.input_ammount, "50000");
        type(recharge, R.id.input_operator, "too much");
        click(recharge, R.id.login);
        waitUntil("refusal", () -> "Insufficient balance".equals(toast()));
        assertEquals(null, popup());
        AddFosRetailerActvity add = open(AddFosRetailerActvity.class);
        // Every other field is filled so the form is complete and only the already-registered
        // mobile is at issue.
        for (int id : new int[]{R.id.input_name, R.id.input_ammount, R.id.input_email, R.id.input_address}) type(add, id, "x");
        type(add, R.id.input_moblie, RETAILER);
        click(add, R.id.login);
        waitUntil("refusal", () -> "This mobile number is already registered".equals(toast()));
        // Neither refusal moved money: the FOS balance is still 20000.
        assertEquals(20000.0, server.user(FOS).get("Balance").getAsDouble(), 0);
    }

    @Test
    public void profileFromTheMenuShowsAndSavesTheFosDetails() throws Exception {
        storeLogin(FOS);
        FosPanelMainActivity home = open(FosPanelMainActivity.class);
        // Opens the profile through the drawer menu, as a tap would.
        menu(home, R.id.profile);
        FosProfileActivity profile = next(home, FosProfileActivity.class);
        waitUntil("profile", () -> text(profile, R.id.input_username).equals("Farhan Khan"));
        assertEquals("farhan@svm.example", text(profile, R.id.input_email));
        // Edit is pressed before typing; the changed name must then be saved on the server.
        click(profile, R.id.tv_edit);
        type(profile, R.id.input_username, "Farhan A. Khan");
        click(profile, R.id.login);
        waitUntil("popup", () -> popup() != null);
        assertEquals("Profile updated successfully", dialogText(popup(), R.id.rechargestatus));
        assertEquals("Farhan A. Khan", server.user(FOS).get("Name").getAsString());
        // OK on the popup leads back to home.
        popup().findViewById(R.id.login).performClick();
        next(profile, FosPanelMainActivity.class);
    }

    @Test
    public void menuOpensHistoryContactUsAndLogsOut() throws Exception {
        LoginDataAfterDecryption fos = storeLogin(FOS);
        // A direct transfer of 75 gives the history exactly one row to show.
        post("FOS/RechargeRetailer", "{\"userId\":3,\"Token\":\"" + fos.getToken()
                + "\",\"MobileNoTo\":\"" + RETAILER + "\",\"Amount\":\"75\",\"Remark\":\"r\"}");
        FosPanelMainActivity home = open(FosPanelMainActivity.class);
        menu(home, R.id.history);
        MDistributorHistoryActivity history = next(home, MDistributorHistoryActivity.class);
        RecyclerView rows = history.findViewById(R.id.recycler_view);
        // Waits for both the adapter and its one item, since the adapter may still be null before
        // the reply arrives.
        waitUntil("history", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // Layout gives row 0 a child view to read.
        layOut(rows);
        assertEquals("75", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_amount)).getText().toString());
        // started pops intents in order; next already took the history intent, so each check sees
        // the screen just started.
        menu(home, R.id.contactus);
        assertEquals(ContactUsActivity.class.getName(), started(home).getComponent().getClassName());
        menu(home, R.id.logout);
        assertEquals(LoginActivity.class.getName(), started(home).getComponent().getClassName());
        // Logging out empties the stored login and finishes home.
        assertEquals("", AppController.getPreferences("user_json", ""));
        assertTrue(home.isFinishing());
    }

    /** The screen the given one started, checked to be the expected one and opened as the app would. */
    private <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes the next intent off the screen's queue of started intents, so a later call sees
        // the one after; opening with it passes its extras on.
        Intent intent = started(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** How many retailers the home list holds. */
    private static int rows(Activity home) {
        // Counts the adapter's data, not laid-out views, so loaded rows count even without a view,
        // while headers and the load-more footer do not.
        return ((RecyclerArrayAdapter<?>) ((RecyclerView) home.findViewById(R.id.recycler)).getAdapter()).getAllData().size();
    }

    /** The row whose name line holds this name, or null (the list laid out tall enough for all rows). */
    private static View row(Activity home, String name) {
        // A RecyclerView only has child views for rows inside its laid-out area, hence the layout
        // first; endsWith lets a label before the name still match.
        RecyclerView list = layOut(home.findViewById(R.id.recycler));
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_distribuor_name);
            if (t != null && t.getText().toString().endsWith(name)) return list.getChildAt(i);
        }
        return null;
    }

    private static RecyclerView layOut(RecyclerView list) {
        // Exact specs force this size whatever the parent; the 20000 height gives every row of
        // these short lists a child view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static void menu(Activity home, int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    /** The result popup (dialog_otp_registration_login) if it is the latest dialog shown, else null. */
    private static Dialog popup() {
        // The status-view check tells the result popup apart from other dialogs, and isShowing
        // rules out one already dismissed.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.rechargestatus) != null ? d : null;
    }

    private static String dialogText(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
