/*
 * Covers the distributor home, search, retailer forms and lists, transfers, withdrawals and
 * profile. It also holds the static view helpers that DistributorDrawerTest imports. The helpers
 * find drawer entries by their titles and unwrap an EasyRecyclerView to its inner RecyclerView.
 * They count data rows, find a row by name by scrolling through every position, and pick the
 * result popup out of Robolectric's latest dialog. Tests push lists past a page of 10 by posting
 * extra retailers or FOS users before opening a screen. Balance checks follow from the starting
 * amounts, such as 50000 for the distributor.
 */
package talvino.mcv.svm.com.svmrecharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import talvino.mcv.svm.com.svmrecharge.distributorpanel.AddDistributorActivity;
import talvino.mcv.svm.com.svmrecharge.distributorpanel.DRechargeActivity;
import talvino.mcv.svm.com.svmrecharge.distributorpanel.DistributorListActivity;
import talvino.mcv.svm.com.svmrecharge.distributorpanel.DistributorMainActivity;
import talvino.mcv.svm.com.svmrecharge.distributorpanel.DistributorProfileActivity;
import talvino.mcv.svm.com.svmrecharge.distributorpanel.FosListActivity;
import talvino.mcv.svm.com.svmrecharge.distributorpanel.RechargeDistributorActivity;
import talvino.mcv.svm.com.svmrecharge.distributorpanel.SerahNewActivity;
import talvino.mcv.svm.com.svmrecharge.distributorpanel.WidrawActvity;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The distributor panel: home, search, add retailer, retailer list, transfers, withdraw, profile. */
public class DistributorPanelTest extends JobTest {

    @Test
    public void homeShowsTheDistributorAndPagesItsRetailers() throws Exception {
        addRetailers(storeLogin(DISTRIBUTOR), 8);   // 3 seeded + 8 = 11: a page of 10 and one more
        DistributorMainActivity home = open(DistributorMainActivity.class);
        // The distributor's name is on screen as soon as home opens, while the rows and the
        // balance have to be waited for.
        assertEquals("Deepak Verma", text(home, R.id.user_name));
        waitUntil("first page", () -> rows(home, R.id.recycler) == 10);
        // The 50000 balance is shown as a double, hence the ".0".
        waitUntil("balance", () -> text(home, R.id.my_balance).equals("50000.0"));
        RecyclerView list = list(home, R.id.recycler);
        // Scrolling to the last loaded row is expected to request the next page; 11 rows means the
        // one extra retailer arrived.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil("second page", () -> rows(home, R.id.recycler) == 11);
    }

    @Test
    public void transferToAListedRetailerReturnsToTheListItCameFrom() throws Exception {
        storeLogin(DISTRIBUTOR);
        DistributorMainActivity home = open(DistributorMainActivity.class);
        // These are the three starting retailers, which fit on one page when no shops are added.
        waitUntil("rows", () -> rows(home, R.id.recycler) == 3);
        row(home, R.id.recycler, "Anil Communication").findViewById(R.id.login).performClick();
        // Anil Communication's mobile is 9000000006, and transfer asserts it arrives filled in.
        // That retailer goes from 2000 to 2500 and the distributor from 50000 to 49500.
        Dialog popup = transfer(this, open(DRechargeActivity.class, started(home)), "9000000006", "500");
        assertEquals(2500.0, server.user("9000000006").get("Balance").getAsDouble(), 0);
        assertEquals(49500.0, server.user(DISTRIBUTOR).get("Balance").getAsDouble(), 0);
        popup.findViewById(R.id.login).performClick();
        // Closing the popup leads back to the home screen, the place this transfer started from.
        assertEquals(DistributorMainActivity.class.getName(), started(home).getComponent().getClassName());

        drawer(home, "Retailers", "Retailer List");
        DistributorListActivity retailers = open(DistributorListActivity.class, started(home));
        waitUntil("rows", () -> rows(retailers, R.id.recycler_view) == 3);
        row(retailers, R.id.recycler_view, "Sunita General Store").findViewById(R.id.login).performClick();
        DRechargeActivity recharge = open(DRechargeActivity.class, started(retailers));
        // Sunita General Store, 9000000005, goes from 3000 to 3100. This time the popup leads back
        // to DistributorListActivity.
        transfer(this, recharge, "9000000005", "100").findViewById(R.id.login).performClick();
        assertEquals(3100.0, server.user("9000000005").get("Balance").getAsDouble(), 0);
        assertEquals(DistributorListActivity.class.getName(), started(recharge).getComponent().getClassName());
    }

