/*
 * Wires the view fields of a sim-booking list row holder and later releases them. The constructor
 * looks up seven views in source by resource id and assigns each one to the matching holder field.
 * Utils.findRequiredViewAsType throws, naming the field, when a view is missing or has the wrong
 * type. unbind may run only once, because it nulls target before clearing the fields.
 */
package talvino.mcv.svm.com.svmrecharge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

public class RecyclerViewAdapterSimbooking$ListViewHolder_ViewBinding implements Unbinder {
  private RecyclerViewAdapterSimbooking.ListViewHolder target;

  @UiThread
  public RecyclerViewAdapterSimbooking$ListViewHolder_ViewBinding(RecyclerViewAdapterSimbooking.ListViewHolder target,
      View source) {
    this.target = target;

    target.tvTransactioId = Utils.findRequiredViewAsType(source, R.id.tv_transactioId, "field 'tvTransactioId'", MyTextView.class);
    target.tvOperatorTxId = Utils.findRequiredViewAsType(source, R.id.tv_operator_txId, "field 'tvOperatorTxId'", MyTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_Date, "field 'tvDate'", MyTextView.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", MyTextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", MyTextView.class);
    target.layoutLinear = Utils.findRequiredViewAsType(source, R.id.layout_linear, "field 'layoutLinear'", LinearLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerViewAdapterSimbooking.ListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind hits the check above instead of touching the
    // holder again.
    this.target = null;

    target.tvTransactioId = null;
    target.tvOperatorTxId = null;
    target.tvDate = null;
    target.login = null;
    target.tvAmount = null;
    target.layoutLinear = null;
    target.cardView = null;
  }
}
