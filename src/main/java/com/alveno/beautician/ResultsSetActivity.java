/*
 * Shows the beautician's performance records as a paged list with pull-to-refresh and load-more.
 * Each request asks the server for page mCurrentPage with five rows. A refresh resets to page 1
 * and replaces the rows, and a load-more advances the page and appends. The first response creates
 * the adapter around the returned list and stores that same list in lists, so later appends to
 * lists change the adapter's data. A Handler message then triggers notifyDataSetChanged.
 */
package com.alveno.beautician;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.alveno.beautician.adapter.ResultSetAdapter;
import com.alveno.beautician.customview.SDSimpleTitleView;
import com.alveno.beautician.modle.ResultsSetModel;
import com.alveno.beautician.modle.act.ActResultsSetModel;
import com.alveno.beautician.utils.SDToast;
import com.alveno.beautician.utils.UtilsOKHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ResultsSetActivity extends BaseActivity
{
    private SDSimpleTitleView title;
    private ListView lv;
    private List<ActResultsSetModel> actResultsSetModels;
    private ResultSetAdapter resultSetAdapter;
    private SpringView sv;
    /**
     * One-based page number sent with each request; refresh sets it back to 1.
     */
    private int mCurrentPage = 1;
    private int id;
    private String token;
    private SharedPreferences preferences;
    private String[] money = {"20000", "40000", "50000"};

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resultsset);
        sv = findViewById(R.id.resultsset_sv);
        lv = findViewById(R.id.lv);
        if (this.getSharedPreferences("user", this.MODE_PRIVATE) != null)
        {
            preferences = this.getSharedPreferences("user", this.MODE_PRIVATE);
            id = preferences.getInt("id", 0);
            token = preferences.getString("token", "");
        }
        // Without a stored token, no request is made and the list stays empty.
        if (token != null && !(token.equals("")))
        {
            requestData(false);
        }
        //设置刷新View和加载更多View，这里用的默认
        sv.setHeader(new DefaultHeader(this));
        sv.setFooter(new DefaultFooter(this));

        //设置listview的刷新事件监听
        sv.setListener(new SpringView.OnFreshListener()
        {
            @Override
            public void onRefresh()
            {
                Toast.makeText(ResultsSetActivity.this, "下拉刷新中", Toast.LENGTH_SHORT).show();
                // Resets to the first page so the response replaces the list instead of adding to
                // it.
                mCurrentPage = 1;
                requestData(false);
                // The spinner is closed on a fixed one-second timer, not when the response
                // arrives.
                finishFreshAndLoad();
            }

            @Override
            public void onLoadmore()
            {
                Toast.makeText(ResultsSetActivity.this, "玩命加载中...", Toast.LENGTH_SHORT).show();

                // Advances the page before the request; onFail undoes this so the same page is
                // asked for again.
                mCurrentPage++;
                requestData(true);
                finishFreshAndLoad();

            }
        });
        initView();
    }

    private void initView()
    {
        title = findViewById(R.id.results_title);
        title.setTitle("业绩设定");
        title.setLeftButtonImage(R.drawable.fanghui_hei, new SDSimpleTitleView.OnLeftButtonClickListener()
        {
            @Override
            public void onLeftBtnClick(View button)
            {
                finish();
            }
        }, null);
    }

    private void requestData(final boolean isLoadMore)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", "" + id);
        params.put("user_token", token);
        params.put("page", "" + mCurrentPage);
        // Page size is fixed at five rows; for example, page 3 covers rows 11–15 on the server
        // side.
        params.put("size", "5");
        UtilsOKHttp.getInstance().post("https://api.salon.example/Qizhuang/Beautinfo/beaut_performance", params, new UtilsOKHttp.OKCallback()
        {
            @Override
            public void onSuccess(String result)
            {
                Log.i("afaf",result);
                ResultsSetModel actModel = JSON.parseObject(result, ResultsSetModel.class);
                // When the response has no data, a "no data" toast is shown and the list is left
                // unchanged.
                if (actModel.getData() != null)
                {
                    actResultsSetModels = actModel.getData();
                    if (!isLoadMore)
                    {
                        // A refresh empties the shared list first, so the addAll below leaves only
                        // the new page.
                        lists.clear();
                    }
                    if (resultSetAdapter == null)
                    {
                        // Aliases lists to the adapter's own list, which lets every later addAll
                        // feed the adapter directly.
                        lists = actResultsSetModels;
                        resultSetAdapter = new ResultSetAdapter(actResultsSetModels, ResultsSetActivity.this);
                        lv.setAdapter(resultSetAdapter);
                    } else
                    {
                        lists.addAll(actResultsSetModels);
                        // Message code 0 tells the handler to refresh the adapter.
                        Message message = Message.obtain();
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                } else
                {
                    SDToast.showToast("暂无数据");
                }
            }

            @Override
            public void onFail(String failResult)
            {
                if (isLoadMore)
                {
                    // Rolls back the increment from onLoadmore; for example, a failed load of page
                    // 3 leaves page 2, so the next load-more asks for 3 again.
                    mCurrentPage--;
                }
            }
        });
    }

    /**
     * Rows currently shown. After the first successful response it is the same object the adapter
     * displays.
     */
    private List<ActResultsSetModel> lists = new ArrayList<>();
    /**
     * Created as an activity field, this no-argument Handler is bound to the main thread's looper,
     * so the notify call runs on the UI thread.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 0:
                    resultSetAdapter.notifyDataSetChanged();
                    break;

            }
        }
    };

    /**
     * Ends both the refresh and load-more indicators after a one-second delay.
     */
    private void finishFreshAndLoad()
    {
        //延时1秒后结束刷新和加载状态
        new android.os.Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                sv.onFinishFreshAndLoad();
            }
        }, 1000);
    }
}
