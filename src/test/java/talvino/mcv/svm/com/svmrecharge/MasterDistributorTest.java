/*
 * Robolectric tests for the master distributor's screens, run against a test server. Each test
 * stores the master distributor's login, seeds users over the wire where a test needs them, and
 * opens a screen. It then polls with waitUntil until the screen reflects the server's reply, and
 * checks texts, started intents, the latest dialog, toasts and the server's own records. The
 * static helpers resolve a screen's RecyclerView, read row names, click inside a named row and
 * name the last started intent; later tests and the drawer checks build on them. The drawer layout
 * test measures and lays views out by hand, because no window sizes them here.
 */
package talvino.mcv.svm.com.svmrecharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import talvino.mcv.svm.com.svmrecharge.activity.ContactUsActivity;
import talvino.mcv.svm.com.svmrecharge.activity.ResetPasswordActivity;
import talvino.mcv.svm.com.svmrecharge.activity.ResetPinActivity;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.login.LoginActivity;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.AcccountreportsMd;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.AddMDistributorActivity;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.AddRetailerActivity;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.MDPaymnetRequestList;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.MDRechargeActivity;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.MDSearchActivity;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.MDWidrawActvity;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.MDistributorHistoryActivity;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.MDistributorHome;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.MDistributorListActivity;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.MasterDistributorProfileActivity;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.MdChainResetActivity;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.RechargeMDitributor;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.RechargeRetailer;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.RetailerListActivity;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.retailer.AddPaymnetRequestActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The master distributor's panel: home, the downline lists and search, profile, new users, chain reset, drawer. */
public class MasterDistributorTest extends JobTest {

    /** The screen's list: a RecyclerView, or the one inside an EasyRecyclerView. */
    static RecyclerView list(Activity screen, int listId) {
        View v = screen.findViewById(listId);
        // Any other layout than a RecyclerView, or a ViewGroup whose first child is one, fails
        // here with a ClassCastException.
        return v instanceof RecyclerView ? (RecyclerView) v : (RecyclerView) ((ViewGroup) v).getChildAt(0);
    }

    static List<String> names(Activity screen, int listId) {
        // Row texts keep their "Name : " prefix, so callers compare against strings like "Name :
        // Deepak Verma".
        return rowTexts(list(screen, listId), R.id.tv_distribuor_name);
    }

    /** Clicks a view inside the row that shows the given name. */
    static void clickInRow(Activity screen, int listId, String name, int id) {
        RecyclerView list = list(screen, listId);
        List<String> shown = rowTexts(list, R.id.tv_distribuor_name);
        // The row is found among the views currently attached to the list. If no row shows the
        // name, indexOf gives -1, getChildAt(-1) gives null and the click throws.
        list.getChildAt(shown.indexOf("Name : " + name)).findViewById(id).performClick();
        // Lets the work queued by the click run, so the caller can read the intent it started.
        idle();
    }

    static Dialog dialog() {
        // The most recent dialog of the whole test, not only of the current screen. It is null
        // before any dialog has shown.
        return ShadowDialog.getLatestDialog();
    }

    static String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    static String startedName(Activity screen) {
        Intent i = started(screen);
        return i == null ? null : i.getComponent() == null ? i.getAction() + " " + i.getData() : i.getComponent().getClassName();
    }

    /** Another session adds users under the master distributor (setup over the wire). */
    void add(LoginDataAfterDecryption md, String path, String name, String mobile) throws Exception {
        // The name and mobile are pasted into the JSON unescaped, so they must hold no quote or
        // backslash. The md login's UserId and Token authorize the request.
        post(path, "{\"UserId\":" + md.getUserId() + ",\"Token\":\"" + md.getToken() + "\",\"Name\":\"" + name
                + "\",\"Mobile\":\"" + mobile + "\"}");
    }

