/*
 * Drives the splash and login screens under Robolectric and checks the server's state behind them.
 * The splash picks its next screen from the login stored in the preferences, and a login finished
 * in the OTP dialog stores the user under "user_json" and opens that role's home. Each test opens
 * a screen, fills fields with the inherited type and click helpers, then polls with waitUntil for
 * a toast, a dialog or the screen finishing, because server replies arrive asynchronously.
 */
package talvino.mcv.svm.com.svmrecharge;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.distributorpanel.DistributorMainActivity;
import talvino.mcv.svm.com.svmrecharge.fospanel.FosPanelMainActivity;
import talvino.mcv.svm.com.svmrecharge.login.LoginActivity;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.MDistributorHome;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.retailer.RetailerNewActivity;
import talvino.mcv.svm.com.svmrecharge.splash.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start (splash routing) and the login screen: OTP request, OTP check, resend, password eye, forgot password. */
public class StartAndLoginTest extends JobTest {

    /**
     * MOBILES and HOMES are parallel arrays: index i holds one role's mobile and the home screen
     * it must reach, in role-id order from 3 for MD to 6 for RETAILER.
     */
    private static final String[] MOBILES = {MD, DISTRIBUTOR, FOS, RETAILER};
    private static final Class<?>[] HOMES = {MDistributorHome.class, DistributorMainActivity.class, FosPanelMainActivity.class,
            RetailerNewActivity.class};

