/*
 * Adapts a list of StateList items to ArrayAdapter rows, showing each item's text in a single
 * TextView inflated from list_row_dialog. Rows are recycled through a ViewHolder kept in the
 * view's tag, so the view lookup happens only when a row is first inflated.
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
import talvino.mcv.svm.com.svmrecharge.model.StateList;

public class StateLIstAdapter extends ArrayAdapter<StateList> {

    private LayoutInflater inflater;
    private List<StateList> newList;

    public StateLIstAdapter(@NonNull Context context, int resource, @NonNull List<StateList> objects) {
        super(context, resource, objects);
        this.newList = objects;
        inflater = LayoutInflater.from(context);
    }


    @Override
    @SuppressLint("InflateParams")
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated and its TextView cached in the tag only when there is no view to
        // reuse; a recycled row takes the cached holder back from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_row_dialog, null);
            holder.unit = convertView.findViewById(R.id.unit);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        // Reads from newList, which is the same list object handed to the superclass.
        holder.unit.setText(newList.get(position).getText());
        return convertView;
    }

    private class ViewHolder {
        TextView unit;
    }
}
