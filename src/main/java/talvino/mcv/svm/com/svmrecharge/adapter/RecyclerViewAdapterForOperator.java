/*
 * Shows one card per operator, with its logo and name, for a single service type, and opens that
 * service's screen when a card is tapped. The constructor fixes the list and rechargeId.
 * onBindViewHolder fills each row and attaches a click listener that branches on rechargeId and
 * passes the tapped operator's details on as Intent extras. The operator field is shared by every
 * bind and every click, so each branch reloads the operator from operatorList at the bound
 * position before reading it. Picasso fetches each logo by appending the item's image path to a
 * fixed base address and shows a placeholder until it arrives.
 */
package talvino.mcv.svm.com.svmrecharge.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.squareup.picasso.Picasso;

import java.util.List;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.interfaces.AdapterInterface;
import talvino.mcv.svm.com.svmrecharge.model.OperatorDataAfterDecrypt;
import talvino.mcv.svm.com.svmrecharge.model.SquareImageView;
import talvino.mcv.svm.com.svmrecharge.retailer.MoneyTransfer;
import talvino.mcv.svm.com.svmrecharge.retailer.RetailerDthActivity;
import talvino.mcv.svm.com.svmrecharge.retailer.RetailerElcetricityActivity;
import talvino.mcv.svm.com.svmrecharge.retailer.RetailerLoanPaymnetActivity;
import talvino.mcv.svm.com.svmrecharge.retailer.RetailerPaytmCashActivity;
import talvino.mcv.svm.com.svmrecharge.retailer.RetailerRechargeActivity;
import talvino.mcv.svm.com.svmrecharge.retailer.WaterBillActivity;
import talvino.mcv.svm.com.svmrecharge.util.MyTextViewBold;

public class RecyclerViewAdapterForOperator extends RecyclerView.Adapter<RecyclerViewAdapterForOperator.MyViewHolder> {
    private Context mContext;
    private AdapterInterface adapterInterface;
    private OperatorDataAfterDecrypt operator;
    /**
     * Chooses the screen a tap opens: 0 and 2 open the recharge screen and pass the number on as a
     * string, 1 opens DTH, 3 electricity, 6 loan payment, 7 Paytm cash, 9 water bill and 4 money
     * transfer. Any other value makes a tap only play the bounce animation.
     */
    private int rechargeId;
    private List<OperatorDataAfterDecrypt> operatorList;

