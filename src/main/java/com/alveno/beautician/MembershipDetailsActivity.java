/*
 * Shows one member's details for a store. It reads the logged-in user's id and token from
 * preferences, takes stores_id and member_id from the launching intent, fetches the member record
 * once and fills the text views from it. Most rows on the screen open further screens and pass the
 * same stores_id and member_id. The header row instead passes the whole fetched record, which is
 * kept in act_membershipDetailsModel for that purpose.
 */
package com.alveno.beautician;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alveno.beautician.customview.RoundImageView;
import com.alveno.beautician.customview.SDSimpleTitleView;
import com.alveno.beautician.modle.MemberShipDetailsModel;
import com.alveno.beautician.modle.act.Act_MembershipDetailsModel;
import com.alveno.beautician.utils.SDToast;
import com.alveno.beautician.utils.UtilsOKHttp;

import java.util.HashMap;

/**
 * 会员详情
 */
public class MembershipDetailsActivity extends BaseActivity {
    private RelativeLayout money, ll, rl, ship_project, note;
    private SDSimpleTitleView title;
    /**
     * Set only by a successful response; until then the header row passes null as its extra.
     */
    private Act_MembershipDetailsModel act_membershipDetailsModel;
    private RoundImageView memberdetails_iv;
    private SharedPreferences preferences;
    private int id;
    private String token;
    private TextView leixing, name, memberdetails_phone, stores_balance, user_project_count;
    private TextView membershipdetails_name, project, plan_money;
    private TextView xiaohao_num, xiaohao_money, xiaofei_num, xiaofei_money;
    /**
     * Both ids default to 0 when the intent lacks them and are then sent to the server as "0".
     */
    private int stores_id;
    private int member_id;
    private int mCurrentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membershipdetails);
        if (getSharedPreferences("user", Context.MODE_PRIVATE) != null) {
            preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
            id = preferences.getInt("id", 0);
            token = preferences.getString("token", "");
            stores_id = getIntent().getIntExtra("stores_id", 0);
            member_id = getIntent().getIntExtra("member_id", 0);
            Log.i("svav", stores_id + "--" + member_id);
        }
        // The request starts before initview runs, so the success callback relies on the view
        // fields having been looked up by the time it is called.
        if (token != null && !token.equals("")) {
            requestData();
        }
        initview();
    }

    private void initview() {
        memberdetails_iv = findViewById(R.id.memberdetails_iv);
        name = findViewById(R.id.textView);
        leixing = findViewById(R.id.textView1);
        memberdetails_phone = findViewById(R.id.memberdetails_phone);
        stores_balance = findViewById(R.id.stores_balance);
        user_project_count = findViewById(R.id.user_project_count);
        membershipdetails_name = findViewById(R.id.membershipdetails_name);
        project = findViewById(R.id.project);
        plan_money = findViewById(R.id.plan_money);
        xiaohao_num = findViewById(R.id.xiaohao_num);
        xiaohao_money = findViewById(R.id.xiaohao_money);
        xiaofei_num = findViewById(R.id.xiaofei_num);
        xiaofei_money = findViewById(R.id.xiaofei_money);
        money = findViewById(R.id.ship_money);
        rl = findViewById(R.id.ship_rl);
        title = findViewById(R.id.membermanagedetails_title);
        ship_project = findViewById(R.id.ship_project);
        ll = findViewById(R.id.details_ll);
        note = findViewById(R.id.ship_note);
        title.setTitle("会员详情");
        title.setLeftButtonImage(R.drawable.fanghui_hei, new SDSimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftBtnClick(View v) {
                MembershipDetailsActivity.this.finish();
            }
        }, null);
        // The card details, balance, reservation and note screens each receive stores_id and
        // member_id as int extras under the same keys.
        ship_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MembershipDetailsActivity.this, StoreMemberCardDetailsActivity.class);
                intent.putExtra("stores_id", stores_id);
                intent.putExtra("member_id", member_id);
                startActivity(intent);
            }
        });
        // Passes the record as a Serializable under the key act_membershipDetailsModel.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MembershipDetailsActivity.this, PersonalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("act_membershipDetailsModel", act_membershipDetailsModel);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MembershipDetailsActivity.this, BalanceDetailActivity.class);
                intent.putExtra("stores_id", stores_id);
                intent.putExtra("member_id", member_id);
                startActivity(intent);
            }
        });
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MembershipDetailsActivity.this, MyReservationActivity.class);
                intent.putExtra("stores_id", stores_id);
                intent.putExtra("member_id", member_id);
                startActivity(intent);
            }
        });
        note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MembershipDetailsActivity.this, NoteInformationActivity.class);
                intent.putExtra("stores_id", stores_id);
                intent.putExtra("member_id", member_id);
                startActivity(intent);
            }
        });
    }

    /**
     * 请求网络
     */
    private void requestData() {
        // Posts the user id, token, store id and member id. Only the response handler updates the
        // screen.
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", "" + id);
        params.put("user_token", token);
        params.put("stores_id", "" + stores_id);
        params.put("member_id", "" + member_id);
        UtilsOKHttp.getInstance().post("https://api.example/Qizhuang/Beautsub/beaut_user_d", params, new UtilsOKHttp.OKCallback() {
            @Override
            public void onFail(String failResult) {

            }

            @Override
            public void onSuccess(String result) {
                Log.i("czxcz", result);
                MemberShipDetailsModel actModel = JSON.parseObject(result, MemberShipDetailsModel.class);
                // Any status other than 200 shows the server's info message and returns, leaving
                // every field as laid out.
                if (actModel.getStatus() != 200) {
                    SDToast.showToast(actModel.getInfo());
                    return;
                }
                act_membershipDetailsModel = actModel.getData();
                // Universal Image Loader loads the head image into the round image view in the
                // background.
                ImageLoader.getInstance().displayImage(act_membershipDetailsModel.getHead_img(), memberdetails_iv);
                name.setText(act_membershipDetailsModel.getName());
                // Level 1 is shown as 新用户 (new user); every other value, including 0, is shown as
                // 老用户 (old user).
                if (act_membershipDetailsModel.getLevel() == 1) {
                    leixing.setText("新用户");
                } else {
                    leixing.setText("老用户");
                }
                memberdetails_phone.setText(act_membershipDetailsModel.getMobile());
                // Balance and money values arrive as strings and are shown exactly as sent.
                stores_balance.setText(act_membershipDetailsModel.getStores_balance());
                // Counts are ints and are joined to an empty string first. This makes setText use
                // its text overload rather than treat the number as a resource id.
                user_project_count.setText("" + act_membershipDetailsModel.getUser_project_count());
                membershipdetails_name.setText(act_membershipDetailsModel.getBeaut_name());
                plan_money.setText(act_membershipDetailsModel.getPlan_money());
                xiaohao_num.setText("" + act_membershipDetailsModel.getXiaohao_num());
                xiaohao_money.setText(act_membershipDetailsModel.getXiaohao_money());
                xiaofei_num.setText("" + act_membershipDetailsModel.getXiaofei_num());
                xiaofei_money.setText(act_membershipDetailsModel.getXiaofei_money());
                project.setText(act_membershipDetailsModel.getPlan_project());
            }
        });
    }
}
