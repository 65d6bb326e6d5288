package talvino.mcv.svm.com.svmrecharge;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.splash.SplashActivity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the stand-in server, then SplashActivity under Robolectric (the app's host here), doing for the
 * host only what a device does: it grants the permissions the splash asks for. Prints the screen the app
 * reaches and its texts. Run: mvn -B test -Dtest=Start (not part of the normal test run).
 */
public class Start extends JobTest {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + System.getProperty("svm.base_url"));
        shadowOf(AppController.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("screen: " + splash.getClass().getSimpleName());
        Intent next = reached(splash);
        assertNotNull("the splash opened no screen", next);
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        idle();
        System.out.println("screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    /** What the splash starts once its wait is over. */
    static Intent reached(Activity splash) throws InterruptedException {
        for (int i = 0; i < 300 && !splash.isFinishing(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
        return shadowOf(splash).getNextStartedActivity();
    }

    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().length() > 0 ? t.getText().toString() : v instanceof EditText && t.getHint() != null ? "[" + t.getHint() + "]" : "";
            if (!text.isEmpty()) {
                System.out.println("  " + text);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
