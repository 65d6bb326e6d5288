/*
 * Base screen with two helpers: one puts a fragment into the layout_container view of a given
 * activity and can record that on the back stack, and the other shows a short toast using this
 * activity as context.
 */
package talvino.mcv.svm.com.svmrecharge;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

public class BaseActivity extends AppCompatActivity {

    /**
     * Replaces whatever is in layout_container with the fragment.
     */
    public void addFragment(FragmentActivity activity, Fragment fragment, String tag, boolean addToBackStack) {
        // The transaction comes from the activity passed in, which need not be this one.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.layout_container, fragment, tag);
        if (addToBackStack) {
            // A null name leaves the back-stack entry unnamed; pressing Back then undoes the
            // replace.
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
