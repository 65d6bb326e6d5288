/*
 * Shows a bottom-sheet menu for the retailer screens. onCreateView inflates the layout, binds its
 * views with ButterKnife, and fills the name and email rows from a stored JSON login record. Every
 * menu icon goes through submitClick, which plays a bounce animation on the tapped view, starts
 * the matching screen or store page, and usually dismisses the sheet. The logout branch also
 * clears the stored preferences and finishes the host activity. Bound view fields are only usable
 * between onCreateView and onDestroyView, where the Unbinder from bind is released.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.activity.AboutUsActivity;
import talvino.mcv.svm.com.svmrecharge.activity.ContactUsActivity;
import talvino.mcv.svm.com.svmrecharge.activity.ReferAndEarnActivity;
import talvino.mcv.svm.com.svmrecharge.activity.ResetPasswordActivity;
import talvino.mcv.svm.com.svmrecharge.activity.ResetPinActivity;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.login.LoginActivity;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

/**
 * Bottom sheet whose menu entries all call the single submitClick handler.
 */
public class BottomMenuFragment extends BottomSheetDialogFragment {


    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by unbind, so these must not
     * be touched outside the view's lifetime.
     */
    @BindView(R.id.home)
    ImageView home;
    @BindView(R.id.top_transaction)
    ImageView topTransaction;
    @BindView(R.id.histroy)
    ImageView histroy;
    @BindView(R.id.report)
    ImageView report;
    @BindView(R.id.sms)
    ImageView sms;
    @BindView(R.id.user)
    ImageView user;
    @BindView(R.id.prepaidrecharge)
    ImageView prepaidrecharge;
    @BindView(R.id.resetpassword)
    ImageView resetpassword;
    @BindView(R.id.refer)
    ImageView refer;
    @BindView(R.id.contactus)
    ImageView contactus;
    @BindView(R.id.about_us)
    ImageView aboutUs;
    @BindView(R.id.update)
    ImageView update;
    @BindView(R.id.logout)
    ImageView logout;
    /**
     * Kept from onCreateView so onDestroyView can release the bindings; it is dereferenced there
     * with no null check, so onCreateView must have run first.
     */
    Unbinder unbinder;
    @BindView(R.id.bottom_sheet)
    LinearLayout bottomSheet;
    @BindView(R.id.news)
    ImageView news;
    @BindView(R.id.resetPin)
    ImageView resetPin;
    @BindView(R.id.paymntList)
    LinearLayout paymntList;
    @BindView(R.id.name)
    MyTextView name;
    @BindView(R.id.email)
    MyTextView email;
    @BindView(R.id.sim_book_image)
    ImageView simBookImage;

