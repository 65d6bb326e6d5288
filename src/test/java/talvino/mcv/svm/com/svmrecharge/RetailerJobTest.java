package talvino.mcv.svm.com.svmrecharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import talvino.mcv.svm.com.svmrecharge.retailer.BottomMenuFragment;
import talvino.mcv.svm.com.svmrecharge.retailer.RetailerNewActivity;

import static org.junit.Assert.assertEquals;

/** Helpers of the retailer job tests: the home screen's bottom menu, lists, dialogs and recharges made over the wire. */
public abstract class RetailerJobTest extends JobTest {

    protected String token;

    /** Logs the retailer in and opens the retailer home screen, as login does for role 6. */
    protected RetailerNewActivity home() throws Exception {
        token = storeLogin(RETAILER).getToken();
        return open(RetailerNewActivity.class);
    }

    /** A recharge made over the wire with the stored login, as the recharge screens do. */
    protected void recharge(String number, String amount, int operatorId) throws Exception {
        post("Retailer/Makerecharge", "{\"userId\":4,\"RechargeNo\":\"" + number + "\",\"Amount\":\"" + amount
                + "\",\"OperatorId\":\"" + operatorId + "\",\"Token\":\"" + token + "\"}");
    }

    /** Opens the bottom menu from the home screen, taps one of its items and opens the screen it starts. */
    protected <T extends Activity> T fromMenu(RetailerNewActivity home, int item, Class<T> screen) {
        Intent next = tapMenu(home, item);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    protected Intent tapMenu(RetailerNewActivity home, int item) {
        idle();
        click(home, R.id.home_click);
        BottomMenuFragment menu = null;
        for (Fragment f : ((AppCompatActivity) home).getSupportFragmentManager().getFragments())
            if (f instanceof BottomMenuFragment) menu = (BottomMenuFragment) f;
        menu.getDialog().findViewById(item).performClick();
        idle();
        return started(home);
    }

    /** Lays the list out tall enough for every row and returns the row views. */
    protected static List<View> rows(View list) {
        RecyclerView rv = list instanceof RecyclerView ? (RecyclerView) list : (RecyclerView) ((ViewGroup) list).getChildAt(0);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 40000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++)
            if (rv.getChildViewHolder(rv.getChildAt(i)).getItemViewType() == 0) out.add(rv.getChildAt(i));
        return out;
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a row of the list in the latest dialog (the pickers' dialog_main). */
    protected static void pick(int position) {
        ListView lv = dialog().findViewById(R.id.custom_list);
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        idle();
    }

    /** Waits for the reply to the request just sent: the progress dialog CommonAsyncTask shows goes away. */
    protected void replied() throws InterruptedException {
        waitUntil("the reply", () -> !(dialog() instanceof android.app.ProgressDialog) || !dialog().isShowing());
    }
}
