/*
 * Feeds an expandable list of sports groups: each group is a title from the header list, and its
 * children are the SportsData items the child map holds under that title. Lookups take the header
 * at groupPosition and read the map with it, so each header needs a matching key. Group rows reuse
 * the history header layout with an expansion arrow; child rows show two texts, the first hidden
 * when too short.
 */
package com.quadeto.caetano.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadeto.caetano.R;
import com.quadeto.caetano.models.pojo.SportsData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SportsAdapter extends BaseExpandableListAdapter {
    private Context                         context;
    private ArrayList<String>               _listDataHeader;
    /**
     * Keyed by header strings; row order follows _listDataHeader.
     */
    private LinkedHashMap<String, ArrayList<SportsData>> _listDataChild;
    private LayoutInflater inflater;

    public SportsAdapter(      Context                                         context,
                               ArrayList<String>                               _listDataHeader,
                               LinkedHashMap<String, ArrayList<SportsData>>    _listDataChild  ) {
        this.context        = context;
        inflater            = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this._listDataHeader= _listDataHeader;
        this._listDataChild = _listDataChild;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // For example, groupPosition 0 takes the first header, then returns item childPosititon
        // from its list.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions, matching hasStableIds returning false.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public android.view.View getGroupView(int groupPosition,
                                          boolean isExpanded, android.view.View convertView, ViewGroup parent) {
        // Inflated anew on each call, ignoring convertView, from the same header layout
        // HistoryAdapter uses.
        View custom = inflater.inflate(R.layout.history_fragment_header, parent, false);

        final TextView      tvHistoryTitle =(TextView )custom.findViewById(R.id.tvHistoryTitle);
        final ImageView     ivImage = (ImageView) custom.findViewById(R.id.arrow);

        tvHistoryTitle.setText(_listDataHeader.get(groupPosition));

        if (isExpanded) {
            // Null checks let the row render even if the layout lacks the arrow view.
            if (ivImage != null)
                ivImage.setImageResource(R.drawable.arrow_up_white);
        } else {
            if (ivImage != null)
                ivImage.setImageResource(R.drawable.arrow_down_white);
        }

        return custom;
    }

    @Override
    public android.view.View getChildView(int groupPosition, final int childPosition,
                                          boolean isLastChild, android.view.View convertView, android.view.ViewGroup parent) {
        // Child layout differs from HistoryAdapter's and holds two text views.
        View custom = inflater.inflate(R.layout.sports_fragment_child, parent, false);

        final TextView      tvHistoryChild1 = (TextView)custom.findViewById(R.id.tvHistoryChild);
        final TextView      tvHistoryChild2 = (TextView)custom.findViewById(R.id.tvChild2);

        // The first text shows only when longer than one character: "AB" is shown, while "A" or an
        // empty value sets GONE so the view takes no space.
        if (_listDataChild.get(_listDataHeader.get(groupPosition)).get(childPosition).getChildText1().length() > 1) {
            tvHistoryChild1.setVisibility(android.view.View.VISIBLE);
            tvHistoryChild1.setText(_listDataChild.get(_listDataHeader.get(groupPosition)).get(childPosition).getChildText1());
        }else{
            tvHistoryChild1.setVisibility(android.view.View.GONE);
        }
        // The second text is always set, whatever the first one's visibility.
        tvHistoryChild2.setText(    _listDataChild.get(_listDataHeader.get(groupPosition)).get(childPosition).getChildText2());

        return custom;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected.
        return true;
    }
}
