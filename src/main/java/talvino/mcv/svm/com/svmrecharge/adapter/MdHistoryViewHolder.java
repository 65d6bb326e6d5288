/*
 * Fills one distributor_item_row card from a DataForDistributorList and connects its withdraw and
 * recharge buttons to the master distributor screens. The views are looked up once in the
 * constructor, while setData sets four grey-labelled lines and replaces both click listeners each
 * time, so a reused row acts on the item it now shows. Both clicks forward stringData as
 * dataforgoinListMain and then finish the hosting activity.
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
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.MDRechargeActivity;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.MDWidrawActvity;
import talvino.mcv.svm.com.svmrecharge.model.DataForDistributorList;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

class MdHistoryViewHolder extends BaseViewHolder<DataForDistributorList> {
    public MyTextView tv_distribuor_name;
    public MyTextView tv_distributor_shop_name ;
    public MyTextView tv_mobile;
    public MyTextView tv_balance;
    public CardView cardView;
    public MyTextView witdraw;
    public MyTextView recharge;
    String stringData;
    Context context;
    public MdHistoryViewHolder(ViewGroup parent, Context activity, String stringData) {
        super(parent, R.layout.distributor_item_row);
        tv_distribuor_name = $(R.id.tv_distribuor_name);
        tv_distributor_shop_name = $(R.id.tv_distributor_shop_name);
        tv_mobile=$(R.id.tv_mobile);
        tv_balance=$(R.id.tv_balance);
        cardView=$(R.id.card_view);
        witdraw=$(R.id.witdraw);
        // recharge is bound to the view whose id is login.
        recharge=$(R.id.login);
        context=activity;
        this.stringData=stringData;


    }

    /**
     * Returns the text inside a font tag, e.g. ("Balance : ", "#9E9E9E") yields <font
     * color=#9E9E9E>Balance : </font>, which Html.fromHtml later colors.
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }
    @Override
    public void setData(DataForDistributorList data) {

        String c1 = "#9E9E9E";
        String name = "Name : ";
        String shop_name = "Shop Name : ";
        String mob="Mobile : ";
        String balance="Balance : ";

        String colored_name = getColoredSpanned(name, c1);
        String colored_shop_name = getColoredSpanned(shop_name, c1);
        String colored_mob = getColoredSpanned(mob, c1);
        String colored_bal = getColoredSpanned(balance, c1);

        // Label markup and the raw value are parsed together, so markup in the value is
        // interpreted as well, and a null value is shown as null.
        tv_distribuor_name.setText(Html.fromHtml(colored_name+ " "+data.getName()));
        tv_distributor_shop_name.setText(Html.fromHtml(colored_shop_name+ " " +data.getCompanyName()));
        tv_balance.setText(Html.fromHtml(colored_bal+ " " +data.getBalance()));
        tv_mobile.setText(Html.fromHtml(colored_mob+ " "+data.getMobile()));

        witdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String dataforgoinListMain=stringData;
                String user_id = String.valueOf(data.getUserId());
                // Opens MDWidrawActvity with the row's user id as the string extra userId, then
                // finishes the current screen; context must be an AppCompatActivity for that cast.
                context.startActivity(new Intent(context, MDWidrawActvity.class).putExtra("userId",user_id)
                        .putExtra("dataforgoinListMain",stringData));
                ((AppCompatActivity) context).finish();

            }
        });

        recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String dataforgoinListMain=stringData;
                String mobile = data.getMobile();
                String roleId=String.valueOf(data.getRoleId());
                    // MDRechargeActivity gets the row's mobile, its role id as a string and
                    // stringData, after which this screen is finished and so leaves the back
                    // stack.
                    context.startActivity(new Intent(context, MDRechargeActivity.class)
                            .putExtra("mobile",mobile)
                            .putExtra("roleId",roleId)
                            .putExtra("dataforgoinListMain",stringData));
                    ((AppCompatActivity) context).finish();
            }
        });

    }
}
