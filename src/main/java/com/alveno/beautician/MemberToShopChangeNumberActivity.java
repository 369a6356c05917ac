/*
 * Shows a paged list of member visit-change records fetched from the server. The list can be
 * filtered by one of three things: this month's visit bucket, last month's visit bucket or user
 * type level. The name typed into the search box is also sent. Every filter change, search tap and
 * pull-down refresh goes back to page 1 and calls requestDataNum, while pull-up asks for the next
 * page and appends it. The response callback shares lists, the adapter and the page counters with
 * the click handlers, and tells the adapter about list changes through the handler field.
 * requestCount marks the first request after creation or a refresh, so the empty-result path does
 * not clear a list that has no adapter yet.
 */
package com.alveno.beautician;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.alveno.beautician.adapter.ListviewAdapter;
import com.alveno.beautician.adapter.MemberToShopChangeNumberAdapter;
import com.alveno.beautician.customview.CustomAlertDialog;
import com.alveno.beautician.customview.SDSimpleTitleView;
import com.alveno.beautician.modle.MemberToShopChangeModel;
import com.alveno.beautician.modle.act.ActMemberToShopChangeModel;
import com.alveno.beautician.utils.SDToast;
import com.alveno.beautician.utils.UtilsOKHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 会员到店变动数
 */
public class MemberToShopChangeNumberActivity extends BaseActivity {
    private SDSimpleTitleView titleView;
    private EditText et;
    private ImageView iv;
    private Button btn;
    private SpringView sv;
    /**
     * Page sent to the server, starting at 1. Every filter change and refresh resets it to 1,
     * pull-up adds one, and a failed pull-up takes that one back.
     */
    private int mCurrentPage = 1;
    /**
     * Set to 1 by a pull-up load and back to 0 by any reset. It is read only in the empty-response
     * branch, to decide whether the rows already shown are kept.
     */
    private int loadingMore = 0;
    private ListView lv;
    private String[] name = {"张珊", "李四", "王五", "赵六"};
    private String[] nums = {"1-5次", "5-10次", "10-20次", "20次以上"};
    /**
     * Rows behind the list. After the first non-empty response it is replaced by the list handed
     * to the adapter, and later pages are added to it.
     */
    private List<ActMemberToShopChangeModel> lists = new ArrayList<>();
    private RadioButton rbIndex, member_month2, member_month;
    private MemberToShopChangeNumberAdapter memberToShopChangeNumberAdapter;
    private SharedPreferences preferences;
    private int id;
    private String token;
    /**
     * Bucket picked in the this-month dialog, stored as position plus one (1 to 4), or 0 for no
     * filter. The three filter fields are zeroed together before one is set, so at most one of
     * them is non-zero in a request.
     */
    private int daodian_num = 0;
    private int old_daodian_num = 0;
    private int level = 0;
    /**
     * Number of requests since creation or the last pull-down refresh. A value of 1 when a
     * response arrives marks it as the first one.
     */
    private int requestCount;
    private int position;
    private List<ActMemberToShopChangeModel> actMemberToShopChangeModels;//数据集合

