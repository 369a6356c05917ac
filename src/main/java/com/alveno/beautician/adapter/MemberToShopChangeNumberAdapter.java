/*
 * Lists members with their store-visit counts, one row per ActMemberToShopChangeModel. Each row
 * shows name, a level label, mobile number, the current visit count and an older visit count. Rows
 * are recycled through convertView, and all five fields are rewritten on every call so no stale
 * values remain.
 */
package com.alveno.beautician.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alveno.beautician.R;
import com.alveno.beautician.modle.act.ActMemberToShopChangeModel;
import com.alveno.beautician.utils.ViewHolder;

import java.util.List;

public class MemberToShopChangeNumberAdapter extends BaseAdapter {
    /**
     * Public so the caller can change the list; getCount always reflects its current size.
     */
    public List<ActMemberToShopChangeModel> listModel;
    private Activity context;


    public MemberToShopChangeNumberAdapter(List<ActMemberToShopChangeModel> listModel, Activity activity) {
        this.listModel = listModel;
        this.context = activity;
    }

    @Override
    public int getCount() {
        return listModel.size();
    }

    @Override
    public Object getItem(int position) {
        // The position stands in for the item; the model must be read from listModel.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.membertoshopchangenumber_view, null);
        }
        TextView membershop_tv = ViewHolder.get(convertView, R.id.membershop_tv);
        TextView shop_type = ViewHolder.get(convertView, R.id.shop_type);
        TextView project_phone = ViewHolder.get(convertView, R.id.project_phone);
        TextView num = ViewHolder.get(convertView, R.id.num);
        TextView nums = ViewHolder.get(convertView, R.id.nums);
        membershop_tv.setText(listModel.get(position).getName());
        // Only level 1 gets the first label; all other values fall to the second.
        if (listModel.get(position).getLevel() == 1) {
            shop_type.setText("新用户");
        } else {
            shop_type.setText("老用户");
        }

        project_phone.setText(listModel.get(position).getMobile());
        // Both counts get + "" so they reach setText as text, not as resource ids.
        num.setText(listModel.get(position).getDaodian_num() + "");
        nums.setText(listModel.get(position).getOld_daodian_num() + "");
        return convertView;
    }
}
