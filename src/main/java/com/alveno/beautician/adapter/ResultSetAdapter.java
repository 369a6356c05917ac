/*
 * Binds a list of result summaries to rows of the resultsset_view layout, one summary per row.
 * getView reuses a recycled row when it is given one, finds the row's text views through
 * ViewHolder and fills them from the model at the same position. The two timestamps are turned
 * into display strings through DateUtils.
 */
package com.alveno.beautician.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alveno.beautician.R;
import com.alveno.beautician.modle.act.ActResultsSetModel;
import com.alveno.beautician.utils.DateUtils;
import com.alveno.beautician.utils.ViewHolder;

import java.util.List;

public class ResultSetAdapter extends BaseAdapter {
    public List<ActResultsSetModel> listModel;
    private Activity context;

    public ResultSetAdapter(List<ActResultsSetModel> listModel, Activity context) {
        this.listModel = listModel;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count is the list size, so the list must not be null.
        return listModel.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position rather than the model.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated only when the ListView has none to reuse, so every field below is
        // set again on each call.
        if(view == null){
            view = context.getLayoutInflater().inflate(R.layout.resultsset_view,null);
        }
        TextView textView = ViewHolder.get(view,R.id.textView);//销售额
        TextView results_fuwu_num = ViewHolder.get(view,R.id.results_fuwu_num);//服务用户数
        TextView project_num = ViewHolder.get(view,R.id.project_num);//服务项目数
        TextView create_time = ViewHolder.get(view,R.id.create_time);//服务开始时间
        TextView end_time = ViewHolder.get(view,R.id.end_time);//服务结束时间
        TextView result_num = ViewHolder.get(view,R.id.result_num);//消耗项目数
        TextView result_money = ViewHolder.get(view,R.id.result_money);//消耗实耗卡
        textView.setText(listModel.get(i).getSales());
        results_fuwu_num.setText(listModel.get(i).getService_people());
        project_num.setText(listModel.get(i).getService_items());
        // Both times go through the same DateUtils conversion used by the other adapters.
        create_time.setText(DateUtils.getDateToString(listModel.get(i).getCreate_time()));
        end_time.setText(DateUtils.getDateToString(listModel.get(i).getEnd_time()));
        // Xiaohao_num is turned into a string with +"" before it is shown, while the other values
        // are passed on as returned.
        result_num.setText(listModel.get(i).getXiaohao_num()+"");
        result_money.setText(listModel.get(i).getShihao_money());
        return view;
    }
}