    /**
     * mContext is used both for image loading and for starting the next screen.
     */
    public RecyclerViewAdapterForOperator(Context mContext, List<OperatorDataAfterDecrypt> operatorList, int rechargeId) {
        this.mContext = mContext;
        this.rechargeId = rechargeId;
        this.operatorList = operatorList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_ite_oerator, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // operator is one shared field that every bind overwrites. The click branches therefore
        // re-read operatorList at the captured position rather than trusting it.
        operator = operatorList.get(position);

        // The click listener captures url and forwards it as operatorImage, so the next screen
        // gets the relative image path and not the full address.
        String url = operator.getImageUrl();
        String id = String.valueOf(operator.getProviderId());
        String title = operator.getName();
        holder.operator_name.setText(title);

        // The full address is the fixed base plus the item's relative path. icon1 shows while
        // loading, and the holder's previous image is replaced when a recycled row is rebound.
        Picasso.with(mContext).load("https://www.shop.example/includes/img/operator/" + url)
                .placeholder(R.drawable.icon1).into(holder.thumbnail);

        // A fresh listener replaces the old one each time a recycled holder is rebound, so a tap
        // acts on the position from the latest bind.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bounce starts on the card before the next activity is launched.
                holder.cardView.startAnimation(AnimationUtils.loadAnimation(holder.cardView.getContext(), R.anim.bounce));
                // Open the screen that belongs to this adapter's service type
                if (rechargeId == 1) {
                    // DTH extras: optId comes from getId, not from the providerId read at bind.
                    // Despite the local names, the maxdigit extra receives getMaxDigit and the
                    // mindigit extra receives getMinDigit.
                    operator = operatorList.get(position);
                    String id = String.valueOf(operator.getId());
                    String nameOpt = operator.getName();
                    String min_digit = String.valueOf(operator.getMaxDigit());
                    String max_digit = String.valueOf(operator.getMinDigit());
                    mContext.startActivity(new Intent(mContext, RetailerDthActivity.class).putExtra("optId", id)
                            .putExtra("name", nameOpt).putExtra("maxdigit", min_digit).putExtra("mindigit", max_digit)
                            .putExtra("operatorImage",url));
                } else if (rechargeId == 0) {
                    // Mobile recharge passes the ROffer and plan codes. The string "0" under
                    // rechargeId is the only thing that separates it from branch 2, which opens
                    // the same activity.
                    operator = operatorList.get(position);
                    String optId = String.valueOf(operator.getId());
                    String optId1 = operator.getName();
                    String ROfferCode = operator.getROfferCode();
                    String rechargePlanCode = operator.getRecPlanCode();
                    mContext.startActivity(new Intent(mContext, RetailerRechargeActivity.class).putExtra("optId", optId)
                            .putExtra("name", optId1).putExtra("ROfferCode", ROfferCode).putExtra("rechargePlanCode", rechargePlanCode)

                            .putExtra("rechargeId", "0")
                            .putExtra("operatorImage",url));
                } else if (rechargeId == 2) {
                    // Same extras as branch 0 except rechargeId, which is the string "2".
                    operator = operatorList.get(position);
                    String optId = String.valueOf(operator.getId());
                    String optId2 = operator.getName();
                    String ROfferCode = operator.getROfferCode();
                    String rechargePlanCode = operator.getRecPlanCode();
                    mContext.startActivity(new Intent(mContext, RetailerRechargeActivity.class).putExtra("optId", optId)
                            .putExtra("name", optId2).putExtra("ROfferCode", ROfferCode).putExtra("rechargePlanCode", rechargePlanCode)

                            .putExtra("rechargeId", "2")
                            .putExtra("operatorImage",url));

                } else if (rechargeId == 3) {
                    // Electricity uses the same crossed local names as the DTH branch: maxdigit
                    // still carries getMaxDigit and mindigit carries getMinDigit.
                    operator = operatorList.get(position);
                    String optId = String.valueOf(operator.getId());
                    String optid3 = operator.getName();
                    String min_digit = String.valueOf(operator.getMaxDigit());
                    String max_digit = String.valueOf(operator.getMinDigit());
                    mContext.startActivity(new Intent(mContext, RetailerElcetricityActivity.class).putExtra("optId", optId)
                            .putExtra("name", optid3).putExtra("maxdigit", min_digit).putExtra("mindigit", max_digit)
                            .putExtra("operatorImage",url));

                } else if (rechargeId == 6) {
                    // Loan payment sends the same set of extras as electricity, with local names
                    // that match their getters.
                    operator = operatorList.get(position);

                    String optId = String.valueOf(operator.getId());
                    String optid4 = operator.getName();
                    String max_digit = String.valueOf(operator.getMaxDigit());
                    String min_digit = String.valueOf(operator.getMinDigit());
                    mContext.startActivity(new Intent(mContext, RetailerLoanPaymnetActivity.class).putExtra("optId", optId)
                            .putExtra("name", optid4).putExtra("maxdigit", max_digit).putExtra("mindigit", min_digit)
                            .putExtra("operatorImage",url));

                } else if (rechargeId == 7) {
                    // Paytm cash needs only the id, the name and the image path.
                    operator = operatorList.get(position);
                    String optId = String.valueOf(operator.getId());
                    String optId1 = operator.getName();
                    mContext.startActivity(new Intent(mContext, RetailerPaytmCashActivity.class).putExtra("optId", optId)
                            .putExtra("name", optId1)
                            .putExtra("operatorImage",url));

                } else if (rechargeId == 9) {
                    operator = operatorList.get(position);
                    String optId = String.valueOf(operator.getId());
                    String optId1 = operator.getName();
                    mContext.startActivity(new Intent(mContext, WaterBillActivity.class).putExtra("optId", optId)
                            .putExtra("name", optId1)
                            .putExtra("operatorImage",url));

                } else if (rechargeId == 4) {
                    // Money transfer uses its own keys: a fixed "Dth" label and the id under
                    // operatorId, with no name or image.
                    operator = operatorList.get(position);
                    String optId = String.valueOf(operator.getId());
                    mContext.startActivity(new Intent(mContext, MoneyTransfer.class).putExtra("Dth", "Money Transfer")
                            .putExtra("operatorId",optId));
                }


            }
        });

    }

    @Override
    public int getItemCount() {
        // operatorList is held by reference, so the caller's changes to it appear only after a notify
        // call.
        return operatorList.size();
    }

    /**
     * Caches the three views of a row, which are looked up once per inflated layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private MyTextViewBold operator_name;
        private SquareImageView thumbnail;
        private CardView cardView;

        /**
         * findViewById runs only here, so rebinding a recycled row does not search the view tree
         * again.
         */
        private MyViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            cardView = view.findViewById(R.id.card_view);
            operator_name = view.findViewById(R.id.operator_name);
        }
    }
}
