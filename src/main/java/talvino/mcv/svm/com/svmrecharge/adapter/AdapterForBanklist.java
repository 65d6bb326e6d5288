/*
 * Shows bank account entries in a list, one row per BankList item with its bank name, account
 * name, account number, IFSC code and address. getView reuses convertView where it can, caching
 * the row's views in a tagged ViewHolder. Each detail line is built as colored label HTML from
 * getColoredSpanned, rendered through Html.fromHtml, followed by the value.
 */
package talvino.mcv.svm.com.svmrecharge.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.model.BankList;

public class AdapterForBanklist extends ArrayAdapter<BankList> {

    private List<BankList> newList;
    private LayoutInflater inflater;

    public AdapterForBanklist(Context context, int resource, List<BankList> newList) {
        super(context, resource, newList);
        this.newList = newList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Produces font-tag markup that must go through Html.fromHtml; for example ("IFSC CODE : ",
     * "#27A1CA") becomes <font color=#27A1CA>IFSC CODE : </font>.
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }


    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        // When no view is given to reuse, a row is inflated with a null parent and its five views
        // are cached in a new holder. A reused view brings its holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_row_bank, null);
            viewHolder.bankName = convertView.findViewById(R.id.unit);
            viewHolder.accountName = convertView.findViewById(R.id.accontName);
            viewHolder.accountNo = convertView.findViewById(R.id.accontNumber);
            viewHolder.ifscCode = convertView.findViewById(R.id.ifsc_code);
            viewHolder.address = convertView.findViewById(R.id.adresss);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The bank name is set only here, as plain text without a label.
        viewHolder.bankName .setText(newList.get(position).getBankName());
        viewHolder.accountName.setText(newList.get(position).getAccountName());
        viewHolder.accountNo.setText(newList.get(position).getAccNo());
        viewHolder.ifscCode.setText(newList.get(position).getIFSC());
        viewHolder.address.setText(newList.get(position).getAddress());

        // The four detail views are set again below with labelled HTML, so only the labelled text
        // shows.
        String Indanrecharge = getColoredSpanned("Account Name : ","#27A1CA");
        String BPCL = getColoredSpanned("Account No : ","#27A1CA");
        String HPCL = getColoredSpanned("IFSC CODE : ","#27A1CA");
        String MDR = getColoredSpanned("Address : ","#27A1CA");

        // Each value is joined after the label and a space by concatenation, so a null field shows
        // as null.
        viewHolder.accountName.setText(Html.fromHtml(Indanrecharge+" "+newList.get(position).getAccountName()));
        viewHolder.accountNo.setText(Html.fromHtml(BPCL+" "+newList.get(position).getAccNo()));
        viewHolder.ifscCode.setText(Html.fromHtml(HPCL+" "+newList.get(position).getIFSC()));
        viewHolder.address.setText(Html.fromHtml(MDR+" "+newList.get(position).getAddress()));


        return convertView;
    }


    private class ViewHolder {
        TextView bankName;
        TextView accountName;
        TextView accountNo;
        TextView ifscCode;
        TextView address;
    }
}
