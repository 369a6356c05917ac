/*
 * Shows the logged-in beautician's reservation records for one member in a list. onCreate reads
 * the user id and token from the "user" preferences and the store and member ids from the
 * launching intent. It then posts them to the member-subscribe endpoint, but only when the token
 * is non-empty. The response is parsed with fastjson. When its data list has entries, they are
 * bound to the list view through a new adapter; a missing or empty list shows a toast instead.
 */
package com.alveno.beautician;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alveno.beautician.adapter.MyReservationAdapter;
import com.alveno.beautician.customview.SDSimpleTitleView;
import com.alveno.beautician.modle.MyReservationModel;
import com.alveno.beautician.modle.act.Act_MyReservationModel;
import com.alveno.beautician.utils.SDToast;
import com.alveno.beautician.utils.UtilsOKHttp;

import java.util.HashMap;
import java.util.List;

//我的预约页面
public class MyReservationActivity extends BaseActivity {
    private ListView lv;
    private SDSimpleTitleView titleView;
    private String[] time = {"10:10","11:11","12:12","13:13"};
    private int mCurrentPage=1;
    private List<Act_MyReservationModel> act_myReservationModels;
    private String token;
    private int id;
    private int stores_id;
    private int member_id;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myreservation);
        if (getSharedPreferences("user", MODE_PRIVATE)!=null){
            preferences = getSharedPreferences("user", MODE_PRIVATE);
            id = preferences.getInt("id", 0);
            token = preferences.getString("token", "");
            // Missing extras default to 0, which is then sent to the server as "0".
            stores_id = getIntent().getIntExtra("stores_id", 0);
            member_id = getIntent().getIntExtra("member_id", 0);
        }
        // With no saved token no request is made, so the list stays empty.
        if (token!=null&&!token.equals("")){
            requestData();
        }
        lv = findViewById(R.id.my_listview);
        titleView = findViewById(R.id.myreservation_title);
        init();
    }

    private void init() {
        titleView.setTitle("预约记录");
        titleView.setLeftButtonImage(R.drawable.fanghui_hei, new SDSimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftBtnClick(View button) {
                finish();
            }
        },null);

    }
    private void requestData() {
        HashMap<String,String> params=new HashMap<>();
        // The int ids are sent as decimal strings built by concatenation; for example, a stored id
        // of 17 becomes "17".
        params.put("user_id",id+"");
        params.put("user_token",token);
        params.put("stores_id",stores_id+"");
        params.put("member_id",member_id+"");
        UtilsOKHttp.getInstance().post("https://admin.salon.example/Qizhuang/Beautsub/beaut_member_subscribe",params, new UtilsOKHttp.OKCallback() {
            @Override
            public void onSuccess(String result) {
                Log.i("casd",result);
                MyReservationModel actModel = JSON.parseObject(result,MyReservationModel.class);
                // A null list and a zero-size list both take the toast branch. Each successful
                // response replaces the adapter rather than appending to it.
                if (actModel.getData()!=null&&actModel.getData().size()!=0){
                    act_myReservationModels = actModel.getData();
                    lv.setAdapter(new MyReservationAdapter(act_myReservationModels,MyReservationActivity.this));
                }else {
                    SDToast.showToast("暂无数据");
                }

            }

            @Override
            public void onFail(String failResult) {

            }
        });
    }
}