    /**
     * A public no-argument constructor lets the framework recreate the fragment, for example after
     * a configuration change.
     */
    public BottomMenuFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_menu_layout, container, false);
        // Binding has to come before getUserData, because that method writes into the bound name
        // and email views.
        unbinder = ButterKnife.bind(this, view);
        getUserData();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references and click listeners so the destroyed view tree no longer
        // points back at this fragment.
        unbinder.unbind();
    }

    /**
     * Parses the stored login JSON into LoginDataAfterDecryption and shows the user's name and
     * email; with no stored record the two text views keep their layout defaults.
     */
    private void getUserData() {
        // Skips parsing when "user_json" is missing or empty, which avoids handing an empty string
        // to Gson.
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String loginData = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption loginDataAfterDecryption = AppController.getInstance().getGson().fromJson(loginData, LoginDataAfterDecryption.class);
            String roleId = String.valueOf(loginDataAfterDecryption.getRoleId());
            String name1 = loginDataAfterDecryption.getName();
            // A null name or email from the parsed record is passed straight to setText.
            name.setText(name1);
            email.setText(loginDataAfterDecryption.getEmail());

        }
    }

    /**
     * One handler for every bound id; it branches on the clicked view's id.
     */
    @OnClick({R.id.news, R.id.report, R.id.top_transaction, R.id.histroy, R.id.sim_book_image, R.id.home, R.id.sms, R.id.user, R.id.prepaidrecharge, R.id.resetpassword, R.id.refer, R.id.contactus, R.id.about_us, R.id.update, R.id.logout, R.id.paymntList, R.id.resetPin})
    public void submitClick(View view) {
        switch (view.getId()) {
            case R.id.home:
                // Home only animates. It then breaks out, so the sheet is still dismissed.
                home.startAnimation(AnimationUtils.loadAnimation(home.getContext(), R.anim.bounce));
                break;
            case R.id.histroy:

                histroy.startAnimation(AnimationUtils.loadAnimation(histroy.getContext(), R.anim.bounce));
                // The history screen receives its paging values as strings: start "1", end "20",
                // operator "0".
                startActivity(new Intent(getActivity(), RetailerHitoryActivity.class).putExtra("startpage", "1").putExtra("endpage", "20").putExtra("operatorId", "0"));
                break;
            case R.id.resetpassword:
                resetpassword.startAnimation(AnimationUtils.loadAnimation(resetpassword.getContext(), R.anim.bounce));
                startActivity(new Intent(getActivity(), ResetPasswordActivity.class).putExtra("activityName", "Retailer"));
                break;
            case R.id.logout:
                logout.startAnimation(AnimationUtils.loadAnimation(logout.getContext(), R.anim.bounce));

                // When no login record is stored, logout does nothing beyond the animation, but
                // the break still dismisses the sheet.
                if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")){
                    // clear() removes every key in this preference file, not only "user_json".
                    // commit() writes synchronously, so the data is gone before LoginActivity
                    // starts.
                    AppController.getInstance().getPreferenceEditor().clear().commit();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    // Finishing the host activity keeps Back from returning to the logged-in
                    // screen.
                    getActivity().finish();
                }
                break;
            case R.id.prepaidrecharge:
                prepaidrecharge.startAnimation(AnimationUtils.loadAnimation(prepaidrecharge.getContext(), R.anim.bounce));
                startActivity(new Intent(getActivity(), RetailerWebSmsRecharge.class));
                break;
            case R.id.sim_book_image:
                simBookImage.startAnimation(AnimationUtils.loadAnimation(simBookImage.getContext(), R.anim.bounce));
                startActivity(new Intent(getActivity(), SimBookingActivity.class));
                break;
            case R.id.update:
                update.startAnimation(AnimationUtils.loadAnimation(update.getContext(), R.anim.bounce));
                String appPackageName = getActivity().getPackageName();
                try {
                    // The market: scheme opens the installed store app on this app's own package
                    // page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    // Both update paths return instead of breaking, so dismiss() is skipped and
                    // the sheet stays open.
                    return;
                } catch (ActivityNotFoundException anfe) {
                    // No Play Store app installed, open the store page in a browser
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    return;
                }
            case R.id.contactus:
                contactus.startAnimation(AnimationUtils.loadAnimation(contactus.getContext(), R.anim.bounce));
                startActivity(new Intent(getActivity(), ContactUsActivity.class));
                break;
            case R.id.user:

                user.startAnimation(AnimationUtils.loadAnimation(user.getContext(), R.anim.bounce));
                startActivity(new Intent(getActivity(), RetailerProfileActivity.class));
                break;
            case R.id.sms:
                sms.startAnimation(AnimationUtils.loadAnimation(sms.getContext(), R.anim.bounce));
                startActivity(new Intent(getActivity(), AddPaymnetRequestActivity.class).putExtra("activityName", "retailer"));
                break;
            case R.id.refer:
                refer.startAnimation(AnimationUtils.loadAnimation(refer.getContext(), R.anim.bounce));
                startActivity(new Intent(getActivity(), ReferAndEarnActivity.class).putExtra("Dth", "Refer & Earn"));
                break;
            case R.id.news:
                news.startAnimation(AnimationUtils.loadAnimation(news.getContext(), R.anim.bounce));
                startActivity(new Intent(getActivity(), RetailerNewsActivity.class));
                break;
            case R.id.paymntList:
                paymntList.startAnimation(AnimationUtils.loadAnimation(paymntList.getContext(), R.anim.bounce));
                startActivity(new Intent(getActivity(), RetailerPaymnetRequestList.class));
                break;
            case R.id.report:
                report.startAnimation(AnimationUtils.loadAnimation(report.getContext(), R.anim.bounce));
                // Reports use a wider page than history: end "100" and operator "-1", compared
                // with "20" and "0".
                startActivity(new Intent(getActivity(), ActvityReportsRetailer.class).putExtra("startpage", "1").putExtra("endpage", "100").putExtra("operatorId", "-1"));

                break;
            case R.id.about_us:
                aboutUs.startAnimation(AnimationUtils.loadAnimation(aboutUs.getContext(), R.anim.bounce));
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.top_transaction:
                topTransaction.startAnimation(AnimationUtils.loadAnimation(topTransaction.getContext(), R.anim.bounce));
                startActivity(new Intent(getActivity(), HistoryActivity.class));
                break;
            case R.id.movie_ticket:
                startActivity(new Intent(getActivity(), ComplaintStatusActivty.class).putExtra("Dth", "Movie Ticket Booking"));
                break;
            case R.id.trainTicket:
                startActivity(new Intent(getActivity(), ComplaintStatusActivty.class).putExtra("Dth", "Train Ticket Booking"));
                break;
            case R.id.resetPin:
                resetPin.startAnimation(AnimationUtils.loadAnimation(resetPin.getContext(), R.anim.bounce));
                // The "Retailer" activityName extra matches the one passed for password reset.
                startActivity(new Intent(getActivity(), ResetPinActivity.class).putExtra("activityName", "Retailer"));
                break;
            default:
                // Ids with no case leave without dismissing the sheet.
                return;
        }
        // Reached by every branch that breaks, so the sheet closes once the new screen has been
        // started.
        dismiss();
    }


}
