/*
 * Shows a paged list of member analysis records fetched from the server and filtered by a time
 * range, a sales band, a consumption band, a visit-count band and the name typed in the search
 * field. Every filter tap, search tap and pull-to-refresh resets the page and the filter codes,
 * then calls requestData, which posts all current filters with the user id and token saved under
 * "user". The success callback parses the JSON with fastjson and fills the shared lists object.
 * The Handler then tells the adapter to redraw, and load-more fetches the next page and appends
 * it.
 */
package com.alveno.beautician;

import android.app.Dialog;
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
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.liangmutian.mypicker.DataPickerDialog;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.alveno.beautician.adapter.ListviewAdapter;
import com.alveno.beautician.adapter.MemberDataAnalysisAdapter;
import com.alveno.beautician.customview.CustomAlertDialog;
import com.alveno.beautician.customview.SDSimpleTitleView;
import com.alveno.beautician.modle.MemberDataAnalySisModel;
import com.alveno.beautician.modle.act.ActMemberDataAnalysisModel;
import com.alveno.beautician.utils.SDToast;
import com.alveno.beautician.utils.UtilsOKHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 会员数据分析
 */
public class MemberDataAnalysisActivity extends BaseActivity {
    private EditText memberdata_et;
    private ImageView iv;
    private Button btn;
    private SpringView sv;
    private ListView lv;
    private MemberDataAnalysisAdapter memberDataAnalysisAdapter;
    private RadioButton rbIndex,xiaoshow,xiaohao,type;
    private SharedPreferences preferences;
    private int id;
    private String token;
    private int positions,types;
    private List<ActMemberDataAnalysisModel> actMemberDataAnalysisModels;
    private SDSimpleTitleView titleView;
    private Dialog dateDialog,chooseDialog,timeDialog;
    private String[] name = {"张珊","李四","王五","赵六"};
    /**
     * Labels for both the sales dialog and the consumption dialog; the tapped index i is sent as
     * i+1.
     */
    private String[] num = {"0-5000","5001-10000","10001-20000","20001-30000","三万以上","全部"};
    /**
     * Labels for the visit-count dialog; for example, "3-5次" at index 2 is sent as daodian_num=3.
     */
    private String[] nums = {"0次","1-2次","3-5次","5-10次","10-20次","20-40次","40次以上","全部"};
    /**
     * Filled from R.array.times in onCreate and shown by the time picker.
     */
    private List<String> times = new ArrayList<String>();
    /**
     * One-based page number sent as "page"; load-more raises it before the request and onFail
     * lowers it back.
     */
    private int mCurrentPage = 1;
    /**
     * Number of requests since launch or the last pull-to-refresh; a value of 1 marks the first
     * request, whose response skips the clearing branches.
     */
    private int requestCount = 0;
    /**
     * Set to 1 only while loading more; read in the no-data branch to keep the existing rows.
     */
    private int loadingMore = 0;
    /**
     * Filter codes sent to the server; 0 is the reset value and a picked item at index i is stored
     * as i+1, with at most one code nonzero after any dialog pick.
     */
    private int sale_num = 0;
    private int xiaohao_num = 0;
    private int daodian_num = 0;
    private int sel_time = 0;
    /**
     * Rows shown in the list; after the first successful response it points at the same list
     * object that was handed to the adapter.
     */
    private List<ActMemberDataAnalysisModel> lists = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memberdataanalysis);
        memberdata_et = findViewById(R.id.memberdata_et);
        iv = findViewById(R.id.iv);
        btn = findViewById(R.id.memberdata_btn);
        sv = findViewById(R.id.member_sv);
        lv = findViewById(R.id.lv);
        String[] data = getResources().getStringArray(R.array.times);
        for (String str:data){
            times.add(str);
        }
        // The id and token default to 0 and "" when nothing has been saved.
        if(getSharedPreferences("user", Context.MODE_PRIVATE)!=null){
            preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
            id = preferences.getInt("id",0);
            token=preferences.getString("token","");
        }
        // The first load runs only with a saved token; otherwise the list stays empty until a
        // refresh, a search or a filter pick.
        if(token!=null&&!token.equals("")){
            requestData(false);
            types = 5;
        }
        sv.setHeader(new DefaultHeader(this));
        sv.setFooter(new DefaultFooter(this));
        sv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                Toast.makeText(MemberDataAnalysisActivity.this, "下拉刷新中", Toast.LENGTH_SHORT).show();
                loadingMore=0;
                requestCount = 0;
                mCurrentPage = 1;
                // A refresh drops every filter code but keeps the search text, which requestData
                // still sends as "name".
                sale_num = xiaohao_num = sel_time = daodian_num = 0;
                requestData(false);
                // Called right after the request starts, so the header stops after a fixed second
                // whether or not the response has arrived.
                finishFreshAndLoad();
            }

            @Override
            public void onLoadmore() {
                Toast.makeText(MemberDataAnalysisActivity.this, "玩命加载中...", Toast.LENGTH_SHORT).show();
                loadingMore = 1;
                // The page is raised before the request so that "page" carries the next page;
                // onFail rolls it back so a failed load-more retries the same page.
                mCurrentPage++;
               requestData(true);    //加载数据
                finishFreshAndLoad();    //延迟结束刷新/加载状态
            }
        });
        initView();
    }

    private void initView() {
        titleView = findViewById(R.id.member_title);
        rbIndex = findViewById(R.id.rbIndex);
        xiaoshow = findViewById(R.id.xiaoshow);
        xiaohao = findViewById(R.id.xiaohao);
        type = findViewById(R.id.type);
        titleView.setTitle("会员数据分析");
        titleView.setLeftButtonImage(R.drawable.fanghui_hei, new SDSimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftBtnClick(View button) {
                MemberDataAnalysisActivity.this.finish();
            }
        }, null);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike a refresh, the search tap leaves requestCount running, so its response
                // may take the clearing branches.
                loadingMore=0;
                mCurrentPage = 1;
                sale_num = xiaohao_num = sel_time = daodian_num = 0;
                requestData(false);
            }
        });
        rbIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChooseDialog(times);
            }
        });
        xiaoshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSalesDialog();
            }
        });
        xiaohao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showConsumptionDialog();
            }
        });
        type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showVisitCountDialog();
            }
        });
    }

    private void showChooseDialog(List<String> mlist) {

        DataPickerDialog.Builder builder = new DataPickerDialog.Builder(this);
        chooseDialog = builder.setData(mlist)
                .setSelection(0)
                .setTitle("取消")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String itemValue, int position) {
                        SDToast.showToast(position + "");
                        loadingMore=0;
                        mCurrentPage = 1;
                        sale_num = xiaohao_num = sel_time = daodian_num = 0;
                        // Each earlier filter is zeroed first; picking the third entry (position
                        // 2) sends sel_time=3 with the other three codes at 0.
                        sel_time  = position+1;
                        requestData(false);
                    }

                    @Override
                    public void onCancel() {
                    }
                }).create();
        chooseDialog.show();
    }

    public void showSalesDialog() {
        ListView listView = new ListView(this);
        final CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
        builder.setTitle("选择销售额");
        listView.setAdapter(new ListviewAdapter(num, this));
        listView.setDivider(new ColorDrawable(Color.parseColor("#f2f6fa")));
        listView.setDividerHeight(1);
        builder.setContentView(listView);
        final CustomAlertDialog al = builder.create();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                SDToast.showToast("" + i);
                loadingMore=0;
                mCurrentPage = 1;
                sale_num = xiaohao_num = sel_time = daodian_num = 0;
                // Picking "5001-10000" (index 1) sends sale_num=2; "全部" at index 5 sends 6.
                sale_num = i+1;
                requestData(false);
                al.dismiss();
            }
        });
        al.show();
    }

    public void showConsumptionDialog() {
        ListView listView = new ListView(this);
        final CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
        builder.setTitle("选择消耗额");
        listView.setAdapter(new ListviewAdapter(num, this));
        listView.setDivider(new ColorDrawable(Color.parseColor("#f2f6fa")));
        listView.setDividerHeight(2);
        builder.setContentView(listView);
        final CustomAlertDialog al = builder.create();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                SDToast.showToast("" + i);
                loadingMore=0;
                mCurrentPage = 1;
                sale_num = xiaohao_num = sel_time = daodian_num = 0;
                // Uses the same num labels as the sales dialog, so the codes match: index 2
                // "10001-20000" sends xiaohao_num=3.
                xiaohao_num = i+1;
                requestData(false);
                al.dismiss();
            }
        });
        al.show();
    }

    public void showVisitCountDialog() {
        ListView listView = new ListView(this);
        final CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
        builder.setTitle("到店次数");
        listView.setAdapter(new ListviewAdapter(nums, this));
        listView.setDivider(new ColorDrawable(Color.parseColor("#f2f6fa")));
        listView.setDividerHeight(2);
        builder.setContentView(listView);
        final CustomAlertDialog al = builder.create();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                loadingMore=0;
                mCurrentPage = 1;
                sale_num = xiaohao_num = sel_time = daodian_num = 0;
                // "全部" at index 7 sends daodian_num=8.
                daodian_num = i+1;
                requestData(false);
                al.dismiss();
            }
        });
        al.show();
    }
    /**
     * Message 0 redraws the adapter after lists has changed; it does nothing before the first
     * successful response has created the adapter.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (memberDataAnalysisAdapter != null) {
                        memberDataAnalysisAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };
    /**
     * 获取会员数据分析列表
     */
    private void requestData(final boolean isLoadMore) {
        // Counted when the request is sent; the callback reads the value current when the response
        // arrives, not the value from send time.
        requestCount++;
        Log.i("acscas",requestCount+"--"+loadingMore+"-"+sale_num+"-"+xiaohao_num+"-"+sel_time+"-"+daodian_num+"-"+mCurrentPage+"-"+memberdata_et.getText().toString());
        String url="https://admin.beautyapp.example/Qizhuang/Beautinfo/beaut_member_analy";
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",id+"");
        params.put("user_token",token);
        params.put("sale_num",sale_num+"");
        params.put("xiaohao_num",xiaohao_num+"");
        params.put("sel_time",sel_time+"");
        params.put("daodian_num",daodian_num+"");
        params.put("page",mCurrentPage+"");
        // Five rows per page.
        params.put("size","5");
        // An empty field sends an empty name.
        params.put("name",memberdata_et.getText().toString());
        UtilsOKHttp.getInstance().post(url, params, new UtilsOKHttp.OKCallback() {
            @Override
            public void onSuccess(String result) {
                Log.i("acscas",result);
                MemberDataAnalySisModel actModel = JSON.parseObject(result, MemberDataAnalySisModel.class);
                // A response without data takes the no-data branches below; the button total is
                // updated only when data is present, and shows 0 when no total is given.
                if(actModel.getData()!=null){
                    if(actModel.getZong_sale_num()!=null){
                        btn.setText("销售额："+actModel.getZong_sale_num());
                    }else {
                        btn.setText("销售额：0");
                    }
                    // On page 1 of any request after the first, the old rows are cleared and the
                    // list is redrawn before the new page is applied.
                    if(requestCount!=1&&mCurrentPage==1){
                        lists.clear();
                        Message message = Message.obtain();
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                actMemberDataAnalysisModels = actModel.getData();
                // A non-load-more result replaces the rows instead of appending; with the adapter
                // present, clear plus addAll leaves exactly the new page.
                if(!isLoadMore){
                    lists.clear();
                }
                // The first success builds the adapter from the parsed list and points lists at
                // that same object, so later clear and addAll calls on lists change the list the
                // adapter was given.
                if(memberDataAnalysisAdapter ==null){
                    lists = actMemberDataAnalysisModels;
                    memberDataAnalysisAdapter = new MemberDataAnalysisAdapter(actMemberDataAnalysisModels,MemberDataAnalysisActivity.this);
                    lv.setAdapter(memberDataAnalysisAdapter);
                }else {
                    // For load-more this appends page mCurrentPage after the rows already shown.
                    lists.addAll(actMemberDataAnalysisModels);
                    Message message = Message.obtain();
                    message.what = 0;
                    handler.sendMessage(message);
                }
            }else if(loadingMore!=1&&requestCount!=1){
                    lists.clear();
                    Message message = Message.obtain();
                    message.what = 0;
                    handler.sendMessage(message);
                    SDToast.showToast("暂无数据");
                }else {
                    SDToast.showToast("暂无数据");
                }
            }

            @Override
            public void onFail(String failResult) {
                // Only a failed load-more changes state; a failed refresh or filter request leaves
                // the list and page as they were.
                if (isLoadMore) {
                    mCurrentPage--;
                }
            }
        });
    }

    private void finishFreshAndLoad() {
        // Waits 1000 ms on the thread that called it, then ends both the refresh and load-more
        // animations of the SpringView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sv.onFinishFreshAndLoad();
            }
        }, 1000);
    }

}
