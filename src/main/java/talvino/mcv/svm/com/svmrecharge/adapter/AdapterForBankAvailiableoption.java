/*
 * Fills a list of BankAvailiableOption entries, one row per entry showing its full name. getView
 * reuses convertView when it is given and keeps the looked-up views in a ViewHolder stored as the
 * row's tag, so findViewById runs only once per inflated row.
 */
package talvino.mcv.svm.com.svmrecharge.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.model.BankAvailiableOption;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;
import talvino.mcv.svm.com.svmrecharge.util.MyTextViewBold;

public class AdapterForBankAvailiableoption extends ArrayAdapter<BankAvailiableOption> {

    private List<BankAvailiableOption> newList;
    private LayoutInflater inflater;

    public AdapterForBankAvailiableoption(Context context, int resource, List<BankAvailiableOption> newList) {
        super(context, resource, newList);
        this.newList = newList;
        inflater = LayoutInflater.from(context);
    }


    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means a fresh row. It is inflated with no parent, so the root's
        // layout attributes are not applied against the list.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_row_dialog_bank, null);
            viewHolder.unit = convertView.findViewById(R.id.unit);
            viewHolder.option1 = convertView.findViewById(R.id.option1);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The second line of the row is hidden on every call, reused rows included, so only the
        // name shows.
        viewHolder.option1.setVisibility(View.GONE);

        viewHolder.unit.setText(newList.get(position).getFullName());

        return convertView;
    }


    /**
     * Set as the row's tag at inflation and read back on reuse; the cast above depends on only
     * this adapter tagging these rows.
     */
    private class ViewHolder {
        MyTextViewBold unit;
        MyTextView option1;
    }
}