    @Test
    public void splashOpensLoginWithoutAStoredLoginElseTheHomeOfTheStoredRole() throws Exception {
        // Grants the permissions the splash asks for, as a device user would, before any splash is
        // built.
        shadowOf(AppController.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        // With nothing stored yet, the splash must open the login screen.
        assertEquals(LoginActivity.class.getName(), Start.reached(Robolectric.buildActivity(SplashActivity.class).setup().get())
                .getComponent().getClassName());
        for (int i = 0; i < MOBILES.length; i++) {
            // Each pass overwrites the stored login, so the next splash sees only this role.
            storeLogin(MOBILES[i]);
            assertEquals(HOMES[i].getName(), Start.reached(Robolectric.buildActivity(SplashActivity.class).setup().get())
                    .getComponent().getClassName());
        }
        // A splash destroyed before its wait ends must start nothing; sleeping 4 seconds and then
        // idling gives any delayed start time to run, so a null next activity shows none was
        // started.
        SplashActivity left = Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy().get();
        Thread.sleep(4000);
        idle();
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    @Test
    public void otpLoginStoresTheLoginAndOpensTheHomeOfEachRole() throws Exception {
        for (int i = 0; i < MOBILES.length; i++) {
            LoginActivity login = open(LoginActivity.class);
            Dialog otp = requestOtp(login, MOBILES[i], PASSWORDS[i]);
            assertEquals("OTP sent to your registered mobile number", toast());
            ((EditText) otp.findViewById(R.id.et_otp)).setText(server.lastOtp(MOBILES[i]));
            otp.findViewById(R.id.countinue).performClick();
            // The login screen finishing is the sign that the home screen was started.
            waitUntil("the home", login::isFinishing);
            assertEquals(HOMES[i].getName(), started(login).getComponent().getClassName());
            LoginDataAfterDecryption stored = storedLogin();
            // The stored token must equal the one the server holds for this user.
            assertEquals(server.user(MOBILES[i]).get("Token").getAsString(), stored.getToken());
            // Role ids follow the order of MOBILES: i = 0 (MD) gives 3 and i = 3 (RETAILER) gives
            // 6.
            assertEquals(3 + i, stored.getRoleId());
            assertFalse(otp.isShowing());
        }
    }

    @Test
    public void anInvalidMobileAWrongPasswordAndAWrongOtpAreRefused() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        // Five digits fail the local mobile check, which puts its message on the field as an
        // error.
        type(login, R.id.et_email_mobile, "90000");
        type(login, R.id.et_password, "ret1234");
        click(login, R.id.login_btn);
        assertEquals("Enter Valid mobile no", ((EditText) login.findViewById(R.id.et_email_mobile)).getError().toString());

        type(login, R.id.et_email_mobile, RETAILER);
        type(login, R.id.et_password, "wrong");
        click(login, R.id.login_btn);
        waitUntil("the refusal", () -> "Invalid mobile number or password".equals(toast()));
        // A wrong password must not make the server issue an OTP.
        assertNull(server.lastOtp(RETAILER));

        idle();
        Dialog otp = requestOtp(login, RETAILER, "ret1234");
        ((EditText) otp.findViewById(R.id.et_otp)).setText("000000".equals(server.lastOtp(RETAILER)) ? "111111" : "000000");
        otp.findViewById(R.id.countinue).performClick();
        waitUntil("the refusal", () -> "Invalid OTP".equals(toast()));
        // After a wrong OTP the dialog stays open, the login screen stays, and nothing is stored,
        // so the preference still holds its empty default.
        assertTrue(otp.isShowing());
        assertFalse(login.isFinishing());
        assertEquals("", AppController.getPreferences("user_json", ""));
    }

    @Test
    public void resendOtpSendsANewOneAndTheEyeShowsAndHidesThePassword() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        EditText password = login.findViewById(R.id.et_password);
        // The closed-eye icon reveals the password and shows the open-eye icon, and the open-eye
        // icon hides it again.
        click(login, R.id.img_view_password_hide);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals(View.VISIBLE, login.findViewById(R.id.img_view_password).getVisibility());
        click(login, R.id.img_view_password);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(View.VISIBLE, login.findViewById(R.id.img_view_password_hide).getVisibility());

        Dialog first = requestOtp(login, RETAILER, "ret1234");
        // Kept so the test can show that resend issued a different code.
        String firstOtp = server.lastOtp(RETAILER);
        first.findViewById(R.id.resendOtp).performClick();
        // The second dialog is recognised as a newer dialog that also holds the OTP field, not
        // just any dialog opened later.
        waitUntil("the second OTP dialog", () -> ShadowDialog.getLatestDialog() != first
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_otp) != null);
        assertNotEquals(firstOtp, server.lastOtp(RETAILER));
        Dialog second = ShadowDialog.getLatestDialog();
        ((EditText) second.findViewById(R.id.et_otp)).setText(server.lastOtp(RETAILER));
        second.findViewById(R.id.countinue).performClick();
        waitUntil("the retailer home", login::isFinishing);
        assertEquals(RetailerNewActivity.class.getName(), started(login).getComponent().getClassName());
    }

    @Test
    public void forgotPasswordChecksTheFieldsAndTheServerSendsANewPassword() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        // Tapping the forgot-password text opens an AlertDialog with email and mobile fields.
        click(login, R.id.txt_password);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText email = dialog.findViewById(R.id.input_email), mobile = dialog.findViewById(R.id.input_mobile);
        email.setText("ravi@svm");
        mobile.setText(RETAILER);
        dialog.findViewById(R.id.submit).performClick();
        idle();
        // The first address fails the local email check, and the dotted domain below passes it.
        assertEquals("Enter valid email", email.getError().toString());

        email.setText("ravi@svm.example");
        dialog.findViewById(R.id.submit).performClick();
        waitUntil("the answer", () -> "A new password has been sent to your mobile number".equals(toast()));
        assertFalse(dialog.isShowing());
        // The server has replaced the stored password, so ret1234 no longer matches it.
        assertNotEquals("ret1234", server.user(RETAILER).get("Password").getAsString());
    }

    /** Types mobile and password, taps Login and returns the OTP dialog the reply opens. */
    private Dialog requestOtp(Activity login, String mobile, String password) throws InterruptedException {
        type(login, R.id.et_email_mobile, mobile);
        type(login, R.id.et_password, password);
        click(login, R.id.login_btn);
        // Waits for a dialog that both holds the OTP field and is showing.
        waitUntil("the OTP dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_otp) != null && ShadowDialog.getLatestDialog().isShowing());
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static LoginDataAfterDecryption storedLogin() {
        // Parses what the app stored under user_json with the app's own Gson; when nothing is
        // stored it parses the empty default, which Gson turns into null.
        return AppController.getInstance().getGson().fromJson(AppController.getPreferences("user_json", ""),
                LoginDataAfterDecryption.class);
    }
}
