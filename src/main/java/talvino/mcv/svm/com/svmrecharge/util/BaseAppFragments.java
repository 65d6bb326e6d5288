package talvino.mcv.svm.com.svmrecharge.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import talvino.mcv.svm.com.svmrecharge.R;

public class BaseAppFragments extends Fragment {

    /**
     * Checks internet connectivity
     */
    public boolean isInternetOn() {

        // getActivity() is null once the fragment is detached, so call this only while the
        // fragment is attached.
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if ((connectivityManager.getActiveNetworkInfo() != null)
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * opens new Fragment on the given fragment
     *
     * @param activity The activity whose fragment manager performs the replacement.
     * @param fragment The fragment to be added.
     */
    public void replaceFragment(FragmentActivity activity, Fragment fragment, String tag,
                                boolean isBackStackEnabled) {

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replaces whatever is in layout_container and, when isBackStackEnabled is set, records the
        // transaction, so Back restores the previous fragment.
        transaction.replace(R.id.layout_container, fragment, tag);
        if (isBackStackEnabled) {
            transaction.addToBackStack(null);
        }
        // commit() throws IllegalStateException if the activity has already saved its state.
        transaction.commit();

    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

}
