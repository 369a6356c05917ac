/*
 * Shows a beautician's reservation records in a pull-to-refresh list, loaded page by page from a
 * server endpoint. onCreateView reads the saved user id and token, makes the first request only
 * when a token exists, and wires refresh, load-more and the search icon to requestData with the
 * page counter set to match. requestData posts the page, size and search text. On status 200 it
 * either builds the adapter on the first success, or replaces or appends rows and asks the adapter
 * to redraw through the handler. Some other statuses send the user to LoginActivity.
 */
package com.alveno.beautician.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.sunday.busevent.SDBaseEvent;
import com.alveno.beautician.LoginActivity;
import com.alveno.beautician.R;
import com.alveno.beautician.adapter.ReservationRecordAdapter;
import com.alveno.beautician.customview.SDSimpleTitleView;
import com.alveno.beautician.modle.ReservationRecordModel;
import com.alveno.beautician.modle.act.Act_ReservationRecordModel;
import com.alveno.beautician.utils.SDToast;
import com.alveno.beautician.utils.UtilsOKHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReservationRecordFragment extends BaseFragment {
    private SDSimpleTitleView titleView;
    private ListView lv;
    private SpringView sv;
    private EditText membership_et;
    private ImageView iv;
    /**
     * User id read from the "user" preferences, or 0 when none was saved; sent with each request
     * and passed to the adapter.
     */
    private int id;
    private String token;
    /**
     * Rows shown so far. After the first successful load it refers to the same list object given
     * to the adapter's constructor, so clear and addAll here change that object.
     */
    private List<Act_ReservationRecordModel> lists = new ArrayList<>();
    private SharedPreferences preferences;
    private ReservationRecordAdapter reservationRecordAdapter;
    /**
     * Rows from the most recent successful response.
     */
    private List<Act_ReservationRecordModel> actReservationRecordModels;
    /**
     * 1-based page number sent as "page". Refresh and search reset it to 1, load-more increments
     * it, and a failed load-more steps it back.
     */
    private int mCurrentPage = 1;
    private String[] name = {"张珊", "李四", "王五", "赵六"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reservation_view, container, false);
        titleView = view.findViewById(R.id.reservation_title);
        lv = view.findViewById(R.id.lv);
        sv = view.findViewById(R.id.reservation_sv);
        membership_et = view.findViewById(R.id.membership_et);
        iv = view.findViewById(R.id.iv);
        // Reads id and token on each view creation; missing keys give 0 and an empty token.
        if (getActivity().getSharedPreferences("user", FragmentActivity.MODE_PRIVATE) != null) {
            preferences = getActivity().getSharedPreferences("user", FragmentActivity.MODE_PRIVATE);
            id = preferences.getInt("id", 0);
            token = preferences.getString("token", "");
        }
        // Without a saved token no first request is made, and the list stays empty until refresh
        // or search.
        if (token != null && !token.equals("")) {
            requestData(false);
        }
        sv.setHeader(new DefaultHeader(getActivity()));
        sv.setFooter(new DefaultFooter(getActivity()));
        sv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                Toast.makeText(getActivity(), "下拉刷新中", Toast.LENGTH_SHORT).show();
                // Restarting at page 1 with isLoadMore false makes the next success replace the
                // rows instead of appending them.
                mCurrentPage = 1;
                requestData(false);
                // Closes the spinner one second later, whether or not the response has arrived.
                finishFreshAndLoad();
            }

            @Override
            public void onLoadmore() {
                Toast.makeText(getActivity(), "玩命加载中...", Toast.LENGTH_SHORT).show();
                // Advances before the request, so with pages 1 and 2 shown, page 3 is fetched and
                // appended; onFail undoes the step.
                mCurrentPage++;
                requestData(true);
                finishFreshAndLoad();
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search icon: reruns from page 1 with the current membership_et text and replaces
                // the list.
                mCurrentPage = 1;
                requestData(false);
            }
        });
        initView();
        return view;
    }

    private void initView() {
        titleView.setTitle("预约记录");
    }

    /**
     * Posts one page request and merges the reply into the list. isLoadMore decides whether
     * existing rows are kept (true) or cleared (false); it is final so the callback can read it.
     */
    private void requestData(final boolean isLoadMore) {
        Log.i("zxczx", membership_et.getText().toString());
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", id + "");
        params.put("user_token", token);
        params.put("page", mCurrentPage + "");
        // Page size is fixed at five rows.
        params.put("size", "5");
        // The search text goes with every request, including refresh and load-more, so paging
        // stays within the current search.
        params.put("search", membership_et.getText().toString());
        UtilsOKHttp.getInstance().post("https://admin.salonapp.example/Qizhuang/Beautsub/beaut_subscribe_list", params, new UtilsOKHttp.OKCallback() {
            @Override
            public void onSuccess(String result) {
                // The fragment may have been detached while the request was in flight; returning
                // here avoids using a null activity for the adapter, toasts or intents.
                if (getActivity() == null) {
                    return;
                }
                Log.i("zxczx", result);
                ReservationRecordModel actModel = JSON.parseObject(result, ReservationRecordModel.class);
                // Only status 200 changes the list; other statuses, apart from the login codes
                // below, leave it as it is.
                if (actModel.getStatus() == 200) {
                    actReservationRecordModels = actModel.getData();
                    if (!isLoadMore) {
                        lists.clear();
                    }
                    // First success: the adapter is built over this page and lists points at the
                    // same object, so later clear and addAll calls reach the adapter's data.
                    if (reservationRecordAdapter == null) {
                        lists = actReservationRecordModels;
                        reservationRecordAdapter = new ReservationRecordAdapter(actReservationRecordModels, getActivity(), id, token);
                        lv.setAdapter(reservationRecordAdapter);
                    } else {
                        // Later successes append to the shared list, which a refresh has already
                        // emptied above, and then request a redraw.
                        lists.addAll(actReservationRecordModels);
                        // The redraw goes through handler, so notifyDataSetChanged runs on the
                        // thread that created the handler.
                        Message message = Message.obtain();
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                } else {
                    // For these codes and for 90004 below, the code shows a toast, opens
                    // LoginActivity and finishes the host activity.
                    if (actModel.getStatus() == 90002 || actModel.getStatus() == 90003) {
                        SDToast.showToast("登录异常请重新登录");
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    } else if (actModel.getStatus() == 90004) {
                        SDToast.showToast("登录失效请重新登录");
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onFail(String failResult) {
                // Undoes the page step from onLoadmore, so the next load-more asks for the same
                // page again.
                if (isLoadMore) {
                    mCurrentPage--;
                }

            }
        });
    }

    @Override
    public void onEventMainThread(SDBaseEvent event) {
        super.onEventMainThread(event);
    }

    private void finishFreshAndLoad() {
        // Ends the SpringView refresh or load animation after 1000 ms, through a Handler on the
        // calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sv.onFinishFreshAndLoad();
            }
        }, 1000);
    }

    /**
     * Handles what == 0 messages from requestData by refreshing the adapter. A Handler built with
     * no arguments uses the looper of the thread that constructs the fragment.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    reservationRecordAdapter.notifyDataSetChanged();
                    break;

            }

        }
    };
}
