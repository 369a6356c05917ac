/*
 * Lists the user's reservations, one row per Act_MyReservationModel, showing formatted appointment
 * time, amount, project name, beautician name and store name. A row view is inflated once and then
 * reused via convertView. Every text field is set again per call, so reused rows show only the
 * current reservation.
 */
package com.alveno.beautician.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alveno.beautician.R;
import com.alveno.beautician.modle.act.Act_MyReservationModel;
import com.alveno.beautician.utils.DateUtils;
import com.alveno.beautician.utils.ViewHolder;

import java.util.List;

public class MyReservationAdapter extends BaseAdapter {
    /**
     * Public and read directly by getCount, so the number of rows always tracks this list's size.
     */
    public List<Act_MyReservationModel> listModel;
    private Activity context;

    public MyReservationAdapter(List<Act_MyReservationModel> listModel,Activity activity) {
        this.listModel = listModel;
        this.context = activity;
    }
    @Override
    public int getCount() {
        return listModel.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives back the position, not the reservation record.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.myreservation_view, null);
        }
        TextView my_time = ViewHolder.get(convertView, R.id.my_time);
        TextView my_money = ViewHolder.get(convertView, R.id.my_money);
        TextView my_project = ViewHolder.get(convertView, R.id.my_project);
        TextView my_name = ViewHolder.get(convertView, R.id.my_name);
        TextView my_stores = ViewHolder.get(convertView, R.id.my_stores);

        // The appointment time is formatted by DateUtils instead of being shown as stored.
        my_time.setText(DateUtils.getDateToString(listModel.get(position).getSubscribe_time()));
        // Amount and names are set as returned by the model getters, without null handling.
        my_money.setText(listModel.get(position).getAmount());
        my_project.setText(listModel.get(position).getProject_name());
        my_name.setText(listModel.get(position).getBeaut_name());
        my_stores.setText(listModel.get(position).getStores_name());
        return convertView;
    }
}
