/*
 * Robolectric tests that drive the retailer home screen through its menu and tiles and check what
 * each one opens, shows or stores. Each test starts from the home screen, taps a control, opens
 * the screen named by the resulting intent, and then checks the widgets, the saved preferences or
 * the records held by the test server. The helpers inherited from RetailerJobTest carry the flow,
 * and some tests call idle() before each click or wait for a reply before asserting.
 */
package talvino.mcv.svm.com.svmrecharge;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import talvino.mcv.svm.com.svmrecharge.activity.AboutUsActivity;
import talvino.mcv.svm.com.svmrecharge.activity.ContactUsActivity;
import talvino.mcv.svm.com.svmrecharge.activity.ReferAndEarnActivity;
import talvino.mcv.svm.com.svmrecharge.activity.ResetPasswordActivity;
import talvino.mcv.svm.com.svmrecharge.activity.ResetPinActivity;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.login.LoginActivity;
import talvino.mcv.svm.com.svmrecharge.retailer.ActvityReportsRetailer;
import talvino.mcv.svm.com.svmrecharge.retailer.AddPaymnetRequestActivity;
import talvino.mcv.svm.com.svmrecharge.retailer.ComplaintStatusActivty;
import talvino.mcv.svm.com.svmrecharge.retailer.DTHCustomerCareActivity;
import talvino.mcv.svm.com.svmrecharge.retailer.HistoryActivity;
import talvino.mcv.svm.com.svmrecharge.retailer.RetailerDthbookingActivity;
import talvino.mcv.svm.com.svmrecharge.retailer.RetailerHitoryActivity;
import talvino.mcv.svm.com.svmrecharge.retailer.RetailerNewActivity;
import talvino.mcv.svm.com.svmrecharge.retailer.RetailerNewsActivity;
import talvino.mcv.svm.com.svmrecharge.retailer.RetailerPaymnetRequestList;
import talvino.mcv.svm.com.svmrecharge.retailer.RetailerProfileActivity;
import talvino.mcv.svm.com.svmrecharge.retailer.RetailerWebSmsRecharge;
import talvino.mcv.svm.com.svmrecharge.retailer.SimBookingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Retailer: the bottom menu, news, profile, customer care, the "coming soon" tiles, DTH and SIM booking. */
public class RetailerMenuTest extends RetailerJobTest {

    /**
     * Each pair in the table maps a menu id to the screen class its intent must name. After the
     * loop come the menu items that do something other than open a screen: a profile dialog, an
     * ACTION_VIEW intent, no intent at all for home, and logout.
     */
    @Test
    public void eachBottomMenuItemOpensItsScreen() throws Exception {
        RetailerNewActivity home = home();
        Object[][] items = {{R.id.top_transaction, HistoryActivity.class}, {R.id.histroy, RetailerHitoryActivity.class},
                {R.id.report, ActvityReportsRetailer.class}, {R.id.sms, AddPaymnetRequestActivity.class},
                {R.id.paymntList, RetailerPaymnetRequestList.class}, {R.id.news, RetailerNewsActivity.class},
                {R.id.user, RetailerProfileActivity.class}, {R.id.sim_book_image, SimBookingActivity.class},
                {R.id.resetpassword, ResetPasswordActivity.class}, {R.id.resetPin, ResetPinActivity.class},
                {R.id.refer, ReferAndEarnActivity.class},
                {R.id.contactus, ContactUsActivity.class}, {R.id.about_us, AboutUsActivity.class}};
        for (Object[] item : items)
            assertEquals(((Class<?>) item[1]).getName(), tapMenu(home, (Integer) item[0]).getComponent().getClassName());
        assertEquals("Ravi Mobile Shop", text(dialog(), R.id.name));
        assertEquals("ravi@svm.example", text(dialog(), R.id.email));
        // The update item hands off through a plain ACTION_VIEW intent rather than naming one of
        // the app's screens.
        assertEquals(Intent.ACTION_VIEW, tapMenu(home, R.id.update).getAction());
        // Home is already showing, so tapping it starts nothing and tapMenu returns null.
        assertNull(tapMenu(home, R.id.home));

        // Logout has to reopen the login screen, finish the home screen and reset the stored
        // user_json to the empty string.
        assertEquals(LoginActivity.class.getName(), tapMenu(home, R.id.logout).getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertEquals("", AppController.getPreferences("user_json", ""));
    }

    /**
     * The switch states are saved as the strings "true" and "false", and a freshly opened screen
     * reads them back. The web switch is turned on and then off, so its saved value has to follow
     * the last change and read "false".
     */
    @Test
    public void smsAndWebRechargeSwitchesAreStoredAndShownAgain() throws Exception {
        RetailerWebSmsRecharge screen = fromMenu(home(), R.id.prepaidrecharge, RetailerWebSmsRecharge.class);
        ((Switch) screen.findViewById(R.id.recharge_sms)).setChecked(true);
        ((Switch) screen.findViewById(R.id.rechareWeb)).setChecked(true);
        ((Switch) screen.findViewById(R.id.rechareWeb)).setChecked(false);
        assertEquals("true", AppController.getPreferences("recharge_sms", ""));
        assertEquals("false", AppController.getPreferences("recharge_web", ""));
        RetailerWebSmsRecharge again = open(RetailerWebSmsRecharge.class);
        assertTrue(((Switch) again.findViewById(R.id.recharge_sms)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.rechareWeb)).isChecked());
    }

