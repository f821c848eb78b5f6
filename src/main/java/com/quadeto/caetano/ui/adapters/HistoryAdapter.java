/*
 * Feeds an expandable list with history groups: each group is a title from the header list, and
 * its children are the HistoryData items the child map holds under that same title. Every child
 * lookup first takes the header at groupPosition and then reads the map with it, so each header
 * needs a matching map key. Group rows show the title with an up or down arrow, and child rows
 * show each item's text.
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
import com.quadeto.caetano.models.pojo.HistoryData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class HistoryAdapter extends BaseExpandableListAdapter {
    private Context                         context;
    private ArrayList<String>               _listDataHeader;
    /**
     * Keyed by the header strings; the display order comes from _listDataHeader, not from this
     * map.
     */
    private LinkedHashMap<String, ArrayList<HistoryData>> _listDataChild;
    private LayoutInflater inflater;

    public HistoryAdapter(      Context                                         context,
                                ArrayList<String>                               _listDataHeader,
                                LinkedHashMap<String, ArrayList<HistoryData>>   _listDataChild  ) {
        this.context        = context;
        inflater            = ( LayoutInflater )context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this._listDataHeader= _listDataHeader;
        this._listDataChild = _listDataChild;
    }

    /**
     * Two-step lookup: groupPosition 1 picks the second header, whose list then yields the item at
     * childPosititon.
     */
    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
    }

    /**
     * Ids are plain positions, which is why hasStableIds reports false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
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
        // A fresh header row is inflated on every call; convertView is never reused.
        View customView = inflater.inflate(R.layout.history_fragment_header, parent, false);

        final TextView      tvHistoryTitle = (TextView )customView.findViewById(R.id.tvHistoryTitle);
        final ImageView     ivImage = (ImageView)customView.findViewById(R.id.arrow);

        tvHistoryTitle.setText(_listDataHeader.get(groupPosition));

        // Arrow points up while the group is open, down while it is closed.
        if(isExpanded){
            ivImage.setImageResource(R.drawable.arrow_up_white);
        }else{
            ivImage.setImageResource(R.drawable.arrow_down_white);
        }

        return customView;
    }

    @Override
    public android.view.View getChildView(int groupPosition, final int childPosition,
                                          boolean isLastChild, android.view.View convertView, android.view.ViewGroup parent) {
        View custom = inflater.inflate(R.layout.history_fragment_child, parent, false);
        final TextView      tvHistoryChild = (TextView )custom.findViewById(R.id.tvHistoryChild);

        // Same header-then-map lookup as getChild, showing the item's getChildText.
        tvHistoryChild.setText(_listDataChild.get(_listDataHeader.get(groupPosition)).get(childPosition).getChildText());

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
