/*
 * Lists recharge offers, each row showing an offer's amount and benefit text, and reports taps to
 * the hosting Context through AdapterInterface. The constructor casts the Context to
 * AdapterInterface once, so that Context must implement the interface, or construction throws
 * ClassCastException.
 */
package talvino.mcv.svm.com.svmrecharge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.interfaces.AdapterInterface;
import talvino.mcv.svm.com.svmrecharge.model.RechargeOfferNew;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

public class RecyclerViewAdpterForOffer extends RecyclerView.Adapter<RecyclerViewAdpterForOffer.MyViewHolder> {

    private Context mContext;
    private List<RechargeOfferNew> offerList;
    private AdapterInterface adapterInterface;

    public  class MyViewHolder extends RecyclerView.ViewHolder {
        private MyTextView rupee, detail ;
        private LinearLayout clciklinerar;


        private MyViewHolder(View view) {
            super(view);
            rupee = view.findViewById(R.id.rupee);
            detail = view.findViewById(R.id.detail);
            clciklinerar = view.findViewById(R.id.clciklinerar);

        }
    }


    public RecyclerViewAdpterForOffer(Context mContext, List<RechargeOfferNew> offerList) {
        this.mContext = mContext;
        this.offerList = offerList;
        adapterInterface=(AdapterInterface)mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.offer_recharge_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        RechargeOfferNew offer = offerList.get(position);
        holder.rupee.setText(offer.getAmount());
        holder.detail.setText(offer.getBenefit());

        // Each bind sets a new listener. It sends the position from bind time with the fixed tag
        // "1", so the receiver has to look the offer up in its own list by that position.
        holder.clciklinerar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                adapterInterface.sendCallback(position, "1");
            }
        });

    }


    @Override
    public int getItemCount() {
        return offerList.size();
    }

    private String  getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }
}
