/*
 * Builds rows for a member analysis list, one per ActMemberDataAnalysisModel. Each row shows the
 * member name, purchase time, a level label, sale and consumption counts, visit count and
 * consumed-project count. Rows are reused when ListView hands back a convertView, and every field
 * is reset on each call. Nullable counts are shown as "0" instead of being left blank.
 */
package com.alveno.beautician.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alveno.beautician.R;
import com.alveno.beautician.modle.act.ActMemberDataAnalysisModel;
import com.alveno.beautician.utils.ViewHolder;

import java.util.List;

public class MemberDataAnalysisAdapter extends BaseAdapter {
    /**
     * Public and read live by getCount, so callers can replace its contents before refreshing the
     * list.
     */
    public List<ActMemberDataAnalysisModel> listModel;
    private Activity context;


    public MemberDataAnalysisAdapter(List<ActMemberDataAnalysisModel> listModel, Activity activity) {
        this.listModel = listModel;
        this.context = activity;
    }

    @Override
    public int getCount() {
        return listModel.size();
    }

    @Override
    public Object getItem(int position) {
        // The position is returned in place of the model; use listModel.get(position) for the
        // data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.memberdataanalysis_view, null);
        }

        TextView member_tv = ViewHolder.get(convertView, R.id.member_tv);
        TextView pur_time = ViewHolder.get(convertView, R.id.pur_time);
        TextView type = ViewHolder.get(convertView, R.id.type);
        TextView project_name = ViewHolder.get(convertView, R.id.project_name);
        TextView xiaohao_money = ViewHolder.get(convertView, R.id.xiaohao_money);
        TextView num = ViewHolder.get(convertView, R.id.num);
        TextView services_project = ViewHolder.get(convertView, R.id.services_project);

        member_tv.setText(listModel.get(position).getName());
        pur_time.setText(listModel.get(position).getSel_time_d());
        // Level 1 gets one label and any other level, including 0 or negative values, gets the
        // other.
        if (listModel.get(position).getLevel() == 1) {
            type.setText("新用户");
        } else {
            type.setText("老用户");
        }
        // The sale count is an object that may be null, and null is shown as "0"; otherwise + ""
        // turns the number into text.
        if (listModel.get(position).getSale_num() != null) {
            project_name.setText(listModel.get(position).getSale_num() + "");
        } else {
            project_name.setText("0");
        }
        // Same null-to-"0" rule for the consumption count.
        if (listModel.get(position).getXiaohao_num() != null) {
            xiaohao_money.setText(listModel.get(position).getXiaohao_num() + "");
        } else {
            xiaohao_money.setText("0");
        }
        // Adding "" makes these strings so setText does not treat them as resource ids.
        num.setText(listModel.get(position).getDaodian_num() + "");
        services_project.setText(listModel.get(position).getXiaohaopro_num() + "");
        return convertView;
    }
}
