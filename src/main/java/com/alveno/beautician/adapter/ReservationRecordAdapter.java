/*
 * Shows a beautician's reservation list and lets the beautician mark an open reservation as
 * finished. getView fills each recycled row from the model at position i and sets up the row's
 * button. A click on a state-1 row calls requestData, which posts the stored user id, the token
 * and that row's reservation id to the finish endpoint. When the server answers, its message is
 * shown as a toast, MainActivity is started and the hosting Activity is finished, so the list
 * itself is never changed in place.
 */
package com.alveno.beautician.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alveno.beautician.MainActivity;
import com.alveno.beautician.R;
import com.alveno.beautician.constant.ApkConstant;
import com.alveno.beautician.modle.BaseModel;
import com.alveno.beautician.modle.act.Act_ReservationRecordModel;
import com.alveno.beautician.utils.DateUtils;
import com.alveno.beautician.utils.SDToast;
import com.alveno.beautician.utils.UtilsOKHttp;
import com.alveno.beautician.utils.ViewHolder;

import java.util.HashMap;
import java.util.List;

public class ReservationRecordAdapter extends BaseAdapter{
    /**
     * getCount and getView read this list directly, so it must not be null.
     */
    public List<Act_ReservationRecordModel> listModel;
    /**
     * Used to inflate rows, and after a reservation is finished, to start MainActivity and close
     * this screen.
     */
    private Activity context;
    /**
     * id and token are sent as user_id and user_token with every finish request.
     */
    private int id ;
    private String token;
    public ReservationRecordAdapter(List<Act_ReservationRecordModel> listModel, Activity context, int id ,String token) {
        this.listModel = listModel;
        this.context = context;
        this.id = id;
        this.token = token;
    }

    @Override
    public int getCount() {
        return listModel.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the model; code that needs a row's data reads listModel
        // instead.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if(view == null){
            // A row is inflated only when none is offered for reuse, and ViewHolder.get then finds
            // the child views on whichever row is used.
            view = context.getLayoutInflater().inflate(R.layout.activity_reservation,null);
        }
        TextView reservation_name = ViewHolder.get(view,R.id.reservation_name);
        TextView reservation_phone = ViewHolder.get(view,R.id.reservation_phone);
        TextView reservation_project = ViewHolder.get(view,R.id.reservation_project);
        TextView reservation_names = ViewHolder.get(view,R.id.reservation_names);
        TextView reservation_times = ViewHolder.get(view,R.id.reservation_times);
        TextView reservation_btn = ViewHolder.get(view,R.id.reservation_btn);
        reservation_name.setText(listModel.get(i).getUser_name());
        reservation_phone.setText(listModel.get(i).getMobile());
        reservation_project.setText(listModel.get(i).getProject_name());
        reservation_names.setText(listModel.get(i).getBeaut_name());
        // State 1, an open reservation, gets a highlight colour, and state 2, a finished one, gets
        // light grey.
        if(listModel.get(i).getSubscribe_state()==1){
            reservation_btn.setText("完成");
            reservation_btn.setTextColor(Color.parseColor("#e21088"));

        }else if(listModel.get(i).getSubscribe_state()==2){
            reservation_btn.setText("已完成");
            reservation_btn.setTextColor(Color.parseColor("#cccccc"));

        }
        // The raw subscribe_time goes through DateUtils to become a display string.
        reservation_times.setText(DateUtils.getDateToString(listModel.get(i).getSubscribe_time()));
        // i is final so the listener acts on the row it was set on, and listModel is read again
        // when the click happens.
        reservation_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("casd",listModel.get(i).getUser_subscribeid()+"-");
                // Only an open reservation (state 1) can be finished.
                if(listModel.get(i).getSubscribe_state()==1){
                    requestData(i);
                }
            }
        });
        return view;
    }
    private void requestData(int i) {
        Log.i("casd",listModel.get(i).getUser_subscribeid()+"--");
        HashMap<String,String> params = new HashMap<>();
        // The numbers are turned into strings with +"" because params holds only strings.
        params.put("user_id",id+"");
        params.put("user_token",token);
        params.put("user_subscribeid",listModel.get(i).getUser_subscribeid()+"");
        // The endpoint name is appended to the SERVER_WAP_URL_Login prefix.
        UtilsOKHttp.getInstance().post(ApkConstant.SERVER_WAP_URL_Login+"beaut_subscribe_finish", params, new UtilsOKHttp.OKCallback() {
            @Override
            public void onSuccess(String result) {
                Log.i("casd",result);
                // Only the info field of the reply is used, and it is shown whatever outcome the
                // server reports.
                BaseModel actModel = JSON.parseObject(result,BaseModel.class);
                SDToast.showToast(actModel.getInfo());
                //跳转
                Intent intent = new Intent(context, MainActivity.class);
                context.startActivity(intent);
                context.finish();
            }
            @Override
            public void onFail(String failResult) {

            }
        });
    }

}
