/*
 * Contact screen whose text views hold a customer-care number, a WhatsApp number, and six dealer
 * and six customer entries. Tapping any of them opens the phone dialer with a number taken from
 * that view's text. One handler, setClick, serves all fifteen clickable ids and switches on the
 * view id; the float_back button and the action-bar up arrow leave the screen instead. The numbers
 * come only from the layout text as displayed, so changing what is dialled means changing that
 * text. ACTION_DIAL only fills in the dialer, so the user still places the call.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

public class DTHCustomerCareActivity extends AppCompatActivity {

    /**
     * All views are bound by ButterKnife in onCreate and are null before that.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.customerCare)
    MyTextView customerCare;
    @BindView(R.id.whatsApp)
    MyTextView whatsApp;
    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.general_appbar)
    AppBarLayout generalAppbar;
    @BindView(R.id.dealer)
    MyTextView dealer;
    @BindView(R.id.dealer1)
    MyTextView dealer1;
    @BindView(R.id.dealer2)
    MyTextView dealer2;
    @BindView(R.id.dealer3)
    MyTextView dealer3;
    @BindView(R.id.dealer4)
    MyTextView dealer4;
    @BindView(R.id.dealer5)
    MyTextView dealer5;
    @BindView(R.id.customer)
    MyTextView customer;
    @BindView(R.id.customer1)
    MyTextView customer1;
    @BindView(R.id.customer2)
    MyTextView customer2;
    @BindView(R.id.customer3)
    MyTextView customer3;
    @BindView(R.id.customer4)
    MyTextView customer4;
    @BindView(R.id.customer5)
    MyTextView customer5;
    private Context context;

    /**
     * Makes toolbar the action bar with a white title and an up arrow that is re-enabled on every
     * fragment back-stack change.
     */
    private Toolbar getToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        });
        return toolbar;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dthcustomer_care);
        // Binding also attaches setClick to the fifteen ids listed in its OnClick annotation.
        ButterKnife.bind(this);
        context = this;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow is handled like a back press.
            case android.R.id.home:
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // Dealer and customer entries read "label-number"; only the number part is dialled.
    @OnClick({R.id.float_back, R.id.customerCare, R.id.whatsApp, R.id.dealer, R.id.dealer1, R.id.dealer2, R.id.dealer3, R.id.dealer4, R.id.dealer5, R.id.customer, R.id.customer1, R.id.customer2, R.id.customer3, R.id.customer4, R.id.customer5})
    public void setClick(View view) {
        // Every case except float_back ends with one ACTION_DIAL start, and break keeps a tap from
        // falling through to the next number.
        switch (view.getId()) {
            case R.id.float_back:
                onBackPressed();
                break;
            case R.id.customerCare:
                // The whole text is used as the number; for example "1800 200" becomes the URI
                // "tel:1800 200".
                String d = customerCare.getText().toString();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + d));
                startActivity(intent);
                break;
            case R.id.whatsApp:
                // This case also only opens the dialer, with the view's full text as the number.
                String what = whatsApp.getText().toString();
                Intent wp = new Intent(Intent.ACTION_DIAL);
                wp.setData(Uri.parse("tel:" + what));
                startActivity(wp);
                break;

            case R.id.dealer:
                // split("-") on "Sales-98765 43210" gives ["Sales", "98765 43210"], and element 1
                // is dialled; with more hyphens, as in "Sales-987-654", only "987" is dialled. The
                // text needs at least one hyphen, since without one split returns a single element
                // and reading index 1 throws ArrayIndexOutOfBoundsException.
                String dealer1 = dealer.getText().toString();
                String trim = dealer1.split("-")[0];
                String dealerNo = dealer1.split("-")[1];
                Intent sendDealer = new Intent(Intent.ACTION_DIAL);
                sendDealer.setData(Uri.parse("tel:" + dealerNo));
                startActivity(sendDealer);
                break;
            case R.id.dealer1:
                // The local String dealer1 declared in the dealer case stays in scope for the rest
                // of the switch and hides the field, so the field is reached through this.
                String dealer11 = this.dealer1.getText().toString();
                String dealertrim1 = dealer11.split("-")[0];
                String dealerNo11 = dealer11.split("-")[1];
                Intent sendDealer1 = new Intent(Intent.ACTION_DIAL);
                sendDealer1.setData(Uri.parse("tel:" + dealerNo11));
                startActivity(sendDealer1);
                break;
            case R.id.dealer2:
                // The new local shares the field's name, and a local is already in scope inside
                // its own initializer, so this.dealer2 is needed to read the field.
                String dealer2 = this.dealer2.getText().toString();
                String dealertrim = dealer2.split("-")[0];
                String dealerNo2 = dealer2.split("-")[1];
                Intent sendDealer2 = new Intent(Intent.ACTION_DIAL);
                sendDealer2.setData(Uri.parse("tel:" + dealerNo2));
                startActivity(sendDealer2);
                break;
            case R.id.dealer3:
                String dealer3 = this.dealer3.getText().toString();
                String dealertrim3 = dealer3.split("-")[0];
                String dealerNo3 = dealer3.split("-")[1];
                Intent sendDealer3 = new Intent(Intent.ACTION_DIAL);
                sendDealer3.setData(Uri.parse("tel:" + dealerNo3));
                startActivity(sendDealer3);
                break;
            case R.id.dealer4:
                String dealer4 = this.dealer4.getText().toString();
                String dealertrim4 = dealer4.split("-")[0];
                String dealerNo4 = dealer4.split("-")[1];
                Intent sendDealer4 = new Intent(Intent.ACTION_DIAL);
                sendDealer4.setData(Uri.parse("tel:" + dealerNo4));
                startActivity(sendDealer4);
                break;
            case R.id.dealer5:
                String dealer5 = this.dealer5.getText().toString();
                String dealertrim5 = dealer5.split("-")[0];
                String dealerNo5 = dealer5.split("-")[1];
                Intent sendDealer5 = new Intent(Intent.ACTION_DIAL);
                sendDealer5.setData(Uri.parse("tel:" + dealerNo5));
                startActivity(sendDealer5);
                break;
            case R.id.customer:
                // Customer entries follow the dealer rule: the text after the first hyphen, up to
                // any second one, is dialled.
                String customer6 = this.customer.getText().toString();
                String customertrim = customer6.split("-")[0];
                String customerNo = customer6.split("-")[1];
                Intent sendCustomer = new Intent(Intent.ACTION_DIAL);
                sendCustomer.setData(Uri.parse("tel:" + customerNo));
                startActivity(sendCustomer);
                break;
            case R.id.customer1:
                String customer7 = this.customer1.getText().toString();
                String customertrim1 = customer7.split("-")[0];
                String customerNo1 = customer7.split("-")[1];
                Intent sendCustomer1 = new Intent(Intent.ACTION_DIAL);
                sendCustomer1.setData(Uri.parse("tel:" +customerNo1));
                startActivity(sendCustomer1);
                break;
            case R.id.customer2:
                // customer2 to customer5 repeat the pattern with their own views, each local named
                // like its field and so read through this.
                String customer2 = this.customer2.getText().toString();
                String customertrim2 = customer2.split("-")[0];
                String customerNo2 = customer2.split("-")[1];
                Intent sendCustomer2 = new Intent(Intent.ACTION_DIAL);
                sendCustomer2.setData(Uri.parse("tel:" +customerNo2));
                startActivity(sendCustomer2);
                break;
            case R.id.customer3:
                String customer3 = this.customer3.getText().toString();
                String customertrim3 = customer3.split("-")[0];
                String customerNo3 = customer3.split("-")[1];
                Intent sendCustomer3 = new Intent(Intent.ACTION_DIAL);
                sendCustomer3.setData(Uri.parse("tel:" +customerNo3));
                startActivity(sendCustomer3);
                break;
            case R.id.customer4:
                String customer4 = this.customer4.getText().toString();
                String customertrim4 = customer4.split("-")[0];
                String customerNo4 = customer4.split("-")[1];
                Intent sendCustomer4 = new Intent(Intent.ACTION_DIAL);
                sendCustomer4.setData(Uri.parse("tel:" +customerNo4));
                startActivity(sendCustomer4);
                break;
            case R.id.customer5:
                // The switch has no default; every id in the OnClick list has its own case.
                String customer5 = this.customer5.getText().toString();
                String customertrim5 = customer5.split("-")[0];
                String customerNo5 = customer5.split("-")[1];
                Intent sendCustomer5 = new Intent(Intent.ACTION_DIAL);
                sendCustomer5.setData(Uri.parse("tel:" +customerNo5));
                startActivity(sendCustomer5);
                break;
        }

    }

}
