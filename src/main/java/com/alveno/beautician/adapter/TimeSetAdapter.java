/*
 * Shows a list of time slots, each as a start-to-end time label with a remark under it. Both
 * timestamps are formatted through DateUtils, then cut down to the part after the date before they
 * are joined.
 */
package com.alveno.beautician.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alveno.beautician.R;
import com.alveno.beautician.modle.act.Act_TimeSetModel;
import com.alveno.beautician.utils.DateUtils;
import com.alveno.beautician.utils.ViewHolder;

import java.util.List;

public class TimeSetAdapter extends BaseAdapter{
    public List<Act_TimeSetModel> listModel;
    private Activity context;

    public TimeSetAdapter(List<Act_TimeSetModel> listModel, Activity context) {
        this.listModel = listModel;
        this.context = context;
    }

    @Override
    public int getCount() {
        return listModel.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused when one is given, and otherwise the time_view layout is
        // inflated.
        if(view == null){
            view = context.getLayoutInflater().inflate(R.layout.time_view,null);
        }
        TextView textView = ViewHolder.get(view,R.id.time_tv);
        TextView time_name = ViewHolder.get(view,R.id.time_name);
        String time = DateUtils.getDateToString(listModel.get(i).getStart_time());

        String endtime = DateUtils.getDateToString(listModel.get(i).getEnd_time());
        // substring(11) keeps the characters from index 11 onward. A 16-character string keeps its
        // last 5, and one shorter than 11 characters throws StringIndexOutOfBoundsException.
        Log.i("cav",time.substring(11,time.length()));
        // The label is the start and end, cut the same way, joined by a hyphen.
        textView.setText(time.substring(11,time.length())+"-"+endtime.substring(11,endtime.length()));
        time_name.setText(listModel.get(i).getRemark());

        return view;

    }
}