    @Test
    public void withdrawFromAListedRetailer() throws Exception {
        storeLogin(DISTRIBUTOR);
        DistributorMainActivity home = open(DistributorMainActivity.class);
        waitUntil("rows", () -> rows(home, R.id.recycler) == 3);
        // The witdraw button on Ravi Mobile Shop's row (RETAILER) opens the withdraw screen. The
        // 300 moves from the retailer's 5000 to the distributor, giving 4700 and 50300.
        row(home, R.id.recycler, "Ravi Mobile Shop").findViewById(R.id.witdraw).performClick();
        WidrawActvity withdraw = open(WidrawActvity.class, started(home));
        type(withdraw, R.id.input_ammount, "300");
        type(withdraw, R.id.input_operator, "returned");
        click(withdraw, R.id.login);
        waitUntil("popup", () -> popup() != null);
        assertTrue(dialogText(popup(), R.id.rechargestatus).startsWith("Amount withdrawn successfully"));
        assertEquals(4700.0, server.user(RETAILER).get("Balance").getAsDouble(), 0);
        assertEquals(50300.0, server.user(DISTRIBUTOR).get("Balance").getAsDouble(), 0);
        popup().findViewById(R.id.login).performClick();
        assertEquals(DistributorMainActivity.class.getName(), started(withdraw).getComponent().getClassName());
    }

    @Test
    public void searchFiltersTheRetailersByNameOrMobile() throws Exception {
        storeLogin(DISTRIBUTOR);
        DistributorMainActivity home = open(DistributorMainActivity.class);
        // Clicking search_et on home opens SerahNewActivity rather than filtering in place.
        click(home, R.id.search_et);
        SerahNewActivity search = open(SerahNewActivity.class, started(home));
        waitUntil("all retailers", () -> rows(search, R.id.recycler_view) == 3);
        // On this screen typing alone filters, with no confirm click, and the lowercase "sunita"
        // must still match the shop name.
        type(search, R.id.searchbox, "sunita");
        waitUntil("by name", () -> rows(search, R.id.recycler_view) == 1 && row(search, R.id.recycler_view, "Sunita General Store") != null);
        type(search, R.id.searchbox, "9000000006");
        waitUntil("by mobile", () -> rows(search, R.id.recycler_view) == 1 && row(search, R.id.recycler_view, "Anil Communication") != null);
    }

    @Test
    public void addedRetailerAppearsInTheLists() throws Exception {
        storeLogin(DISTRIBUTOR);
        DistributorMainActivity home = open(DistributorMainActivity.class);
        click(home, R.id.add_distributors);
        AddDistributorActivity add = open(AddDistributorActivity.class, started(home));
        type(add, R.id.input_name, "Mohan Traders");
        type(add, R.id.input_ammount, "Mohan Telecom");
        type(add, R.id.input_moblie, "9111111111");
        type(add, R.id.input_email, "mohan@example.com");
        type(add, R.id.input_address, "5 Clock Tower, Ajmer");
        click(add, R.id.login);
        waitUntil("added", add::isFinishing);
        assertEquals("Mohan Traders added successfully", toast());
        // ParentId 2 is the logged-in distributor's userId, so the new retailer belongs to it.
        assertEquals(2, server.user("9111111111").get("ParentId").getAsInt());
        // After success the form starts home again, and the new row must appear there as well as
        // in the Retailer List.
        DistributorMainActivity back = open(DistributorMainActivity.class, started(add));
        waitUntil("home row", () -> row(back, R.id.recycler, "Mohan Traders") != null);
        drawer(back, "Retailers", "Retailer List");
        DistributorListActivity retailers = open(DistributorListActivity.class, started(back));
        waitUntil("list row", () -> row(retailers, R.id.recycler_view, "Mohan Traders") != null);
    }

