/*
 * Shows one item in detail, all loaded by a single POST keyed by praise_id. The screen has a
 * title, a source-and-time line, HTML content in a WebView used as the list header, and a list of
 * comments below. A footer button opens a bottom popup where the user types a comment, which is
 * then posted. On success the activity starts a new copy of itself with the same praise_id and
 * finishes, so the page reloads with the new comment. Images in the HTML are resized twice: once
 * by Jsoup before loading and again by JavaScript once the page has finished.
 */
package com.alveno.beautician;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alveno.beautician.adapter.ParticularsAdapter;
import com.alveno.beautician.customview.SDSimpleTitleView;
import com.alveno.beautician.modle.BaseModel;
import com.alveno.beautician.modle.ParticularsModel;
import com.alveno.beautician.modle.act.ActParticularsModels;
import com.alveno.beautician.modle.act.Act_ParticularsModel;
import com.alveno.beautician.utils.DateUtils;
import com.alveno.beautician.utils.SDToast;
import com.alveno.beautician.utils.UtilsOKHttp;

import java.util.HashMap;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ParticularsActivity extends BaseActivity {
    private ListView lv;
    private SDSimpleTitleView titleView;
    private String[] name = {"张珊", "李四", "王五"};
    private ParticularsAdapter particularsAdapter;
    private WebView par_content;
    private Button btn;
    private PopupWindow pop;
    private TextView par_name;
    private TextView par_sourse;
    private Act_ParticularsModel act_particularsModel;
    private SharedPreferences preferences;
    private int id;
    private String token;
    private int praise_id;
    private int mCurrentPage = 1;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    particularsAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_particulars);
        // The stored user id and token default to 0 and the empty string, and praise_id defaults
        // to 0 if the intent lacks it. With an empty token no request is made and the page stays
        // empty.
        if (getSharedPreferences("user", MODE_PRIVATE) != null) {
            preferences = getSharedPreferences("user", MODE_PRIVATE);
            id = preferences.getInt("id", 0);
            token = preferences.getString("token", "");
            praise_id = getIntent().getIntExtra("praise_id", 0);
        }

        // Views and listeners are set up before requestData, because its callback writes into
        // par_name, par_sourse and par_content.
        initView();


        if (token != null && !token.equals("")) {
            requestData();
        }


    }

    private void initView() {
        // The WebView comes from a separately inflated layout that is added below as the list
        // header, so the content scrolls together with the comments.
        View view = getLayoutInflater().inflate(R.layout.act_webview, null);
        par_content = view.findViewById(R.id.par_content);
        lv = findViewById(R.id.particulars_lv);
        // The footer holds the button that opens the comment popup.
        View footer = getLayoutInflater().inflate(R.layout.listview_foot, null);
        lv.addFooterView(footer);
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        lv.addHeaderView(view);
        lv.setFocusable(false);

        par_name = findViewById(R.id.par_name);
        par_sourse = findViewById(R.id.par_sourse);
        par_content = findViewById(R.id.par_content);
        // The button is looked up in the inflated footer view rather than in the activity layout.
        btn = footer.findViewById(R.id.par_btn);
        titleView = findViewById(R.id.particulars_title);
        titleView.setTitle("详情");
        titleView.setLeftButtonImage(R.drawable.fanghui_hei, new SDSimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftBtnClick(View button) {
                ParticularsActivity.this.finish();
            }
        }, null);
        titleView.setRightButtonImage(R.drawable.fengxiang, new SDSimpleTitleView.OnRightButtonClickListener() {
            @Override
            public void onRightBtnClick(View button) {

            }
        }, null);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCommentPopup();
            }
        });
    }

    /**
     * Fetches the detail for praise_id. Any status other than 200 shows the server's message and
     * leaves the views untouched.
     */
    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", id + "");
        params.put("user_token", token);
        params.put("praise_id", praise_id + "");
        UtilsOKHttp.getInstance().post("https://admin.beautician-app.example/Qizhuang/Beautsub/in_study_d", params, new UtilsOKHttp.OKCallback() {
            @Override
            public void onSuccess(String result) {
                ParticularsModel actModel = JSON.parseObject(result, ParticularsModel.class);
                if (actModel.getStatus() != 200) {
                    SDToast.showToast(actModel.getInfo());
                    return;
                }
                // The detail is kept in a field because initWebView reads its content next.
                act_particularsModel = actModel.getData();
                par_name.setText(act_particularsModel.getPraise_name());
                // Source and update time are joined as "来源：source | time", with the time formatted
                // by DateUtils.
                par_sourse.setText("来源："+act_particularsModel.getSource()+" | "+DateUtils.getDateToString(act_particularsModel.getUpdate_time()));
                initWebView();

                /****listview****/
                List<ActParticularsModels> actParticularsModels = act_particularsModel.getPinglun();
                // A new adapter is built on each successful load, so the comment list reflects
                // only this response.
                particularsAdapter = new ParticularsAdapter(actParticularsModels, ParticularsActivity.this);
                lv.setAdapter(particularsAdapter);

            }

            @Override
            public void onFail(String failResult) {

            }
        });
    }


    /**
     * Each tap on the footer button builds a new full-width popup anchored to the bottom of the
     * window.
     */
    private void showCommentPopup() {
        pop = new PopupWindow(ParticularsActivity.this);
        View view = getLayoutInflater().inflate(R.layout.item_popupwindow, null);
        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A background drawable plus outside-touchable lets touches outside the popup close it.
        // Focusable lets its EditText take keyboard input.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        LinearLayout parent = view.findViewById(R.id.parents);
        final Button pop_btn = view.findViewById(R.id.pop_btn);
        final EditText pop_et = view.findViewById(R.id.pop_et);
        // Tapping the popup's root layout also closes it.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });


        pop_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is sent exactly as typed, including an empty string, and the popup
                // closes without waiting for the reply.
                AddData(pop_et.getText().toString());
                pop.dismiss();
            }
        });

    }

    /**
     * Posts a comment for praise_id and always shows the server's message. On status 200 the
     * activity replaces itself with a new instance for the same praise_id, so requestData runs
     * again.
     */
    private void AddData(String remark) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", id + "");
        params.put("user_token", token);
        params.put("praise_id", praise_id + "");
        params.put("content", remark + "");
        UtilsOKHttp.getInstance().post("https://admin.beautician-app.example/Qizhuang/Beautsub/in_study_pinglun", params, new UtilsOKHttp.OKCallback() {
            @Override
            public void onSuccess(String result) {
                BaseModel actModel = JSON.parseObject(result, BaseModel.class);
                SDToast.showToast(actModel.getInfo());
                if (actModel.getStatus() == 200) {
                    pop.dismiss();
                    Intent in = new Intent(ParticularsActivity.this, ParticularsActivity.class);
                    in.putExtra("praise_id", praise_id);
                    startActivity(in);
                    finish();
                }
            }

            @Override
            public void onFail(String failResult) {

            }
        });
    }

    private void initWebView() {
        // JavaScript is enabled so that imgReset's javascript: URL can run. Zoom works by gesture,
        // with the on-screen controls hidden.
        par_content.getSettings().setJavaScriptEnabled(true);
        par_content.getSettings().setBuiltInZoomControls(true);
        par_content.getSettings().setDisplayZoomControls(false);
        par_content.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        par_content.setWebViewClient(new MyWebViewClient());
        par_content.getSettings().setDefaultTextEncodingName("UTF-8");
        par_content.getSettings().setBlockNetworkImage(false);//显示网页图片
        // Mixed-content settings exist only from Lollipop (API 21) onward, so older versions skip
        // this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            par_content.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // A null base URL loads the rewritten HTML as a string rather than from an address.
        par_content.loadDataWithBaseURL(null, getNewContent(act_particularsModel.getContent()),"text/html", "UTF-8", null);

    }
    //转变图片格式，使格式适合手机屏幕
    private String getNewContent(String htmltext) {

        // Jsoup wraps the fragment in a full document, so the returned string includes html, head
        // and body tags. For example, <img src="a.png" width="640"> comes back as <img src="a.png"
        // width="100%" height="auto">.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }

        return doc.toString();
    }

    /**
     * Sets each image's inline style to width 100% and height auto after loading. Inline style
     * takes precedence over the width and height attributes set in getNewContent.
     */
    private void imgReset() {
        par_content.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{"
                + "var img = objs[i];       " +
                "img.style.width = '100%';       img.style.height = 'auto';   " +
                "}" +
                "})()");
    }


    /**
     * Keeps link navigation inside this WebView and reapplies the image sizing each time a page
     * finishes.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            imgReset();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true means the WebView handles the link itself
            // instead of passing it to another app.
            view.loadUrl(url);
            return true;
        }
    }


}
