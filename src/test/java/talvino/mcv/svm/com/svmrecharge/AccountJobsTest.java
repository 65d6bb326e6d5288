/*
 * Each test stores a login, opens a home or screen under Robolectric, taps as a user would, then
 * checks both the screen and the server's record through server.user; the app's requests run
 * asynchronously, so results are awaited with waitUntil. openPanelItem is the common way into a
 * menu item: it marks the stored balance stale, opens the panel's home, waits for the home's reply
 * and taps the item, returning the intent that tap started. Intents are checked by class name and
 * then passed to open, so each screen starts with what the menu actually sent.
 */
package talvino.mcv.svm.com.svmrecharge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import talvino.mcv.svm.com.svmrecharge.activity.AboutUsActivity;
import talvino.mcv.svm.com.svmrecharge.activity.ContactUsActivity;
import talvino.mcv.svm.com.svmrecharge.activity.ReferAndEarnActivity;
import talvino.mcv.svm.com.svmrecharge.activity.ResetPasswordActivity;
import talvino.mcv.svm.com.svmrecharge.activity.ResetPinActivity;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.distributorpanel.DistributorMainActivity;
import talvino.mcv.svm.com.svmrecharge.fospanel.FosPanelMainActivity;
import talvino.mcv.svm.com.svmrecharge.login.LoginActivity;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.MDistributorHome;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.retailer.BottomMenuFragment;
import talvino.mcv.svm.com.svmrecharge.retailer.RetailerNewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The account jobs of the four homes: reset PIN and password, logout, info screens, balance refresh, news. */
@SuppressWarnings("unchecked")
public class AccountJobsTest extends JobTest {

