/*
 * Shows a list of DthPlanData as rows inflated from list_row_dialog, each row's unit text holding
 * the plan name from getPlanName(). A row is inflated and its ViewHolder attached as a tag only
 * when the list offers no recycled view; otherwise the tag is reused.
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
import talvino.mcv.svm.com.svmrecharge.model.DthPlanData;

public class DthPlanAdapter extends ArrayAdapter<DthPlanData> {
    private List<DthPlanData> newList;
    private LayoutInflater inflater;

    public DthPlanAdapter(Context context, int resource, List<DthPlanData> newList) {
        super(context, resource, newList);

        this.newList = newList;
        inflater = LayoutInflater.from(context);

    }

    @SuppressLint("InflateParams")
    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means there is nothing to recycle; inflating with a null parent skips
        // the parent's layout params, hence the lint suppression above.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(
                    R.layout.list_row_dialog, null);
            holder.textView = convertView.findViewById(R.id.unit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(newList.get(position).getPlanName());

        return convertView;
    }

    private class ViewHolder {
        TextView textView;
    }
}
