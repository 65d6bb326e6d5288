/*
 * Turns a list of OperatorDataAfterDecrypt into rows inflated from list_row_dialog, each showing
 * only the item's name in the view with id unit. getView recycles rows: a new row gets a
 * ViewHolder stored as its tag, and later calls read that tag instead of searching the row again.
 */
package talvino.mcv.svm.com.svmrecharge.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.model.OperatorDataAfterDecrypt;

public class DthOperatorAdapter extends ArrayAdapter<OperatorDataAfterDecrypt> {
    private List<OperatorDataAfterDecrypt> newList;
    private LayoutInflater inflater;

    public DthOperatorAdapter(Context context, int resource, List<OperatorDataAfterDecrypt> newList) {
        super(context, resource, newList);

        this.newList = newList;
        inflater = LayoutInflater.from(context);

    }

    /**
     * The resource id given to the constructor goes only to ArrayAdapter; this method always
     * inflates list_row_dialog with a null parent, which is why the inflate-params lint warning is
     * silenced.
     */
    @SuppressLint("InflateParams")
    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(
                    R.layout.list_row_dialog, null);
            holder.textView = convertView.findViewById(R.id.unit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(newList.get(position).getName());

        return convertView;
    }

    private class ViewHolder {
        TextView textView;
    }
}