    @Test
    public void homeShowsBalanceAndDistributorsPageByPageWithRowActions() throws Exception {
        LoginDataAfterDecryption md = storeLogin(MD);
        // i runs from 10 to 19, giving ten distributors "Dist 10".."Dist 19" with mobiles
        // 9100000010..9100000019. Together with Deepak Verma that makes 11 rows: a first page of
        // 10, then one more.
        for (int i = 10; i < 20; i++) add(md, "MstDistributor/AddDistributor", "Dist " + i, "91000000" + i);
        MDistributorHome home = open(MDistributorHome.class);
        waitUntil("page 1", () -> names(home, R.id.recycler).size() == 10);
        assertEquals("Mahesh Agarwal", text(home, R.id.user_name));
        assertEquals("100000.0", text(home, R.id.my_balance));
        assertEquals("Name : Deepak Verma", names(home, R.id.recycler).get(0));
        // No scroll is simulated. The test only waits for the second page to bring the count from
        // 10 to 11, with the newest seeded distributor last.
        waitUntil("page 2 on load more", () -> names(home, R.id.recycler).size() == 11);
        assertEquals("Name : Dist 19", names(home, R.id.recycler).get(10));

        // Each row has its own actions. Login opens the recharge screen with the row's mobile, and
        // witdraw opens the withdrawal screen with the row user's UserId.
        clickInRow(home, R.id.recycler, "Deepak Verma", R.id.login);
        Intent recharge = started(home);
        assertEquals(MDRechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals(DISTRIBUTOR, recharge.getStringExtra("mobile"));
        clickInRow(home, R.id.recycler, "Dist 19", R.id.witdraw);
        Intent withdraw = started(home);
        assertEquals(MDWidrawActvity.class.getName(), withdraw.getComponent().getClassName());
        // The expected UserId is read from the server's record for that mobile, not hard-coded.
        assertEquals(server.user("9100000019").get("UserId").getAsString(), withdraw.getStringExtra("userId"));
    }

    @Test
    public void searchFiltersTheDownlineByNameOrMobile() throws Exception {
        LoginDataAfterDecryption md = storeLogin(MD);
        add(md, "MstDistributor/AddDistributor", "Kiran Traders", "9100000050");
        MDistributorHome home = open(MDistributorHome.class);
        click(home, R.id.search_et);
        MDSearchActivity search = open(MDSearchActivity.class, started(home));
        // Two rows: Deepak Verma and the one distributor added above.
        waitUntil("the downline", () -> names(search, R.id.recycler_view).size() == 2);
        type(search, R.id.searchbox, "kiran");
        // The typed "kiran" is lower case while the name is "Kiran Traders", so the filter must
        // ignore case.
        waitUntil("filtered by name", () -> names(search, R.id.recycler_view).equals(List.of("Name : Kiran Traders")));
        type(search, R.id.searchbox, "9000000002");
        // The same search box also matches on mobile number.
        waitUntil("filtered by mobile", () -> names(search, R.id.recycler_view).equals(List.of("Name : Deepak Verma")));
    }

    /** Both list screens: page 1, the next page on load more, then search by mobile and by name. */
    @Test
    public void distributorAndRetailerListsPageAndSearch() throws Exception {
        LoginDataAfterDecryption md = storeLogin(MD);
        for (int i = 10; i < 20; i++) add(md, "MstDistributor/AddDistributor", "Dist " + i, "91000000" + i);
        for (int i = 20; i < 28; i++) add(md, "MstDistributor/AddRetailer", "Shop " + i, "91000000" + i);
        Activity list = open(MDistributorListActivity.class, new Intent().putExtra("startpage", "1").putExtra("endpage", "10")
                .putExtra("distributorList", "distributorList"));
        // The expected 11 rows are split over pages of 10, with the last seeded distributor in the
        // final slot.
        checkList(list, "Distributor List", 11, "Dist 19", "Deepak Verma", DISTRIBUTOR);
        list = open(RetailerListActivity.class, new Intent().putExtra("startpage", "1").putExtra("endpage", "10")
                .putExtra("RetailerList", "RetailerList"));
        checkList(list, "Retailer List", 11, "Shop 27", "Sunita General Store", "9000000005");
    }

    /**
     * The flow is: page one of 10, then the rest up to `all`, the last row's name, a search by
     * mobile, a search by the first five letters of the name, and finally a search that matches
     * nothing.
     */
    private void checkList(Activity list, String title, int all, String last, String searched, String mobile) throws Exception {
        assertEquals(title, text(list, R.id.operator_name));
        waitUntil(title + " page 1", () -> names(list, R.id.recycler_view).size() == 10);
        waitUntil(title + " page 2", () -> names(list, R.id.recycler_view).size() == all);
        assertEquals("Name : " + last, names(list, R.id.recycler_view).get(all - 1));
        type(list, R.id.input_mobile, mobile);
        click(list, R.id.confirm);
        // The mobile search must narrow the list to exactly the one matching row.
        waitUntil(title + " searched by mobile", () -> names(list, R.id.recycler_view).equals(List.of("Name : " + searched)));
        // The name search takes the first five letters in lower case, e.g. "Deepak Verma" gives
        // "deepa" and "Sunita General Store" gives "sunit". The name must therefore have at least
        // five characters.
        type(list, R.id.input_mobile, searched.substring(0, 5).toLowerCase());
        click(list, R.id.confirm);
        waitUntil(title + " searched by name", () -> names(list, R.id.recycler_view).equals(List.of("Name : " + searched)));
        // Checking noData is hidden after a hit proves that the VISIBLE state awaited next comes
        // from the empty search.
        assertEquals(View.GONE, list.findViewById(R.id.noData).getVisibility());
        type(list, R.id.input_mobile, "nobody");
        click(list, R.id.confirm);
        waitUntil(title + " says it found nothing", () -> list.findViewById(R.id.noData).getVisibility() == View.VISIBLE);
    }

    /** A search made before the last page has come asks for the next pages of the same search. */
    @Test
    public void aSearchBeforeTheLastPageShowsOnlyItsMatches() throws Exception {
        LoginDataAfterDecryption md = storeLogin(MD);
        for (int i = 10; i < 20; i++) add(md, "MstDistributor/AddDistributor", "Dist " + i, "91000000" + i);
        for (int i = 20; i < 28; i++) add(md, "MstDistributor/AddRetailer", "Shop " + i, "91000000" + i);
        Activity distributors = open(MDistributorListActivity.class);
        // The helper gets the RecyclerView already resolved by list(). Distributors are searched
        // by mobile and retailers by a lower-case name.
        searchBeforeTheLastPage(distributors, list(distributors, R.id.recycler_view), DISTRIBUTOR, "Deepak Verma");
        Activity retailers = open(RetailerListActivity.class);
        searchBeforeTheLastPage(retailers, list(retailers, R.id.recycler_view), "sunita", "Sunita General Store");
    }

    @Test
    public void offlineDistributorSearchSaysSoInsteadOfCrashing() throws Exception {
        storeLogin(MD);
        ConnectivityManager network = (ConnectivityManager) AppController.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info makes the app see no connection.
        shadowOf(network).setActiveNetworkInfo(null);
        Activity list = open(MDistributorListActivity.class);
        assertEquals("No Internet Connection", toast());
        // Clears the toast from opening the screen, so the check below proves the search click
        // itself toasted.
        ShadowToast.reset();
        type(list, R.id.input_mobile, DISTRIBUTOR);
        click(list, R.id.confirm);
        assertEquals("No Internet Connection", toast());
    }

    @Test
    public void profileIsShownAndEdited() throws Exception {
        storeLogin(MD);
        MasterDistributorProfileActivity profile = open(MasterDistributorProfileActivity.class);
        // Waits until the profile fetched from the server has filled the form.
        waitUntil("the profile", () -> text(profile, R.id.input_username).equals("Mahesh Agarwal"));
        assertEquals("mahesh@svm.example", text(profile, R.id.input_email));
        assertEquals("12 MI Road, Jaipur", text(profile, R.id.input_address));
        // The edit control is tapped before typing.
        click(profile, R.id.tv_edit);
        type(profile, R.id.input_address, "44 Tonk Road, Jaipur");
        click(profile, R.id.login);
        // Waits for the dialog that carries rechargestatus, since another dialog, such as a
        // progress one, may be the latest until the reply arrives.
        waitUntil("the saved popup", () -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.rechargestatus) != null);
        assertEquals("Profile updated successfully", dialogText(R.id.rechargestatus));
        // The server's record confirms the new address was saved, not just shown.
        assertEquals("44 Tonk Road, Jaipur", server.user(MD).get("Address").getAsString());
        // Tapping the popup's button must lead back to the home screen.
        dialog().findViewById(R.id.login).performClick();
        assertEquals(MDistributorHome.class.getName(), startedName(profile));
    }

