/*
 * Base for the app's end-to-end tests: before each test it starts a fresh local server and
 * publishes its address, and after each it stops it. Helpers act as a user would, opening screens
 * with Robolectric, typing, clicking and reading views, toasts and started intents. post and
 * storeLogin talk to the server directly, with the same encrypted body the app sends. waitUntil
 * ties these together: it runs the main looper and polls, because server replies come back on
 * other threads. searchBeforeTheLastPage combines them into one paging check for panel lists.
 */
package talvino.mcv.svm.com.svmrecharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import svmstub.Crypto;
import svmstub.StubServer;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.util.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the job tests: a fresh stand-in server per test, the app pointed at it, and user-like helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    /**
     * Seed accounts; the last digit of each mobile picks its entry in PASSWORDS, so the two orders
     * must match.
     */
    public static final String MD = "9000000001", DISTRIBUTOR = "9000000002", FOS = "9000000003", RETAILER = "9000000004";
    public static final String[] PASSWORDS = {"md1234", "dist1234", "fos1234", "ret1234"};

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // The port actually used is read back through port() both here and in post.
        server = new StubServer(0);
        server.start();
        // Published as a system property before any screen opens; the trailing slash lets paths be
        // appended directly.
        System.setProperty("svm.base_url", "http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void stopServer() {
        // Stops the server after every test, so the next test starts from fresh data.
        server.stop();
    }

    /** Logs in over the wire as the app does and stores the login as the app stores it. */
    protected LoginDataAfterDecryption storeLogin(String mobile) throws Exception {
        // Worked: for the FOS mobile, substring(9) is "3", so index 2 picks the third password; a
        // last digit outside 1 to 4 is out of range.
        String password = PASSWORDS[Integer.parseInt(mobile.substring(9)) - 1];
        // Sending the OTP first makes the server hold a code for this mobile, which lastOtp then
        // reads back.
        post("user/sendotp", "{\"username\":\"" + mobile + "\",\"password\":\"" + password + "\"}");
        JsonObject reply = post("user/VerifyOTP", "{\"UserName\":\"" + mobile + "\",\"OTP\":\"" + server.lastOtp(mobile)
                + "\",\"LogOut\":0,\"AndroidKey\":\"\",\"IMEI\":\"\",\"SimId\":\"\"}");
        // The reply's data field is encrypted with the reply's own iv; decrypting it gives the
        // login JSON, which is parsed into the model.
        LoginDataAfterDecryption user = AppController.getInstance().getGson().fromJson(
                Crypto.decrypt(reply.get("data").getAsString(), reply.get("iv").getAsString()), LoginDataAfterDecryption.class);
        // commit writes at once, so a screen opened right after already finds the login.
        AppController.getInstance().getPreferenceEditor()
                .putString(Constants.USER_JSON, AppController.getInstance().getGson().toJson(user)).commit();
        return user;
    }

    /** Posts {"Iv","Text"} with the request encrypted, as the app does; returns the reply. */
    protected JsonObject post(String path, String json) throws Exception {
        // A new IV for each request, sent alongside the ciphertext.
        String iv = Crypto.newIv();
        JsonObject body = new JsonObject();
        body.addProperty("Iv", iv);
        body.addProperty("Text", Crypto.encrypt(json, iv));
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // Closing the output stream ends the body; getInputStream then reads the reply and throws
        // on an error status, which fails the test.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    protected <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Setting the class on the given intent keeps its extras; setup runs create, start and
        // resume.
        intent.setClass(AppController.getInstance(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads), at most 10 s. */
    protected void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to 10000 ms, running main-looper work each time so replies
        // posted from other threads are handled before the check; on timeout it fails, naming what
        // was awaited.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** Texts of one view in every row of the list (laid out tall enough to show them all, as a scroll would). */
    protected static List<String> rowTexts(RecyclerView list, int id) {
        // Exact 480 by 8000 size so every row gets a view; only rows holding the id add a text, so
        // header and footer views are skipped.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    /**
     * On a panel list whose first page of 10 has come, searches at once, then scrolls to the end page after page
     * until the load-more footer stops; every row then shown must be the one match.
     */
    protected void searchBeforeTheLastPage(Activity screen, RecyclerView list, String query, String match) throws InterruptedException {
        // Waiting for the first page of 10 means the search starts while later pages are still to
        // come.
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) list.getAdapter();
        waitUntil("the first page", () -> adapter.getAllData().size() == 10);
        type(screen, R.id.input_mobile, query);
        click(screen, R.id.confirm);
        List<String> names = new ArrayList<>();
        waitUntil("the last page", () -> {
            // The list is rebuilt on each poll; replaceFirst strips the label, so "Name : X"
            // becomes "X".
            names.clear();
            for (String name : rowTexts(list, R.id.tv_distribuor_name)) names.add(name.replaceFirst(".*: ", ""));
            // getItemCount also counts the load-more footer, while names counts only rows with a
            // name view, so the two match once the footer is gone; an empty result never matches.
            return !names.isEmpty() && names.size() == adapter.getItemCount();
        });
        // Exactly one row may remain, and it must be the match.
        assertEquals(List.of(match), names);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static void click(Activity screen, int id) {
        View v = screen.findViewById(id);
        // idle runs whatever the click posted to the main looper.
        v.performClick();
        idle();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        // Text of the latest toast shown, or null if there was none.
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent started(Activity screen) {
        // Pops the next intent the screen started, so each intent is returned once.
        return shadowOf(screen).getNextStartedActivity();
    }
}
