/*
 * Shows one member's balance and project list at one store. The store and member ids come from the
 * launching Intent, and the user id and token come from preferences. One POST fetches the details.
 * The balance is set directly, and the model travels through a Handler message whose handler
 * builds the list adapter from it.
 */
package com.alveno.beautician;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alveno.beautician.adapter.StoreMemberCardDetailsAdapter;
import com.alveno.beautician.customview.SDSimpleTitleView;
import com.alveno.beautician.modle.Act_User_Project_Models;
import com.alveno.beautician.modle.User_Project_Model;
import com.alveno.beautician.utils.SDToast;
import com.alveno.beautician.utils.UtilsOKHttp;

import java.util.HashMap;

/**
 * 门店会员卡详情页面
 */
public class StoreMemberCardDetailsActivity extends BaseActivity
{
    private SDSimpleTitleView titleView;
    private PullToRefreshListView lv;
    private String[] name = {"背部护理", "面部护理", "腿部护理", "胸部护理"};
    private int id,member_id;
    private String token, stores_name;
    private TextView tv, store_money;
    private SharedPreferences preferences;
    private Act_User_Project_Models actUserModel;
    private int stores_id;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storemembershipcarddetails);
        titleView = findViewById(R.id.storemembercarddetails_title);
        lv = findViewById(R.id.act_my_coupon_lsv_coupons_storemembercarddetails);
        store_money = findViewById(R.id.store_money);
        // Both extras default to 0 when the caller does not supply them, and 0 is sent as is.
        stores_id = getIntent().getIntExtra("stores_id", 0);
        member_id=getIntent().getIntExtra("member_id",0);
        if (this.getSharedPreferences("user", this.MODE_PRIVATE) != null)
        {
            preferences = this.getSharedPreferences("user", this.MODE_PRIVATE);
            id = preferences.getInt("id", 0);
            token = preferences.getString("token", "");
        }
        // The request runs only when a non-empty token is stored; otherwise the screen shows just
        // its title.
        if (token != null && !(token.equals("")))
        {
            RequesData();
        }
        init();

    }

    private void init()
    {
        titleView.setTitle("门店会员详情");
        titleView.setLeftButtonImage(R.drawable.fanghui_hei, new SDSimpleTitleView.OnLeftButtonClickListener()
        {
            @Override
            public void onLeftBtnClick(View button)
            {
                finish();
            }
        }, null);
    }

    private void RequesData()
    {
        Log.i("casd", stores_id + "");
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", "" + id);
        params.put("user_token", token);
        params.put("member_id", member_id + "");
        params.put("stores_id", stores_id + "");
        UtilsOKHttp.getInstance().post("https://api.salon.example/Qizhuang/Beautsub/beaut_user_stores", params, new UtilsOKHttp.OKCallback()
        {
            @Override
            public void onSuccess(String result)
            {
                Log.i("casd", result);
                User_Project_Model actModel = JSON.parseObject(result, User_Project_Model.class);
                // A response without data shows the server's info message and stops, so no adapter
                // is set.
                actUserModel = actModel.getData();
                if (actUserModel == null)
                {
                    SDToast.showToast(actModel.getInfo());
                    return;
                }
                store_money.setText(actUserModel.getStores_balance());
                Message message = Message.obtain();
                message.what = 0;
                // The model rides in msg.obj; the handler casts it back before using it.
                message.obj = actUserModel;
                handler.sendMessage(message);
            }

            @Override
            public void onFail(String failResult)
            {
            }
        });
    }

    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 0:
                    actUserModel = (Act_User_Project_Models) msg.obj;
                    // The adapter gets the store id from the response model rather than the Intent
                    // extra, plus the member id from the Intent.
                    lv.setAdapter(new StoreMemberCardDetailsAdapter(actUserModel.getUser_project(), StoreMemberCardDetailsActivity.this, actUserModel.getStores_id(),member_id));
                    break;

            }
        }
    };
}