    /** Opens the retailer's bottom menu (home_click) and taps one of its items. */
    private static Intent bottomMenu(RetailerNewActivity home, int item) {
        click(home, R.id.home_click);
        // Only a BottomMenuFragment among the attached fragments gets the item tap; with none
        // attached, nothing is tapped.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof BottomMenuFragment) {
                f.getView().findViewById(item).performClick();
                idle();
            }
        }
        return started(home);
    }

    /** Taps a group of the MD/distributor drawer list. */
    private static Intent drawer(Activity home, int group) {
        ExpandableListView list = home.findViewById(R.id.list_slidermenu);
        // Position and id are both the group index, which matches the list's flat position only
        // while no group above it is expanded.
        list.performItemClick(list.getExpandableListAdapter().getGroupView(group, false, null, list), group, group);
        idle();
        return started(home);
    }

    /** Taps an item of the FOS navigation menu. */
    private static Intent navMenu(Activity home, int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        idle();
        return started(home);
    }

    /**
     * Only the argument for the chosen panel is used, and callers pass 0 for the others; any
     * mobile other than RETAILER, MD or DISTRIBUTOR goes to the FOS home. The replaceFirst below
     * turns e.g. "Balance":250.5 into "Balance":-1.0, the marker loaded waits to disappear.
     */
    private Intent openPanelItem(String mobile, int retailerItem, int mdGroup, int distributorGroup, int fosItem) throws Exception {
        storeLogin(mobile);
        // The stored balance goes stale first, so the tap waits for the home's own balance reply, which stores the
        // login again: a user taps once the home has loaded, and no reply lands after a logout.
        AppController.getInstance().getPreferenceEditor().putString("user_json",
                AppController.getPreferences("user_json", "").replaceFirst("\"Balance\":[0-9.]+", "\"Balance\":-1.0")).commit();
        // The case labels require RETAILER, MD and DISTRIBUTOR to be compile-time constant
        // strings.
        switch (mobile) {
            case RETAILER:
                return bottomMenu(loaded(open(RetailerNewActivity.class)), retailerItem);
            case MD:
                return drawer(loaded(open(MDistributorHome.class)), mdGroup);
            case DISTRIBUTOR:
                return drawer(loaded(open(DistributorMainActivity.class)), distributorGroup);
            default:
                return navMenu(loaded(open(FosPanelMainActivity.class)), fosItem);
        }
    }

    /**
     * Ends once a write replaces the stored login with one lacking the -1.0 marker.
     */
    private <T extends Activity> T loaded(T home) throws InterruptedException {
        waitUntil("the home's balance reply", () -> !AppController.getPreferences("user_json", "").contains("\"Balance\":-1.0"));
        return home;
    }

    /**
     * The null check comes first, so a tap that started nothing fails with the screen's name
     * rather than a NullPointerException from getComponent.
     */
    private static void assertOpens(Class<?> screen, Intent started) {
        assertNotNull(screen.getSimpleName() + " was not started", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    /** Taps the popup's button and checks that the login is cleared and the login screen opens. */
    private static void leaveThroughPopup(Activity screen, AlertDialog popup) {
        // Looked up inside the popup, since the reset PIN screen's own button also has the id
        // login.
        popup.findViewById(R.id.login).performClick();
        idle();
        assertOpens(LoginActivity.class, started(screen));
        assertTrue(screen.isFinishing());
        assertEquals("", AppController.getPreferences("user_json", ""));
    }

    @Test
    public void resetPinFromEachPanelChangesThePinAndLeavesForTheLogin() throws Exception {
        // Each pair is a panel's mobile and that user's current PIN on the server; FOS is not
        // among them, so its argument 0 is never used.
        String[][] panels = {{RETAILER, "4444"}, {MD, "1111"}, {DISTRIBUTOR, "2222"}};
        for (String[] panel : panels) {
            // Group 8 of both drawers is the reset PIN entry in these panels.
            Intent intent = openPanelItem(panel[0], R.id.resetPin, 8, 8, 0);
            assertOpens(ResetPinActivity.class, intent);
            ResetPinActivity screen = open(ResetPinActivity.class, intent);
            type(screen, R.id.input_old_password, panel[1]);
            type(screen, R.id.input_new_password, "9876");
            type(screen, R.id.input_confirm_password, "9876");
            click(screen, R.id.login);
            // ProgressDialog extends AlertDialog, so the latest dialog may still be the progress
            // dialog; waiting for the rechargestatus view makes sure it is the result popup.
            waitUntil("the popup", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rechargestatus) != null);
            AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("PIN changed successfully", ((TextView) popup.findViewById(R.id.rechargestatus)).getText().toString());
            // Also checks the server's stored PIN, so a success popup without a real change would
            // fail.
            assertEquals("9876", server.user(panel[0]).get("Pin").getAsString());
            leaveThroughPopup(screen, popup);
        }
    }

    @Test
    public void resetPinRefusesAWrongOldPinAndUnmatchedNewPins() throws Exception {
        storeLogin(RETAILER);
        // Opened directly with only the activityName extra, since this case needs no home.
        ResetPinActivity screen = open(ResetPinActivity.class, new Intent().putExtra("activityName", "Retailer"));
        type(screen, R.id.input_old_password, "4444");
        type(screen, R.id.input_new_password, "9876");
        type(screen, R.id.input_confirm_password, "9875");
        click(screen, R.id.login);
        // The mismatch is caught on the device: the error is the same text Validations.isPassMatch
        // puts on the confirm field, and no reply is awaited.
        assertEquals("Pin does not match", ((EditText) screen.findViewById(R.id.input_confirm_password)).getError().toString());

        // The new PIN field still holds 9876 from the first attempt, so now only the old PIN is
        // wrong and the refusal must come from the server.
        type(screen, R.id.input_old_password, "1234");
        type(screen, R.id.input_confirm_password, "9876");
        click(screen, R.id.login);
        waitUntil("the refusal", () -> "Old PIN is wrong".equals(toast()));
        assertEquals("4444", server.user(RETAILER).get("Pin").getAsString());
    }

    @Test
    public void resetPasswordFromEachPanelChangesThePasswordAndLeavesForTheLogin() throws Exception {
        String[][] panels = {{RETAILER, "ret1234"}, {MD, "md1234"}, {DISTRIBUTOR, "dist1234"}};
        for (String[] panel : panels) {
            // Group 7 of both drawers is the reset password entry in these panels.
            Intent intent = openPanelItem(panel[0], R.id.resetpassword, 7, 7, 0);
            assertOpens(ResetPasswordActivity.class, intent);
            ResetPasswordActivity screen = open(ResetPasswordActivity.class, intent);
            type(screen, R.id.input_old_password, panel[1]);
            type(screen, R.id.input_new_password, "new5678");
            type(screen, R.id.input_confirm_password, "new5678");
            click(screen, R.id.submit);
            waitUntil("the popup", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rechargestatus) != null);
            AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Password changed successfully", ((TextView) popup.findViewById(R.id.rechargestatus)).getText().toString());
            assertEquals("new5678", server.user(panel[0]).get("Password").getAsString());
            leaveThroughPopup(screen, popup);
        }
    }

    @Test
    public void logoutFromEachPanelClearsTheLoginAndOpensTheLoginScreen() throws Exception {
        // The drawers use group 11, while the retailer and FOS menus use R.id.logout.
        for (String mobile : new String[]{RETAILER, MD, DISTRIBUTOR, FOS}) {
            assertOpens(LoginActivity.class, openPanelItem(mobile, R.id.logout, 11, 11, R.id.logout));
            assertEquals("", AppController.getPreferences("user_json", ""));
        }
    }

    @Test
    public void contactAboutAndReferOpenFromTheMenusAndShowTheirContent() throws Exception {
        // Each row: menu item, screen it should start, and a text that screen must show somewhere.
        Object[][] items = {{R.id.contactus, ContactUsActivity.class, "Phone: +91 00000 00000"},
                {R.id.about_us, AboutUsActivity.class, "SVM Recharge lets retailers"},
                {R.id.refer, ReferAndEarnActivity.class, "Refer & Earn"}};
        for (Object[] item : items) {
            Intent intent = openPanelItem(RETAILER, (Integer) item[0], 0, 0, 0);
            assertOpens((Class<?>) item[1], intent);
            assertTrue(shown(open((Class<? extends Activity>) item[1], intent)).contains((String) item[2]));
        }
        // The FOS menu is checked for the contact screen alone.
        Intent intent = openPanelItem(FOS, 0, 0, 0, R.id.contactus);
        assertOpens(ContactUsActivity.class, intent);
        assertTrue(shown(open(ContactUsActivity.class, intent)).contains("Email: support@example.com"));
    }

    @Test
    public void eachHomeShowsTheServerBalanceOnResumeAndOnRefreshAndKeepsTheLogin() throws Exception {
        // The MD logs in once and this token is used for every transfer; the MD home later reuses
        // it through keepLoginOf.
        String mdToken = storeLogin(MD).getToken();
        // Each row: panel, home, view holding the balance and the text before the number; only the
        // retailer home shows the rupee sign and a space.
        Object[][] homes = {{RETAILER, RetailerNewActivity.class, R.id.my_balance, "\u20B9 "},
                {FOS, FosPanelMainActivity.class, R.id.money, ""},
                {DISTRIBUTOR, DistributorMainActivity.class, R.id.myblnce, ""},
                {MD, MDistributorHome.class, R.id.my_balance, ""}};
        for (Object[] home : homes) {
            String mobile = (String) home[0];
            if (!mobile.equals(MD)) {
                storeLogin(mobile);
            } else {
                keepLoginOf(MD, mdToken);
            }
            // The stored balance goes stale first, so the first wait ends only with the home's own reply, and no
            // older reply can land after the one that follows the resume.
            transfer(mdToken, mobile.equals(MD) ? DISTRIBUTOR : mobile);
            // Kept as a controller rather than opened through open, so the same activity can be
            // paused and resumed later; setup takes it through create, start and resume.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    ((Class<? extends Activity>) home[1]), new Intent(AppController.getInstance(), (Class<?>) home[1])).setup();
            Activity screen = controller.get();
            int view = (Integer) home[2];
            String prefix = (String) home[3];
            // balanceOf is read at every poll, so the wait compares against the server's value at
            // that moment; the home must format it as String.valueOf does, e.g. 600.0.
            waitUntil("the balance", () -> text(screen, view).equals(prefix + balanceOf(mobile)));

            transfer(mdToken, mobile.equals(MD) ? DISTRIBUTOR : mobile);
            // Pausing and resuming the same instance means the new balance can only arrive through
            // the resume path.
            controller.pause().resume();
            waitUntil("the balance after resume", () -> text(screen, view).equals(prefix + balanceOf(mobile)));
            // Only the retailer home's refresh button is exercised.
            if (mobile.equals(RETAILER)) {
                transfer(mdToken, mobile);
                click(screen, R.id.refresh);
                waitUntil("the balance after refresh", () -> text(screen, view).equals(prefix + balanceOf(mobile)));
            }
            // After all these replies, the stored login must still carry the server's token and
            // role, so the refreshes rewrite user_json without dropping them.
            LoginDataAfterDecryption stored = AppController.getInstance().getGson().fromJson(
                    AppController.getPreferences("user_json", ""), LoginDataAfterDecryption.class);
            assertEquals(server.user(mobile).get("Token").getAsString(), stored.getToken());
            assertEquals(server.user(mobile).get("RoleId").getAsInt(), stored.getRoleId());
        }
    }

    @Test
    public void theHomesShowTheNewsBannerAndMarquee() throws Exception {
        Object[][] homes = {{RETAILER, RetailerNewActivity.class}, {MD, MDistributorHome.class},
                {DISTRIBUTOR, DistributorMainActivity.class}};
        for (Object[] home : homes) {
            storeLogin((String) home[0]);
            Activity screen = open((Class<? extends Activity>) home[1]);
            waitUntil("the marquee", () -> !text(screen, R.id.marquee_text).isEmpty());
            // Each headline is followed by " | ", including the last.
            assertEquals("Extra 1% margin on Jio recharges this week | DTH booking now open for Tata Sky HD | "
                    + "Servers under maintenance Sunday 2-4 AM | ", text(screen, R.id.marquee_text));
            assertEquals(2, ((ViewPager) screen.findViewById(R.id.slider_main)).getAdapter().getCount());
        }
    }

    private String balanceOf(String mobile) {
        return String.valueOf(server.user(mobile).get("Balance").getAsDouble());
    }

    /** The master distributor sends 100 down the chain, which changes both balances on the server. */
    private void transfer(String mdToken, String to) throws Exception {
        // The payload is built by concatenation, so mdToken and to must contain no quotes; the
        // whole reply is the assertion message, and status "1" is taken as success.
        JsonObject reply = post("MstDistributor/Recharge", "{\"userId\":1,\"Token\":\"" + mdToken + "\",\"MobileNoTo\":\"" + to
                + "\",\"Amount\":\"100\",\"Remark\":\"test\"}");
        assertEquals(reply.toString(), "1", reply.get("status").getAsString());
    }

    /** Stores the login of a user already logged in (without a new login, which would change the token). */
    private void keepLoginOf(String mobile, String token) {
        JsonObject user = server.user(mobile);
        // The stored copy carries no Password or Pin, and its token is the one transfer uses.
        user.remove("Password");
        user.remove("Pin");
        user.addProperty("Token", token);
        // commit writes synchronously, so the home built next reads this login.
        AppController.getInstance().getPreferenceEditor().putString("user_json", user.toString()).commit();
    }

    /**
     * Walks depth first from the decor view, one text per line; Buttons and EditTexts count too,
     * since they extend TextView.
     */
    private static String shown(Activity screen) {
        StringBuilder b = new StringBuilder();
        collect(screen.getWindow().getDecorView(), b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), b);
            }
        }
    }
}
