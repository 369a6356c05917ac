/*
 * Lists balance changes, one row per Act_BalanceModel, showing its remark, formatted creation time
 * and change amount. A row is inflated only when ListView offers no view to recycle. All three
 * fields are rewritten on every call, so a reused row never keeps another record's data.
 */
package com.alveno.beautician.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alveno.beautician.R;
import com.alveno.beautician.modle.act.Act_BalanceModel;
import com.alveno.beautician.utils.DateUtils;
import com.alveno.beautician.utils.ViewHolder;

import java.util.List;

public class BalanceAdapter extends BaseAdapter {
    /**
     * Public so the owning screen can change the list; getCount reads its size on each call, so
     * changes appear once the adapter is notified.
     */
    public List<Act_BalanceModel> listModel;
    private Activity context;

    public BalanceAdapter(List<Act_BalanceModel> listModel, Activity activity) {
        this.listModel = listModel;
        this.context = activity;
    }


    @Override
    public int getCount() {
        return listModel.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the record; callers must index listModel to get the
        // model.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.activity_balance_view, null);
        }
        TextView balance_name = ViewHolder.get(convertView, R.id.balance_name);
        TextView balance_time = ViewHolder.get(convertView, R.id.balance_time);
        TextView balance_money = ViewHolder.get(convertView, R.id.balance_money);

        balance_name.setText(listModel.get(position).getRemark());
        // Creation time is passed through DateUtils for display rather than shown raw.
        balance_time.setText(DateUtils.getDateToString(listModel.get(position).getCreate_time()));
        balance_money.setText(listModel.get(position).getChange());


        return convertView;
    }
}