    /**
     * Each tile opens the shared placeholder screen with its own title and the text "Coming soon".
     * The same R.id.logout that logs out as a menu item opens the "Bus Booking" placeholder when
     * it is clicked as a tile.
     */
    @Test
    public void comingSoonTilesOpenThePlaceholderWithTheirTitle() throws Exception {
        RetailerNewActivity home = home();
        int[] tiles = {R.id.trainTicket, R.id.movie_ticket, R.id.shopping_mall, R.id.logout};
        String[] titles = {"Train Booking", "Movie Ticket Booking", "Shopping Mall", "Bus Booking"};
        for (int i = 0; i < tiles.length; i++) {
            idle();
            click(home, tiles[i]);
            Intent next = started(home);
            ComplaintStatusActivty soon = open(ComplaintStatusActivty.class, next);
            assertEquals(titles[i], text(soon, R.id.operator_name));
            assertEquals("Coming soon", text(soon, R.id.noData));
        }
    }

    /**
     * The three customer care entries each start an ACTION_DIAL intent whose tel: URI carries that
     * entry's number. Nothing places the call directly.
     */
    @Test
    public void customerCareNumbersDial() throws Exception {
        RetailerNewActivity home = home();
        click(home, R.id.complaint);
        DTHCustomerCareActivity care = open(DTHCustomerCareActivity.class, started(home));
        int[] ids = {R.id.customerCare, R.id.dealer2, R.id.customer5};
        String[] numbers = {"tel:1800000000", "tel:1800000012", "tel:1800000025"};
        for (int i = 0; i < ids.length; i++) {
            idle();
            click(care, ids[i]);
            Intent dial = started(care);
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals(numbers[i], dial.getDataString());
        }
    }

    /**
     * The test server answers with three news items, and the second row (index 1) has to show the
     * headline of the second item.
     */
    @Test
    public void newsListShowsTheServersNews() throws Exception {
        RetailerNewsActivity news = fromMenu(home(), R.id.news, RetailerNewsActivity.class);
        replied();
        List<View> rows = rows(news.findViewById(R.id.recycler_view));
        assertEquals(3, rows.size());
        assertEquals("DTH booking now open for Tata Sky HD", text(rows.get(1), R.id.tv_distribuor_name));
    }