    @Test
    public void chainResetLetsTheDownlineUserLogInWithTheNewPassword() throws Exception {
        storeLogin(MD);
        MdChainResetActivity reset = open(MdChainResetActivity.class, new Intent().putExtra("activityName", "MasterDitributor"));
        type(reset, R.id.mobile, DISTRIBUTOR);
        type(reset, R.id.password, "deepak99");
        click(reset, R.id.btn_recharge);
        // The screen finishing marks that the reply was handled.
        waitUntil("the reply", () -> reset.isFinishing());
        assertEquals("Password of Deepak Verma has been reset", toast());
        assertEquals(MDistributorHome.class.getName(), startedName(reset));

        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_email_mobile, DISTRIBUTOR);
        type(login, R.id.et_password, "deepak99");
        click(login, R.id.login_btn);
        // Reaching the OTP step proves the server accepted the new password for the distributor's
        // mobile.
        waitUntil("the OTP", () -> server.lastOtp(DISTRIBUTOR) != null);
    }

    @Test
    public void addedDistributorAndRetailerJoinTheDownlineAndTheLists() throws Exception {
        storeLogin(MD);
        MDistributorHome home = open(MDistributorHome.class);
        click(home, R.id.add_distributors);
        // The add-distributor form is opened from the intent that the home button started. The
        // retailer form below is opened directly.
        addUser(open(AddMDistributorActivity.class, started(home)), "Naveen Sharma", "9100000061");
        addUser(open(AddRetailerActivity.class), "Pooja Mobiles", "9100000062");
        // The server records role 4 for the added distributor and role 6 for the added retailer.
        assertEquals(4, server.user("9100000061").get("RoleId").getAsInt());
        assertEquals(6, server.user("9100000062").get("RoleId").getAsInt());
        Activity distributors = open(MDistributorListActivity.class);
        waitUntil("the distributor list", () -> names(distributors, R.id.recycler_view).contains("Name : Naveen Sharma"));
        Activity retailers = open(RetailerListActivity.class);
        waitUntil("the retailer list", () -> names(retailers, R.id.recycler_view).contains("Name : Pooja Mobiles"));
    }

    /**
     * Fills and submits one add-user form, then checks the toast, the return to home and the
     * parent id stored on the server.
     */
    private void addUser(Activity form, String name, String mobile) throws Exception {
        type(form, R.id.input_name, name);
        // The input_ammount field gets a text value here, the name followed by " Pvt".
        type(form, R.id.input_ammount, name + " Pvt");
        type(form, R.id.input_moblie, mobile);
        type(form, R.id.input_email, "new@svm.example");
        type(form, R.id.input_address, "Jaipur");
        click(form, R.id.login);
        waitUntil(name + " added", () -> form.isFinishing());
        assertEquals(name + " added successfully", toast());
        assertEquals(MDistributorHome.class.getName(), startedName(form));
        // Every user added here must be stored with ParentId 1.
        assertEquals(1, server.user(mobile).get("ParentId").getAsInt());
    }

    /** Taps a drawer group (child -1) or a child of an expanded group. */
    static void tap(ExpandableListView menu, int group, int child) {
        // Converts group/child into a packed position, then into a flat list position. A child has
        // a flat position only while its group is expanded, so callers expand the group first.
        menu.performItemClick(null, menu.getFlatListPosition(child < 0 ? ExpandableListView.getPackedPositionForGroup(group)
                : ExpandableListView.getPackedPositionForChild(group, child)), 0);
    }

    /** The drawer's menu shows beside the header and the groups, covered by neither, and its items open their screens. */
    @Test
    public void drawerMenuShowsUncoveredAndItsItemsOpenTheirScreens() throws Exception {
        storeLogin(MD);
        MDistributorHome home = open(MDistributorHome.class);
        // Child 1 of drawer_layout is taken as the drawer panel. The menu is the first child of
        // nav_view.
        View drawer = ((ViewGroup) home.findViewById(R.id.drawer_layout)).getChildAt(1);
        ViewGroup menu = (ViewGroup) ((ViewGroup) home.findViewById(R.id.nav_view)).getChildAt(0);
        Object[][] items = {{"Profile", MasterDistributorProfileActivity.class}, {"History", MDistributorHistoryActivity.class},
                {"Contact Us", ContactUsActivity.class}};
        for (Object[] item : items) {
            // The drawer is measured and laid out again on every pass, so bounds come from a fresh
            // 840×1920 layout after the previous item's click.
            drawer.measure(View.MeasureSpec.makeMeasureSpec(840, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            drawer.layout(0, 0, 840, 1920);
            // Joins the bounds of the expandable group list and the header holding user_name into
            // one area that menu rows must not overlap.
            Rect groups = within(drawer, home.findViewById(R.id.list_slidermenu));
            groups.union(within(drawer, (View) home.findViewById(R.id.user_name).getParent()));
            ArrayList<View> found = new ArrayList<>();
            menu.findViewsWithText(found, (String) item[0], View.FIND_VIEWS_WITH_TEXT);
            // The first view whose text matches is used, and its parent is taken as the clickable
            // row.
            View row = (View) found.get(0).getParent();
            Rect at = within(drawer, row);
            // A row passes only if it has a size, lies wholly inside 840×1920, and does not touch
            // the groups-plus-header area.
            assertTrue(item[0] + " shows", !at.isEmpty() && new Rect(0, 0, 840, 1920).contains(at) && !Rect.intersects(at, groups));
            row.performClick();
            idle();
            assertEquals(((Class<?>) item[1]).getName(), startedName(home));
        }
    }

    /** The view's bounds in an ancestor's coordinates. */
    static Rect within(View ancestor, View v) {
        Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
        // Adds each view's left and top offsets up to the ancestor, ignoring scroll and
        // translation. The ancestor must really contain v, or the walk runs past the root.
        for (View p = v; p != ancestor; p = (View) p.getParent()) r.offset(p.getLeft(), p.getTop());
        return r;
    }

    @Test
    public void drawerItemsOpenTheirScreensAndGroupsExpand() throws Exception {
        storeLogin(MD);
        MDistributorHome home = open(MDistributorHome.class);
        ExpandableListView menu = home.findViewById(R.id.list_slidermenu);
        ExpandableListAdapter items = menu.getExpandableListAdapter();
        // Each entry holds a group, a child (-1 meaning the group itself), the adapter's label and
        // the screen expected. Child 0 comes first in each group, so the group is expanded there.
        Object[][] expected = {{0, -1, "Home", MDistributorHome.class}, {1, -1, "Profile", MasterDistributorProfileActivity.class},
                {2, -1, "History", MDistributorHistoryActivity.class}, {3, -1, "Account Report", AcccountreportsMd.class},
                {4, 0, "Add New Payment", AddPaymnetRequestActivity.class}, {4, 1, "Payment List", MDPaymnetRequestList.class},
                {5, 0, "Add Distributor", AddMDistributorActivity.class}, {5, 1, "Distributor List", MDistributorListActivity.class},
                {5, 2, "Recharge Distributor", RechargeMDitributor.class}, {6, 0, "Add Retailer", AddRetailerActivity.class},
                {6, 1, "Retailer List", RetailerListActivity.class}, {6, 2, "Recharge Retailer", RechargeRetailer.class},
                {7, -1, "Reset Password", ResetPasswordActivity.class}, {8, -1, "Reset Pin", ResetPinActivity.class},
                {9, -1, "Reset Chain Password", MdChainResetActivity.class}};
        for (Object[] item : expected) {
            int g = (Integer) item[0], c = (Integer) item[1];
            if (c == 0) {
                tap(menu, g, -1);
                assertTrue(menu.isGroupExpanded(g));
            }
            // Checks the adapter's label before tapping, so a reordered menu fails on the label,
            // not on the started screen.
            assertEquals(item[2], c < 0 ? items.getGroup(g) : items.getChild(g, c));
            tap(menu, g, c);
            assertEquals((String) item[2], ((Class<?>) item[3]).getName(), startedName(home));
        }
        tap(menu, 10, -1);
        // Group 10 opens the store page through an implicit ACTION_VIEW intent with a market URI.
        assertTrue(startedName(home).startsWith(Intent.ACTION_VIEW + " market://details?id="));
        tap(menu, 11, -1);
        // Group 11 logs out: it starts login, clears the stored user_json and finishes home.
        assertEquals(LoginActivity.class.getName(), startedName(home));
        assertEquals("", AppController.getPreferences("user_json", ""));
        assertTrue(home.isFinishing());
    }
}
