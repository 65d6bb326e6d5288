/*
 * Binds one distributor row, showing the name, shop name, mobile and balance as colored labels,
 * and wires two buttons that leave the list. Withdraw starts WidrawActvity with the user id, and
 * recharge starts DRechargeActivity with the mobile and role id. Both pass on the string the
 * adapter was given and then finish the hosting activity. The holder uses the context it was given
 * as an AppCompatActivity, so it must be created with one.
 */
package talvino.mcv.svm.com.svmrecharge.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.distributorpanel.DRechargeActivity;
import talvino.mcv.svm.com.svmrecharge.distributorpanel.WidrawActvity;
import talvino.mcv.svm.com.svmrecharge.model.DataForDistributorList;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

class DistributorListViewHolder extends BaseViewHolder<DataForDistributorList> {

    public  MyTextView tv_distribuor_name,tv_distributor_shop_name,tv_mobile,tv_balance;
    public MyTextView witdraw,recharge;
    Context context;
    public CardView cardView;
    /**
     * The value given to the adapter, sent on unchanged as the dataforgoinListMain extra by both
     * buttons.
     */
    String stringData;

    public DistributorListViewHolder(ViewGroup parent, Context context,String stringDataInt) {
        super(parent, R.layout.distributor_item_row);
        tv_distribuor_name = (MyTextView)c(R.id.tv_distribuor_name);
        tv_distributor_shop_name = (MyTextView)c(R.id.tv_distributor_shop_name);
        tv_mobile = (MyTextView)c(R.id.tv_mobile);
        tv_balance = (MyTextView)c(R.id.tv_balance);
        cardView  = (CardView)c(R.id.card_view);
        witdraw  = (MyTextView) c(R.id.witdraw);
        // The recharge button is the view with id login in distributor_item_row.
        recharge  = (MyTextView)c(R.id.login);
        this.context = context;
        stringData = stringDataInt;
    }

    private String getColoredSpanned(String text, String color)
    {
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    public void setData(final DataForDistributorList data) {

        // Each label is font-tag HTML, and values are joined after a space by concatenation, so a
        // null field shows as null.
        String dateColor =  getColoredSpanned("Name : ","#9E9E9E");
        String reamount = getColoredSpanned("Shop Name : ","#9E9E9E");
        String mobile = getColoredSpanned("Mobile : ","#9E9E9E");
        String txid = getColoredSpanned("Balance : ","#9E9E9E");

        tv_distribuor_name.setText(Html.fromHtml(dateColor+" "+data.getName()));
        tv_distributor_shop_name.setText(Html.fromHtml(reamount+" "+data.getCompanyName()));
        tv_balance.setText(Html.fromHtml(txid+" "+data.getBalance()));
        tv_mobile.setText(Html.fromHtml(mobile+" "+data.getMobile()));
        // New listeners are set on every bind and capture the current data, so a reused row acts
        // on the distributor it now shows.
        witdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobileString = stringData;
                // The user id is sent as a String extra, so the receiving activity must read
                // userId as a string.
                String id = String.valueOf(data.getUserId());
                // The activity is started first, and the hosting activity is then finished, so
                // Back from the withdraw screen does not return to this list. The cast fails if
                // the context is not an AppCompatActivity.
                context.startActivity(new Intent(context,WidrawActvity.class)
                        .putExtra("userId",id)
                        .putExtra("dataforgoinListMain",mobileString)
                ); ((AppCompatActivity) context).finish();

            }
        });
        recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String stringDataIntnet = stringData;
                String mobile = data.getMobile();
                // The role id travels as a String extra next to the mobile, under the keys roleId
                // and mobile.
                String roleID = String.valueOf(data.getRoleId());

                // As with withdraw, the list activity is finished after starting the recharge
                // screen, and this depends on the context being an AppCompatActivity.
                context.startActivity(new Intent(context,DRechargeActivity.class)
                                .putExtra("mobile",mobile)
                                .putExtra("roleId",roleID)
                                .putExtra("dataforgoinListMain",stringDataIntnet)
                );
              ((AppCompatActivity) context).finish();
            }
        });
    }
}
