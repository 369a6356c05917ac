/*
 * Feeds an expandable list whose groups come from gData and whose children come from two parallel
 * lists, newData and oldData, matched to a group by index. A group's children are its new members
 * followed by its old members, so getChildrenCount, getChild and getChildView all split a child
 * position at the size of the new list. A group past the end of either list gets an empty list for
 * it, and its header shows the counts only when newData has an entry.
 */
package com.alveno.beautician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alveno.beautician.R;
import com.alveno.beautician.modle.Group;
import com.alveno.beautician.modle.NumberOfModel;
import com.alveno.beautician.modle.act.ActNumberModel;
import com.alveno.beautician.modle.act.ActNumberOfModel;
import com.alveno.beautician.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups headed by a beautician with her new and old member counts; under each, the new members
 * of the first list's entry, then the old members of the second list's entry at the same place.
 */
public class MyBaseExpandableListAdapter extends BaseExpandableListAdapter {
    private ArrayList<Group> gData;
    private List<NumberOfModel> newData;
    private List<NumberOfModel> oldData;
    private Context context;

    public MyBaseExpandableListAdapter(ArrayList<Group> gData, List<NumberOfModel> newData, List<NumberOfModel> oldData, Context context) {
        this.gData = gData;
        this.newData = newData;
        this.oldData = oldData;
        this.context = context;
    }

    /**
     * An index past the end of newData yields an empty list instead of failing, so gData may hold
     * more groups than newData.
     */
    private List<ActNumberOfModel> newMembers(int group) {
        return group < newData.size() ? newData.get(group).getMember_data().getUser_beaut() : new ArrayList<ActNumberOfModel>();
    }

    private List<ActNumberOfModel> oldMembers(int group) {
        return group < oldData.size() ? oldData.get(group).getMember_data().getOld_user_beaut() : new ArrayList<ActNumberOfModel>();
    }

    @Override
    public int getGroupCount() {
        return gData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Example: 3 new and 2 old members give 5 children, at positions 0 to 4.
        return newMembers(groupPosition).size() + oldMembers(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return gData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List<ActNumberOfModel> news = newMembers(groupPosition);
        // Positions below the new count read the new list, and the rest are shifted down by that
        // count, so with 3 new members position 4 reads old member 1.
        return childPosition < news.size() ? news.get(childPosition) : oldMembers(groupPosition).get(childPosition - news.size());
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only positions and repeat across groups; hasStableIds reports false
        // accordingly.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_exlist_group, parent, false);
        }
        TextView tv_group_name = ViewHolder.get(convertView, R.id.tv_group_name);
        String counts = "";
        if (groupPosition < newData.size()) {
            ActNumberModel members = newData.get(groupPosition).getMember_data();
            // Both counts come from the newData entry alone; the oldData entry is not read for the
            // header.
            counts = "  新会员" + members.getUser_beaut_count() + "  老会员" + members.getOld_user_beaut_count();
        }
        tv_group_name.setText(gData.get(groupPosition).getgName() + counts);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_exlist_item, parent, false);
        }
        ImageView img_icon = ViewHolder.get(convertView, R.id.img_icon);
        TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
        ActNumberOfModel member = (ActNumberOfModel) getChild(groupPosition, childPosition);
        boolean isNew = childPosition < newMembers(groupPosition).size();
        tv_name.setText(member.getName() + (isNew ? "  新会员" : "  老会员"));
        // The placeholder is set first so a recycled row does not show the previous member's
        // avatar while ImageLoader fetches this one.
        img_icon.setImageResource(R.drawable.girl);
        ImageLoader.getInstance().displayImage(member.getHead_img(), img_icon);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