    @Test
    public void retailerListPagesAndSearchesByMobileOrName() throws Exception {
        // The three starting retailers plus 8 make 11, one past the first page of 10.
        addRetailers(storeLogin(DISTRIBUTOR), 8);
        DistributorMainActivity home = open(DistributorMainActivity.class);
        drawer(home, "Retailers", "Retailer List");
        DistributorListActivity retailers = open(DistributorListActivity.class, started(home));
        waitUntil("first page", () -> rows(retailers, R.id.recycler_view) == 10);
        RecyclerView list = list(retailers, R.id.recycler_view);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil("second page", () -> rows(retailers, R.id.recycler_view) == 11);
        type(retailers, R.id.input_mobile, "9000000005");   // after scrolling: still the first page of matches
        click(retailers, R.id.confirm);
        waitUntil("by mobile", () -> rows(retailers, R.id.recycler_view) == 1
                && row(retailers, R.id.recycler_view, "Sunita General Store") != null);
        // The same field also takes a name: "anil" must narrow the list to Anil Communication.
        type(retailers, R.id.input_mobile, "anil");
        click(retailers, R.id.confirm);
        waitUntil("by name", () -> rows(retailers, R.id.recycler_view) == 1
                && row(retailers, R.id.recycler_view, "Anil Communication") != null);
    }

    /** A search made before the last page has come asks for the next pages of the same search, on both lists. */
    @Test
    public void aSearchBeforeTheLastPageShowsOnlyItsMatches() throws Exception {
        LoginDataAfterDecryption distributor = storeLogin(DISTRIBUTOR);
        // The three starting retailers plus nine make 12, and the one starting FOS user plus nine
        // make 10. Each list thus fills at least a first page of 10 before the search.
        addRetailers(distributor, 9);
        for (int i = 0; i < 9; i++)
            post("Distributor/AddFOS", "{\"UserId\":2,\"Token\":\"" + distributor.getToken() + "\",\"Name\":\"Field " + i
                    + "\",\"Mobile\":\"930000000" + i + "\"}");
        // Both screens are opened directly, not through the drawer. searchBeforeTheLastPage
        // receives each screen with its inner RecyclerView, a search term and the single row
        // expected to match.
        DistributorListActivity retailers = open(DistributorListActivity.class);
        searchBeforeTheLastPage(retailers, list(retailers, R.id.recycler_view), "sunita", "Sunita General Store");
        FosListActivity fos = open(FosListActivity.class);
        searchBeforeTheLastPage(fos, list(fos, R.id.recycler_view), FOS, "Farhan Khan");
    }

    @Test
    public void rechargeARetailerByTypedMobile() throws Exception {
        storeLogin(DISTRIBUTOR);
        DistributorMainActivity home = open(DistributorMainActivity.class);
        drawer(home, "Retailers", "Recharge Retailer");
        RechargeDistributorActivity recharge = open(RechargeDistributorActivity.class, started(home));
        type(recharge, R.id.input_username, RETAILER);
        Dialog popup = transfer(this, recharge, RETAILER, "250");
        // The mobile was typed by hand, and the 250 moves from 50000 to RETAILER's 5000, giving
        // 5250 and 49750.
        assertEquals(5250.0, server.user(RETAILER).get("Balance").getAsDouble(), 0);
        assertEquals(49750.0, server.user(DISTRIBUTOR).get("Balance").getAsDouble(), 0);
        popup.findViewById(R.id.login).performClick();
        assertEquals(DistributorMainActivity.class.getName(), started(recharge).getComponent().getClassName());
    }

