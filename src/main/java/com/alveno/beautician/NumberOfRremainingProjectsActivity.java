/*
 * Shows a paged list of balance records for one member, project and store. Records are fetched
 * from the server ten at a time into a pull-to-refresh list. The user id and token come from the
 * "user" preferences, and the member, project and store ids come from the launching intent.
 * Pulling down resets to page 1 and replaces the rows, while pulling up moves to the next page and
 * appends to them; a failed load-more rolls the page back. The first response creates the adapter,
 * and later responses change the shared row list and ask the handler to redraw.
 */
package com.alveno.beautician;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.alveno.beautician.adapter.BalanceAdapter;
import com.alveno.beautician.customview.SDSimpleTitleView;
import com.alveno.beautician.modle.BalanceModel;
import com.alveno.beautician.modle.act.Act_BalanceModel;
import com.alveno.beautician.utils.SDToast;
import com.alveno.beautician.utils.UtilsOKHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NumberOfRremainingProjectsActivity extends BaseActivity {
    private SDSimpleTitleView titleView;
    private SharedPreferences preferences;
    private int id;
    private String token;
    private SpringView sv;
    private ListView lv;
    /**
     * One-based page number sent as "page". onRefresh resets it to 1, onLoadmore raises it before
     * requesting, and onFail undoes that rise.
     */
    private int mCurrentPage = 1;
    private int member_id; // 会员id
    private int project_id; //项目id
    private int stores_id; //门店id
    private BalanceAdapter balanceAdapter;
    private String[] name = {"面部护理疗程", "胸部护理疗程", "腿部护理疗程"};
    /**
     * Accumulated rows. After the first successful response it refers to the same list object that
     * was handed to the adapter, so clear and addAll here act on the list the adapter was given.
     */
    private List<Act_BalanceModel> lists = new ArrayList<>();
    private List<Act_BalanceModel> act_balanceModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_numberofremainingprojects);
        titleView = findViewById(R.id.num_detail_title);
        sv = findViewById(R.id.numberof_sv);
        lv = findViewById(R.id.lv);
        if (getSharedPreferences("user", MODE_PRIVATE) != null) {
            preferences = getSharedPreferences("user", MODE_PRIVATE);
            // Missing values fall back to 0 and the empty string. An empty token only stops the
            // automatic first request below.
            id = preferences.getInt("id", 0);
            token = preferences.getString("token", "");
            // Extras the caller did not supply are sent to the server as 0.
            stores_id = getIntent().getIntExtra("stores_id", 0);
            member_id = getIntent().getIntExtra("member_id", 0);
            project_id = getIntent().getIntExtra("project_id", 0);
        }


        sv.setHeader(new DefaultHeader(this));
        sv.setFooter(new DefaultFooter(this));
        sv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                SDToast.showToast("下拉刷新中");
                mCurrentPage = 1;
                requestData(false);
                // The spring view's busy state is closed on a fixed one-second timer, whether or
                // not the request has answered by then.
                finishFreshAndLoad();

            }

            @Override
            public void onLoadmore() {
                SDToast.showToast("玩命加载中...");
                // The page is raised before the request so the new number goes into its params.
                // For example, page 2 becomes 3, and a failure sets it back to 2 so the next pull
                // asks for 3 again.
                mCurrentPage++;
                requestData(true);

                finishFreshAndLoad();

            }
        });

        // Only this first load depends on a non-empty token; pull gestures call requestData either
        // way.
        if (token != null && !token.equals("")) {
            requestData(false);
        }
        init();
    }

    private void init() {
        titleView.setTitle("剩余项目次数");
        titleView.setLeftButtonImage(R.drawable.fanghui_hei, new SDSimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftBtnClick(View button) {
                finish();
            }
        }, null);
    }

    /**
     * Builds the POST params from the stored ids, the current page and a page size of 10.
     * isLoadMore decides whether the earlier rows are kept.
     */
    private void requestData(final boolean isLoadMore) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", id + "");
        params.put("user_token", token);
        params.put("stores_id", stores_id + "");
        params.put("page", mCurrentPage + "");
        params.put("size", "10");
        params.put("member_id", member_id + "");
        params.put("type", 2 + "");
        params.put("project_id", project_id + "");
        Log.i("casdas", id + "-" + stores_id + "-" + member_id);
        UtilsOKHttp.getInstance().post("https://admin.beautician-app.example/Qizhuang/Beautsub/stores_money", params, new UtilsOKHttp.OKCallback() {
            @Override
            public void onSuccess(String result) {
                BalanceModel actModel = JSON.parseObject(result, BalanceModel.class);
                // A response without data leaves the list unchanged and only shows a toast.
                if (actModel.getData() != null) {

                    act_balanceModel = actModel.getData();
                    // A refresh empties the rows first, so page 1 replaces them instead of
                    // extending them.
                    if (!isLoadMore) {
                        lists.clear();
                    }
                    // On the first response the adapter is built around this page's list and lists
                    // is pointed at that same object. Every later page takes the else branch.
                    if (balanceAdapter == null) {
                        lists = act_balanceModel;
                        balanceAdapter = new BalanceAdapter(act_balanceModel, NumberOfRremainingProjectsActivity.this);
                        lv.setAdapter(balanceAdapter);
                    } else {
                        lists.addAll(act_balanceModel);
                        // The redraw goes through handler message 0, which calls
                        // notifyDataSetChanged.
                        Message message = Message.obtain();
                        message.what = 0;
                        handler.sendMessage(message);

                    }
                } else {
                    SDToast.showToast("暂无数据");
                }

            }

            @Override
            public void onFail(String failResult) {
                if (isLoadMore) {
                    // Only load-more changes the page before requesting, so only load-more is
                    // rolled back.
                    mCurrentPage--;
                }

            }
        });
    }

    private void finishFreshAndLoad() {
        // A Handler built with no arguments uses the calling thread's looper. It ends the header
        // and footer animation 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sv.onFinishFreshAndLoad();
            }
        },1000);
    }

    /**
     * Message 0 is the only case handled, and it tells the adapter that its list has changed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    balanceAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
}
