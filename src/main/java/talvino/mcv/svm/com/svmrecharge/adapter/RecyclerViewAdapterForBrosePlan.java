/*
 * Lists recharge plans from planList, showing the amount, long description and validity of each
 * plan. A tap on a row's clickable layout passes that row's index to an AdapterListener. The
 * listener is given in the constructor and can be swapped later with setListener.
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
import talvino.mcv.svm.com.svmrecharge.model.RechargePlanNewData;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

public class RecyclerViewAdapterForBrosePlan extends RecyclerView.Adapter<RecyclerViewAdapterForBrosePlan.MyViewHolder> {
    private Context mContext;
    private List<RechargePlanNewData> planList;
    private AdapterListener mListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private MyTextView rupee,detail,date;
        private LinearLayout clciklinerar;

        private MyViewHolder(View view) {
            super(view);
            rupee = view.findViewById(R.id.rupee);
            detail = view.findViewById(R.id.detail);
            date = view.findViewById(R.id.date);
            clciklinerar = view.findViewById(R.id.clciklinerar);
        }
    }

    public RecyclerViewAdapterForBrosePlan(Context mContext, List<RechargePlanNewData> planList, AdapterListener mListener) {
        this.mContext = mContext;
        this.planList = planList;
        this.mListener = mListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.plan_recharge_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * position is final because the click handler below captures it at bind time.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        RechargePlanNewData rechargeData = planList.get(position);


        String longDesc = rechargeData.getRecharge_long_desc();

        holder.rupee.setText(rechargeData.getRecharge_amount());
        holder.detail.setText(rechargeData.getRecharge_long_desc());
        holder.date.setText(rechargeData.getRecharge_validity());

        // The handler reads mListener when the tap happens, not at bind time, so a listener set
        // with setListener also applies to rows that are already bound.
        holder.clciklinerar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the index the row had when it was bound. A caller looks the plan up with
                // planList.get(index).
                mListener.onClick(position);
            }
        });

    }


    /**
     * Replaces the target of later clicks. A null value here makes the next tap throw.
     */
    public void setListener(AdapterListener mListener) {
        this.mListener = mListener;
    }

    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    public int getItemCount() {
        // The row count follows planList, so changes to the shared list show only after the
        // adapter is notified.
        return planList.size();
    }

    /**
     * Receives the index into planList of the plan that was tapped.
     */
    public interface AdapterListener {

        void onClick(int postion);
    }
}