    private int types;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membertoshopchangenumber);
        et = findViewById(R.id.membershop_et);
        iv = findViewById(R.id.iv);
        sv = findViewById(R.id.membershop_sv);
        btn = findViewById(R.id.tochang_btn);
        lv = findViewById(R.id.lv);
        // User id and token come from the private "user" preferences. Without a non-empty token,
        // no request is started at launch.
        if (getSharedPreferences("user", Context.MODE_PRIVATE) != null) {
            preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
            id = preferences.getInt("id", 0);
            token = preferences.getString("token", "");
        }
        if (token != null && !token.equals("")) {
            requestDataNum(false);
            types = 4;
        }

        //下拉
        sv.setHeader(new DefaultHeader(this));
        //上拉
        sv.setFooter(new DefaultFooter(this));
        sv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                Toast.makeText(MemberToShopChangeNumberActivity.this, "下拉刷新中", Toast.LENGTH_SHORT).show();
                // Refresh goes back to the first page with no filter and restarts requestCount, so
                // the reload is handled like the first request.
                mCurrentPage = 1;
                loadingMore = 0;
                requestCount = 0;
                daodian_num = old_daodian_num = level = 0;
                requestDataNum(false);
                finishFreshAndLoad();
            }

            @Override
            public void onLoadmore() {
                Toast.makeText(MemberToShopChangeNumberActivity.this, "玩命加载中...", Toast.LENGTH_SHORT).show();
                // Asks for the next page and appends it. onFail undoes this increment, so the same
                // page is requested again next time.
                mCurrentPage++;
                loadingMore = 1;
                requestDataNum(true);
                // Stops the spring animation after a fixed delay, not when the request returns.
                finishFreshAndLoad();
            }
        });
        initView();
    }

    private void initView() {
        titleView = findViewById(R.id.membershop_title);
        rbIndex = findViewById(R.id.rbIndex);
        member_month = findViewById(R.id.member_month);
        member_month2 = findViewById(R.id.member_month2);
        titleView.setTitle("会员到店变动数");
        titleView.setLeftButtonImage(R.drawable.fanghui_hei, new SDSimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftBtnClick(View v) {
                MemberToShopChangeNumberActivity.this.finish();
            }
        }, null);
        // Tapping the icon runs a search. It clears the bucket and level filters and reloads page
        // 1 with the current text of et as the name parameter; requestCount keeps counting.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentPage = 1;
                loadingMore = 0;
                daodian_num = old_daodian_num = level = 0;
                requestDataNum(false);
            }
        });
        rbIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUserTypeDialog();
            }
        });
        member_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showThisMonthDialog();
            }
        });
        member_month2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLastMonthDialog();
            }
        });
    }

    /**
     * Lists the four visit-count ranges from nums. Picking one sets daodian_num and reloads page
     * 1; for example, tapping "5-10次" at position 1 sends daodian_num=2.
     */
    public void showThisMonthDialog() {
        ListView listView = new ListView(this);
        CustomAlertDialog.Builder customBulider = new CustomAlertDialog.Builder(this);
        customBulider.setTitle("本月到店数");
        listView.setDivider(new ColorDrawable(Color.parseColor("#f2f6fa")));
        listView.setDividerHeight(2);
        listView.setAdapter(new ListviewAdapter(nums, this));
        customBulider.setContentView(listView);
        CustomAlertDialog al = customBulider.create();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                daodian_num = old_daodian_num = level = 0;
                daodian_num = position + 1;
                mCurrentPage = 1;
                loadingMore = 0;
                requestDataNum(false);
                al.dismiss();
            }
        });
        al.show();
    }

    /**
     * Uses the same ranges as showThisMonthDialog, but the choice goes to old_daodian_num while
     * daodian_num and level stay at 0.
     */
    public void showLastMonthDialog() {
        ListView listView = new ListView(this);
        CustomAlertDialog.Builder customBulider = new CustomAlertDialog.Builder(this);
        customBulider.setTitle("上月到店数");
        listView.setDivider(new ColorDrawable(Color.parseColor("#f2f6fa")));
        listView.setDividerHeight(2);
        listView.setAdapter(new ListviewAdapter(nums, this));
        customBulider.setContentView(listView);
        CustomAlertDialog al = customBulider.create();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                daodian_num = old_daodian_num = level = 0;
                old_daodian_num = position + 1;
                mCurrentPage = 1;
                loadingMore = 0;
                requestDataNum(false);
                al.dismiss();
            }
        });
        al.show();
    }

    /**
     * The two entries map to level 1 and level 2. Either one clears both visit-count filters
     * before reloading page 1.
     */
    public void showUserTypeDialog() {
        CustomAlertDialog.Builder customBulider = new CustomAlertDialog.Builder(this);
        customBulider.setTitle("选择用户类型");
        View view = getLayoutInflater().inflate(R.layout.usertype_view, null);
        TextView type1 = view.findViewById(R.id.type1);
        TextView type2 = view.findViewById(R.id.type2);
        customBulider.setContentView(view);
        CustomAlertDialog al = customBulider.create();
        type1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                daodian_num = old_daodian_num = level = 0;
                level = 1;
                mCurrentPage = 1;
                loadingMore = 0;
                requestDataNum(false);
                al.dismiss();
            }
        });
        type2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                daodian_num = old_daodian_num = level = 0;
                level = 2;
                mCurrentPage = 1;
                loadingMore = 0;
                requestDataNum(false);
                al.dismiss();
            }
        });
        al.show();
    }

    /**
     * 会员到店变动数请求方式
     *
     * @param isLoadMore 是否为加载更多
     */
    private void requestDataNum(final boolean isLoadMore) {
        // Counted before sending. The first request's callback therefore sees requestCount==1 only
        // if no later request was started in the meantime.
        requestCount++;
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", "" + id);
        params.put("user_token", token);
        params.put("daodian_num", "" + daodian_num);
        params.put("old_daodian_num", "" + old_daodian_num);
        params.put("level", "" + level);
        params.put("name", et.getText().toString());
        params.put("page", "" + mCurrentPage);
        // Three rows per page, so page 2 covers rows 4 to 6.
        params.put("size", "3");
        UtilsOKHttp.getInstance().post("https://api.example/Qizhuang/Beautinfo/member_daodian_change", params, new UtilsOKHttp.OKCallback() {
            @Override
            public void onFail(String failResult) {
                // Only a failed pull-up rolls the page back; a failed reload leaves the list as it
                // is.
                if (isLoadMore) {
                    mCurrentPage--;
                }

            }

            @Override
            public void onSuccess(String result) {
                Log.i("vsad", result);
                MemberToShopChangeModel actModel = JSON.parseObject(result, MemberToShopChangeModel.class);
                // A null data field means no rows for this page and filter set. The total visit
                // count on the button is updated only when rows came back.
                if (actModel.getData() != null) {
                    btn.setText("本月到店会员数：" + actModel.getZong_daodian());
                    // On a page-1 response that is not the first request, the rows are cleared and
                    // the adapter is notified before the new rows are added.
                    if (requestCount != 1) {
                        if (mCurrentPage == 1) {
                            lists.clear();
                            Message message = Message.obtain();
                            message.what = 0;
                            handler.sendMessage(message);
                        }
                    }
                    SDToast.showToast(actModel.getInfo());
                    actMemberToShopChangeModels = actModel.getData();
                    // A reload (isLoadMore false) replaces the rows instead of appending to them.
                    if (!isLoadMore) {
                        lists.clear();
                    }
                    // The adapter is built once, from the first non-empty response. lists then
                    // points to that same list, so later addAll calls feed the rows the adapter
                    // was given.
                    if (memberToShopChangeNumberAdapter == null) {
                        lists = actMemberToShopChangeModels;

                        memberToShopChangeNumberAdapter = new MemberToShopChangeNumberAdapter(actMemberToShopChangeModels, MemberToShopChangeNumberActivity.this);
                        lv.setAdapter(memberToShopChangeNumberAdapter);
                    } else {
                        // Later pages are appended, and the change reaches the adapter through the
                        // handler.
                        lists.addAll(actMemberToShopChangeModels);

                        Message message = Message.obtain();
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                } else {
                    // An empty pull-up page or an empty first request keeps whatever is shown. Any
                    // other empty result, such as a filter with no matches, empties the list.
                    if (loadingMore == 1||requestCount==1) {
                        SDToast.showToast("暂无数据");
                    } else {
                        lists.clear();
                        Message message = Message.obtain();
                        message.what = 0;
                        handler.sendMessage(message);
                        SDToast.showToast("暂无数据");
                    }
                }
            }
        });

    }

    /**
     * Handles what 0 by refreshing the adapter. It is bound to the Looper of the thread that
     * constructed the activity.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    // 首次请求无数据时列表适配器尚未创建
                    if (memberToShopChangeNumberAdapter != null) {
                        memberToShopChangeNumberAdapter.notifyDataSetChanged();
                    }
                    break;

                default:
                    break;
            }
        }

        ;
    };


    /**
     * Posts to a new Handler on the calling thread, so the header and footer spinners stop one
     * second after the refresh or load started.
     */
    private void finishFreshAndLoad() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sv.onFinishFreshAndLoad();
            }
        }, 1000);
    }
}
