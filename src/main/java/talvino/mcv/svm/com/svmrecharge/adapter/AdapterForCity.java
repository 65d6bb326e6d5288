/*
 * Lists StateList entries in a list by their text, one line per row. getView reuses convertView
 * when it is given and keeps the single text view in a ViewHolder stored as the row tag, so
 * lookups happen only when a row is first inflated.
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

public class AdapterForCity extends ArrayAdapter<StateList> {

    private List<StateList> newList;
    private LayoutInflater inflater;

    public AdapterForCity(Context context, int resource, List<StateList> newList) {
        super(context, resource, newList);
        this.newList = newList;
        inflater = LayoutInflater.from(context);
    }


    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated with no parent, so the root's layout attributes are not applied
        // against the list, and its holder is attached as the tag for later reuse.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_row_dialog, null);
            viewHolder.unit = convertView.findViewById(R.id.unit);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Reads the entry fresh on each call, so a reused row always shows the text for its
        // current position.
        viewHolder.unit.setText(newList.get(position).getText());

        return convertView;
    }


    private class ViewHolder {
        TextView unit;
    }
}