    /**
     * The profile fields fill from the server's record of the retailer. After tv_edit, a changed
     * address is saved with the login button. The server record must then hold the new address,
     * and confirming the success dialog returns to the retailer home.
     */
    @Test
    public void profileShowsAndUpdatesTheRetailer() throws Exception {
        RetailerNewActivity home = home();
        RetailerProfileActivity profile = fromMenu(home, R.id.user, RetailerProfileActivity.class);
        replied();
        assertEquals("Ravi Mobile Shop", text(profile, R.id.input_username));
        assertEquals("ravi@svm.example", text(profile, R.id.input_email));
        assertEquals("Shop 3, Naya Bazar, Ajmer", text(profile, R.id.input_address));

        click(profile, R.id.tv_edit);
        type(profile, R.id.input_address, "Shop 5, Naya Bazar, Ajmer");
        idle();
        click(profile, R.id.login);
        replied();
        assertEquals("Profile updated successfully", text(dialog(), R.id.rechargestatus));
        assertEquals("Shop 5, Naya Bazar, Ajmer", server.user(RETAILER).get("Address").getAsString());
        dialog().findViewById(R.id.login).performClick();
        assertEquals(RetailerNewActivity.class.getName(), started(profile).getComponent().getClassName());
    }

    /**
     * The booking form needs the operator list cached in preferences, so the test waits for
     * json_operator before tapping the tile. The state, city, operator-field and pack picks fill
     * the form, and choosing the pack sets the amount to 1650.
     */
    @Test
    public void dthBookingIsRecorded() throws Exception {
        RetailerNewActivity home = home();
        waitUntil("operators", () -> !AppController.getPreferences("json_operator", "").isEmpty());
        click(home, R.id.dth_booking);
        RetailerDthbookingActivity booking = open(RetailerDthbookingActivity.class, started(home));
        replied();
        click(booking, R.id.state);
        pick(0);
        replied();
        click(booking, R.id.city);
        pick(1);
        click(booking, R.id.et_mobile);
        pick(2);
        replied();
        click(booking, R.id.pack);
        pick(0);
        assertEquals("Tata Sky HD Box + Hindi Basic", text(booking, R.id.pack));
        assertEquals("1650", text(booking, R.id.et_amount));
        type(booking, R.id.name, "Kishan Lal");
        type(booking, R.id.mobile, "9300000001");
        type(booking, R.id.mobile_laternate, "9300000002");
        type(booking, R.id.pincode, "305001");
        type(booking, R.id.address, "12 Vaishali Nagar");
        idle();
        click(booking, R.id.btn_recharge);
        // A completed booking finishes the form, opens the history, stores the booking on the
        // server and takes the price from the balance: 5000 - 1650 = 3350.
        replied();
        assertTrue(booking.isFinishing());
        assertEquals(HistoryActivity.class.getName(), started(booking).getComponent().getClassName());
        JsonObject b = server.kept("dthBookings").get(0);
        assertEquals("Ajmer", b.get("City").getAsString());
        assertEquals("Rajasthan", b.get("State").getAsString());
        assertEquals("Kishan Lal", b.get("Name").getAsString());
        assertEquals(5000 - 1650, server.user(RETAILER).get("Balance").getAsDouble(), 0.001);
    }

    /**
     * The SIM plan list loads page after page until it holds 12 rows, and the last row (index 11)
     * ends with 9200000012. Booking from the row at index 2 works on SIM 9200000003. The dialog's
     * name and contact go into the toast and into the server's stored booking.
     */
    @Test
    public void simPlansPageByPageAndBookingFromARow() throws Exception {
        SimBookingActivity sim = fromMenu(home(), R.id.sim_book_image, SimBookingActivity.class);
        View list = sim.findViewById(R.id.recyclerView);
        waitUntil("all pages", () -> rows(list).size() == 12);
        List<View> rows = rows(list);
        assertTrue(text(rows.get(11), R.id.tv_transactioId).endsWith("9200000012"));

        rows.get(2).findViewById(R.id.login).performClick();
        Dialog edit = dialog();
        ((android.widget.EditText) edit.findViewById(R.id.et_name)).setText("Pooja Sharma");
        ((android.widget.EditText) edit.findViewById(R.id.et_contact)).setText("9400000001");
        edit.findViewById(R.id.countinue).performClick();
        // The booking only counts as done once the edit dialog has closed. Only then are the toast
        // and the server record checked.
        waitUntil("booking", () -> !edit.isShowing());
        assertEquals("SIM 9200000003 booked for Pooja Sharma", toast());
        assertEquals("9400000001", server.kept("simBookings").get(0).get("CustomerNumber").getAsString());
    }
}