    @Test
    public void profileFromTheDrawerAndTheMenuShowsAndSavesTheDetails() throws Exception {
        storeLogin(DISTRIBUTOR);
        DistributorMainActivity home = open(DistributorMainActivity.class);
        drawer(home, "Profile", null);
        assertEquals(DistributorProfileActivity.class.getName(), started(home).getComponent().getClassName());
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.profile, 0);
        Intent fromMenu = started(home);
        assertEquals(DistributorProfileActivity.class.getName(), fromMenu.getComponent().getClassName());
        // Only the menu's Intent is opened; the drawer's one was just checked by class.
        DistributorProfileActivity profile = open(DistributorProfileActivity.class, fromMenu);
        waitUntil("profile", () -> text(profile, R.id.input_username).equals("Deepak Verma"));
        assertEquals("4 Station Road, Ajmer", text(profile, R.id.input_address));
        // tv_edit is clicked before the address is retyped, and idle is called before the submit.
        click(profile, R.id.tv_edit);
        type(profile, R.id.input_address, "10 Station Road, Ajmer");
        idle();
        click(profile, R.id.login);
        waitUntil("popup", () -> popup() != null);
        assertEquals("Profile updated successfully", dialogText(popup(), R.id.rechargestatus));
        // The server must now hold the new address, and closing the popup leads back to the home
        // screen.
        assertEquals("10 Station Road, Ajmer", server.user(DISTRIBUTOR).get("Address").getAsString());
        popup().findViewById(R.id.login).performClick();
        assertEquals(DistributorMainActivity.class.getName(), started(profile).getComponent().getClassName());
    }

    private void addRetailers(LoginDataAfterDecryption distributor, int n) throws Exception {
        for (int i = 0; i < n; i++)
            post("Distributor/AddRetailer", "{\"UserId\":" + distributor.getUserId() + ",\"Token\":\"" + distributor.getToken()
                    + "\",\"Name\":\"Shop " + i + "\",\"Mobile\":\"910000000" + i + "\"}");
    }

    // ---- helpers, also used by DistributorDrawerTest ----

    /** Types a remark and an amount into a transfer screen, submits it and returns the result popup. */
    static Dialog transfer(JobTest test, Activity screen, String mobile, String amount) throws Exception {
        // The mobile must already be in input_username, either set by the screen or typed by the
        // caller. The remark is always "stock".
        assertEquals(mobile, text(screen, R.id.input_username));
        type(screen, R.id.input_ammount, amount);
        type(screen, R.id.input_operator, "stock");
        click(screen, R.id.login);
        // waitUntil is an instance method of JobTest, which is why this static helper takes the
        // test as a parameter.
        test.waitUntil("popup", () -> popup() != null);
        assertEquals("Balance transferred successfully", dialogText(popup(), R.id.rechargestatus));
        // The popup must echo the amount exactly as typed, for example "Amount : 250" for "250".
        assertEquals("Amount : " + amount, dialogText(popup(), R.id.amount));
        // The popup is left open; callers click its login button to go on.
        return popup();
    }

    /** Clicks a drawer group by its title, then (when child is given) one of its children. */
    static void drawer(Activity home, String group, String child) {
        ExpandableListView menu = home.findViewById(R.id.list_slidermenu);
        ExpandableListAdapter items = menu.getExpandableListAdapter();
        int g = 0;
        while (!items.getGroup(g).equals(group)) g++;
        // The group is clicked when there is no child to pick, or when it is collapsed so that its
        // children come into view. An expanded group is not clicked again, since that would
        // collapse it.
        if (child == null || !menu.isGroupExpanded(g))
            menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g)), g);
        if (child != null) {
            int c = 0;
            while (!items.getChild(g, c).equals(child)) c++;
            // performItemClick wants an index among the visible rows, with groups and children
            // mixed, so the packed child position is converted to a flat list position.
            menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c);
        }
        // idle runs after the click so the caller sees its effects, such as a started activity.
        idle();
    }

    static RecyclerView list(Activity screen, int id) {
        View v = screen.findViewById(id);
        // For an EasyRecyclerView the first child is cast to the inner RecyclerView; any other
        // view is cast directly.
        return v instanceof EasyRecyclerView ? (RecyclerView) ((EasyRecyclerView) v).getChildAt(0) : (RecyclerView) v;
    }

    static int rows(Activity screen, int id) {
        RecyclerView.Adapter<?> a = list(screen, id).getAdapter();
        // For a RecyclerArrayAdapter, getAllData counts only data items, leaving out the header
        // and footer views that its getItemCount adds. A missing adapter gives 0.
        return a == null ? 0 : a instanceof RecyclerArrayAdapter ? ((RecyclerArrayAdapter<?>) a).getAllData().size() : a.getItemCount();
    }

    /** The row whose name line ends with this name, scrolled into view; null if there is none. */
    static View row(Activity screen, int id, String name) {
        RecyclerView list = list(screen, id);
        // rows is read again on every pass, so the loop's bound follows the list while it is being
        // scrolled.
        for (int i = 0; i < rows(screen, id); i++) {
            list.scrollToPosition(i);
            idle();
            // Each position is scrolled to and idled first, since findViewHolderForAdapterPosition
            // gives null for a row that has not been laid out.
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            TextView t = h == null ? null : h.itemView.findViewById(R.id.tv_distribuor_name);
            // endsWith allows text in front of the name on the name line.
            if (t != null && t.getText().toString().endsWith(name)) return h.itemView;
        }
        return null;
    }

    /** The result popup (dialog_otp_registration_login) if it is the latest dialog shown, else null. */
    static Dialog popup() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog counts only while it is showing and has a rechargestatus view. Another
        // dialog or a dismissed popup gives null, so waitUntil keeps waiting.
        return d != null && d.isShowing() && d.findViewById(R.id.rechargestatus) != null ? d : null;
    }

    static String dialogText(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
