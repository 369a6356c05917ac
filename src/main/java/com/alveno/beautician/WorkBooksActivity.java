/*
 * Shows the signed-in user's work performance. It reads the user id and token from the "user"
 * preferences, posts them to the work-log endpoint, and fills three Myprogress bars, their ratio
 * labels, today's figures and one shared date range from the parsed reply. requestData runs only
 * when a non-empty token is stored. Its callback writes into the views looked up at the top of
 * onCreate, so those lookups must stay ahead of the request. initView only configures the title
 * bar, whose left button closes the screen.
 */
package com.alveno.beautician;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alveno.beautician.customview.Myprogress;
import com.alveno.beautician.customview.SDSimpleTitleView;
import com.alveno.beautician.modle.WorkBooksModel;
import com.alveno.beautician.modle.WorkBooksModels;
import com.alveno.beautician.modle.act.ActWorkBooksModel;
import com.alveno.beautician.modle.act.ActWorkBooksModels;
import com.alveno.beautician.utils.DateUtils;
import com.alveno.beautician.utils.SDToast;
import com.alveno.beautician.utils.UtilsOKHttp;

import java.util.HashMap;

public class WorkBooksActivity extends BaseActivity {
    private SharedPreferences preferences;
    /**
     * Stays null if the preferences block is skipped; the token check in onCreate treats null the
     * same as empty.
     */
    private String token;
    /**
     * Defaults to 0 when no "id" key is stored, and is then sent to the server as "0".
     */
    private int id;
    private TextView today_money, today_person, today_project, textView, work_time, textView2, work_time2, textView3, work_time3;
    private Myprogress myprogress, myprogress2, myprogress3;
    private SDSimpleTitleView title;
    private int mCurrentPage = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workbooks);
        today_money = findViewById(R.id.today_money);
        myprogress = findViewById(R.id.item_lsv_borrow_invest_pgb_borrow_progress);
        myprogress2 = findViewById(R.id.item_lsv_borrow_invest_pgb_borrow_progress2);
        myprogress3 = findViewById(R.id.item_lsv_borrow_invest_pgb_borrow_progress3);
        today_person = findViewById(R.id.today_person);
        today_project = findViewById(R.id.today_project);
        textView = findViewById(R.id.textView);
        textView2 = findViewById(R.id.textView2);
        textView3 = findViewById(R.id.textView3);
        work_time = findViewById(R.id.work_time);
        work_time2 = findViewById(R.id.work_time2);
        work_time3 = findViewById(R.id.work_time3);


        if (getSharedPreferences("user", MODE_PRIVATE) != null) {
            preferences = getSharedPreferences("user", MODE_PRIVATE);
            // Missing keys fall back to id 0 and an empty token, and an empty token means no
            // request is made.
            id = preferences.getInt("id", 0);
            token = preferences.getString("token", "");

        }

        // With no usable token the screen keeps its layout defaults, and only the title bar is set
        // up.
        if (token != null && !token.equals("")) {
            requestData();
        }

        initView();
    }

    private void initView() {

        title = findViewById(R.id.work_title);
        title.setTitle("工作日志");
        // Pressing the left image button just finishes the activity and returns nothing to the
        // caller.
        title.setLeftButtonImage(R.drawable.fanghui_hei, new SDSimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftBtnClick(View v) {
                finish();
            }
        },null);
    }


    private void requestData() {
        HashMap<String, String> map = new HashMap<>();
        // All form values are strings, so the int id is turned into text by concatenation.
        map.put("user_id", id + "");
        map.put("user_token", token);
        Log.i("casd", id + "--");
        UtilsOKHttp.getInstance().post("https://admin.beauty.example/Qizhuang/Beautinfo/work_log", map, new UtilsOKHttp.OKCallback() {
            // Fields of the anonymous callback that hold the most recent parsed reply and the
            // performance block taken from it.
            WorkBooksModels workBooksModels;
            ActWorkBooksModels beaut_performance;
            WorkBooksModel workBooksModel;

            @Override
            public void onSuccess(String result) {

                workBooksModels = JSON.parseObject(result, WorkBooksModels.class);

                // Both the data object and its overall performance block must exist; otherwise a
                // no-data toast appears and the views keep their earlier text.
                if (workBooksModels.getData() != null && workBooksModels.getData().getBeaut_performance() != null) {

                    workBooksModel = workBooksModels.getData();

                    beaut_performance = workBooksModel.getBeaut_performance();

                    Log.i("fga", beaut_performance.toString());

                    // Today's block is optional: without it the three today fields stay unchanged
                    // while the totals below still fill in.
                    ActWorkBooksModel actWorkBooksModel = workBooksModel.getTodaybeaut_performance();

                    if (actWorkBooksModel != null) {
                        Log.i("fga", actWorkBooksModel.toString());

                        today_money.setText(actWorkBooksModel.getPay_money());
                        // Adding "" gives setText a string; a bare int would be read as a resource
                        // id.
                        today_project.setText(actWorkBooksModel.getXiaohao_num() + "");
                        today_person.setText(actWorkBooksModel.getXiaohao_people() + "");
                    }

                    // Amounts arrive as strings and are truncated toward zero by the int casts
                    // below, so "1234.56" is shown as 1234.
                    double payMoney = Double.parseDouble(beaut_performance.getPay_money());
                    double salesMoney = Double.parseDouble(beaut_performance.getSales());
                    int sales = (int) salesMoney;
                    int paid = (int) payMoney;
                    // Each bar is given a target and an achieved count. Bar three compares people
                    // served with consumed people, bar two compares service items with consumed
                    // items, and bar one compares sales with paid money.
                    myprogress3.setValue(beaut_performance.getService_people());
                    myprogress3.setProgressValue(beaut_performance.getXiaohao_people());

                    myprogress2.setValue(beaut_performance.getService_items());
                    myprogress2.setProgressValue(beaut_performance.getXiaohao_num());
                    myprogress.setProgressValue(paid);
                    myprogress.setValue(sales);

                    // Labels read achieved/target; paid 1234 against sales 5000 shows "1234/5000".
                    textView.setText(paid + "/" + sales);
                    textView2.setText(beaut_performance.getXiaohao_num() + "/" + beaut_performance.getService_items());
                    textView3.setText(beaut_performance.getXiaohao_people() + "/" + beaut_performance.getService_people());


                    // Each bar is given the label that shows its own ratio, after that label's
                    // text has been set.
                    myprogress.setTextView(textView);
                    myprogress2.setTextView(textView2);
                    myprogress3.setTextView(textView3);


                    // Only the first ten characters of each formatted time are kept; a shorter
                    // string would throw StringIndexOutOfBoundsException.
                    String start_time = DateUtils.getDateToString(beaut_performance.getStart_time()).substring(0, 10);
                    String end_time = DateUtils.getDateToString(beaut_performance.getEnd_time()).substring(0, 10);

                    // All three cards show the same start-to-end range.
                    work_time.setText("时间：" + start_time + "至" + end_time);
                    work_time2.setText("时间：" + start_time + "至" + end_time);
                    work_time3.setText("时间：" + start_time + "至" + end_time);

                } else {
                    SDToast.showToast("暂无数据");
                }


            }

            // A failed request leaves every view as it was and shows nothing to the user.
            @Override
            public void onFail(String failResult) {

            }
        });

    }
}
