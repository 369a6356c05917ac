/*
 * Shows the beautician's time slots in a single, unpaged list. Startup reads the user id and token
 * from preferences and, when a token is stored, posts them once. A successful response becomes a
 * new TimeSetAdapter on the list view.
 */
package com.alveno.beautician;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alveno.beautician.adapter.TimeSetAdapter;
import com.alveno.beautician.customview.SDSimpleTitleView;
import com.alveno.beautician.modle.TimeSetModel;
import com.alveno.beautician.modle.act.Act_TimeSetModel;
import com.alveno.beautician.utils.SDToast;
import com.alveno.beautician.utils.UtilsOKHttp;

import java.util.HashMap;
import java.util.List;

public class TimeSetActivity extends BaseActivity
{
    private SDSimpleTitleView title;
    private ListView lv;
    private TimeSetAdapter timeSetAdapter;
    private int mCurrentPage = 1;
    private int id;
    private String token;
    private SharedPreferences preferences;
    private String[] money = {"可预约", "不可预约", "可预约", "不可预约", "可预约", "不可预约", "可预约", "不可预约", "可预约", "不可预约", "可预约", "不可预约"};

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timeset);
        // The id and token come from the private "user" preferences; missing values give 0 and an
        // empty string.
        if (this.getSharedPreferences("user", this.MODE_PRIVATE) != null)
        {
            preferences = this.getSharedPreferences("user", this.MODE_PRIVATE);
            id = preferences.getInt("id", 0);
            token = preferences.getString("token", "");
        }
        // With no stored token, no request is made and the list stays empty.
        if (token != null && !(token.equals("")))
        {
            requestData();
        }
        initView();
    }

    /**
     * Binds the title and list and makes the back arrow close the screen.
     */
    private void initView()
    {
        title = findViewById(R.id.time_title);
        lv = findViewById(R.id.act_my_coupon_lsv_coupons_time);
        title.setTitle("时间设定");
        title.setLeftButtonImage(R.drawable.fanghui_hei, new SDSimpleTitleView.OnLeftButtonClickListener()
        {
            @Override
            public void onLeftBtnClick(View button)
            {
                finish();
            }
        }, null);
    }

    /**
     * Sends only the user id and token; no page or size is passed, so the whole set comes back at
     * once.
     */
    private void requestData()
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", "" + id);
        params.put("user_token", token);
        UtilsOKHttp.getInstance().post("https://api.salon.example/Qizhuang/Beautinfo/beaut_time", params, new UtilsOKHttp.OKCallback()
        {
            @Override
            public void onSuccess(String result)
            {
                TimeSetModel actModel = JSON.parseObject(result, TimeSetModel.class);
                // Null data shows a "no data" toast and leaves any current adapter in place.
                if (actModel.getData() != null)
                {
                    List<Act_TimeSetModel> act_timeSetModels = actModel.getData();
                    // Each successful response replaces the adapter instead of updating the old
                    // one.
                    timeSetAdapter = new TimeSetAdapter(act_timeSetModels, TimeSetActivity.this);
                    lv.setAdapter(timeSetAdapter);
                } else
                {
                    SDToast.showToast("暂无数据");
                }
            }

            // Failures are ignored and leave the list as it was.
            @Override
            public void onFail(String failResult)
            {
            }
        });
    }
}
