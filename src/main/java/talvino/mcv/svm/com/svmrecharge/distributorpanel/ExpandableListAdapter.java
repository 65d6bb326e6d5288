/*
 * Adapter for a two-level drawer menu. It holds an ordered list of group titles and a map from
 * each title to its child titles; every group or child lookup goes from position to title to child
 * list. getGroupView and getChildView inflate list_group or list_item only when no recycled row is
 * given, then reset just the text.
 */
package talvino.mcv.svm.com.svmrecharge.distributorpanel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import talvino.mcv.svm.com.svmrecharge.R;

/**
 * Drawer menu: group titles with their child entries. ITEMn is the position of group n (from 1)
 * and SUBITEM1_k the position of child k, as ExpandableListDataPump orders them.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Each value is its number minus one because list positions start at 0: ITEM11 = 10 is the
     * eleventh group.
     */
    public static final int ITEM1 = 0;
    public static final int ITEM2 = 1;
    public static final int ITEM3 = 2;
    public static final int ITEM4 = 3;
    public static final int ITEM5 = 4;
    public static final int ITEM6 = 5;
    public static final int ITEM7 = 6;
    public static final int ITEM8 = 7;
    public static final int ITEM9 = 8;
    public static final int ITEM10 = 9;
    public static final int ITEM11 = 10;
    /**
     * Child positions restart at 0 inside every group, so SUBITEM1_2 = 1 is the second child of
     * whichever group was clicked.
     */
    public static final int SUBITEM1_1 = 0;
    public static final int SUBITEM1_2 = 1;
    public static final int SUBITEM1_3 = 2;

    private Context context;
    /**
     * The order of this list fixes the group positions; every entry must also be a key in
     * listDataChild.
     */
    private List<String> listDataHeader;
    /**
     * A group without children needs an empty list, not a missing key, because getChildrenCount
     * calls size() on the lookup result.
     */
    private HashMap<String, List<String>> listDataChild;

    public ExpandableListAdapter(Context context, List<String> listDataHeader, HashMap<String, List<String>> listDataChild) {
        this.context = context;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listDataChild;
    }

    @Override
    public int getGroupCount() {
        return listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Example: with "Distributors" at position 5 mapped to three titles, getChildrenCount(5)
        // returns 3.
        return listDataChild.get(listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids; hasStableIds returns false, so the list does not expect them to
        // survive data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups: the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false because the list attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.lblListHeader)).setText((String) getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.lblListItem)).setText((String) getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected and reports a click.
        return true;
    }
}
