/*
 * Lists the beautician's members five per page, with keyword search, pull-to-refresh and
 * load-more. requestData posts the current page together with the search box text. A 200 reply
 * either replaces or extends lists, which backs both the adapter and the item-click lookup.
 * mCurrentPage is the shared paging cursor: refresh and search reset it to 1, load-more increments
 * it before the request, and a failed load-more rolls it back. Session error codes redirect to
 * LoginActivity.
 */
package com.alveno.beautician.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import com.alveno.beautician.MembershipDetailsActivity;
import com.alveno.beautician.R;
import com.alveno.beautician.adapter.MemberManagementAdapter;
import com.alveno.beautician.customview.SDSimpleTitleView;
import com.alveno.beautician.modle.MemberShipModel;
import com.alveno.beautician.modle.act.Act_MemberShipModel;
import com.alveno.beautician.utils.SDToast;
import com.alveno.beautician.utils.UtilsOKHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 会员管理界面
 */
public class MembershipManagementFragment extends BaseFragment {
    private SDSimpleTitleView titleView;
    private SpringView sv;
    private ListView lv;
    private EditText membership_et;
    private ImageView iv;
    private String[] name = {"张三", "李四", "旺旺"};
    private MemberManagementAdapter memberManagementAdapter;
    private SharedPreferences preferences;
    private int id;
    private String token;
    /**
     * Page number sent with the next request; it starts at 1.
     */
    private int mCurrentPage = 1;
    private List<Act_MemberShipModel> actMemberShipModels;
    /**
     * Rows in display order, read by position on item click. After the first successful reply it
     * points to the same list object that was handed to the adapter.
     */
    private List<Act_MemberShipModel> lists = new ArrayList<>();
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.membership_view, container, false);
        titleView = view.findViewById(R.id.ship_title);
        sv = view.findViewById(R.id.membership_sv);
        iv = view.findViewById(R.id.iv);
        lv = view.findViewById(R.id.lv);
        membership_et = view.findViewById(R.id.membership_et);
        if (getActivity().getSharedPreferences("user", Context.MODE_PRIVATE) != null) {
            preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
            id = preferences.getInt("id", 0);
            token = preferences.getString("token", "");
        }
        if (token != null && !token.equals("")) {
            requestData(false);
        }
        sv.setHeader(new DefaultHeader(getActivity()));
        sv.setFooter(new DefaultFooter(getActivity()));
        // Both listeners close the spinner after a fixed delay, whether or not the request has
        // returned.
        sv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                Toast.makeText(getActivity(), "下拉刷新中", Toast.LENGTH_SHORT).show();
                // Reset before requesting, so a refresh always reloads page one with the current
                // search text.
                mCurrentPage = 1;
                requestData(false);
                finishFreshAndLoad();
            }

            @Override
            public void onLoadmore() {
                Toast.makeText(getActivity(), "玩命加载中...", Toast.LENGTH_SHORT).show();
                // Incremented before the request. onFail decrements it again, so the next
                // load-more asks for the same page.
                mCurrentPage++;
                requestData(true);
                finishFreshAndLoad();

            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MembershipDetailsActivity.class);
                // The position indexes lists, so the lookup matches the tapped row only while
                // lists mirrors what the adapter shows.
                intent.putExtra("stores_id", lists.get(position).getStores_id());
                intent.putExtra("member_id", lists.get(position).getUser_id());
                startActivity(intent);
            }
        });
        initView();
        return view;
    }

    private void initView() {
        titleView.setTitle("会员管理");
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search button: restarts at page 1 and replaces the list with matches for the
                // current text.
                mCurrentPage = 1;
                requestData(false);
            }
        });
    }

    private void requestData(final boolean isLoadMore) {
        Log.i("zxczx", membership_et.getText().toString());

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", id + "");
        params.put("user_token", token);
        params.put("search", membership_et.getText().toString());
        params.put("page", mCurrentPage + "");
        // Page size is fixed at 5 for every request.
        params.put("size", "5");
        UtilsOKHttp.getInstance().post("https://api.salon-service.example/Qizhuang/Beautsub/beaut_user_list", params, new UtilsOKHttp.OKCallback() {
            @Override
            public void onSuccess(String result) {
                if (getActivity() == null) {
                    return;
                }
                Log.i("zxczx", result);
                MemberShipModel actModel = JSON.parseObject(result, MemberShipModel.class);
                if (actModel.getStatus() == 200) {

                    actMemberShipModels = actModel.getData();
                    // A refresh or search empties lists first. A load-more keeps the existing rows
                    // and appends the new ones.
                    if (!isLoadMore) {
                        lists.clear();
                    }
                    // First success: lists is pointed at the response list, which is also passed
                    // to the adapter, so later clear and addAll calls act on that same object.
                    if (memberManagementAdapter == null) {
                        lists = actMemberShipModels;
                        memberManagementAdapter = new MemberManagementAdapter(actMemberShipModels, getActivity());
                        lv.setAdapter(memberManagementAdapter);
                    } else {
                        // Later successes change lists in place and post message 0, whose handler
                        // calls notifyDataSetChanged.
                        lists.addAll(actMemberShipModels);
                        Message message = Message.obtain();
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                } else if (actModel.getStatus() == 90002 || actModel.getStatus() == 90003) {
                    // Any status other than 200 and these session codes leaves the list unchanged.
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

            @Override
            public void onFail(String failResult) {
                // Only load-more rolls the page back; a failed refresh or search leaves it at 1.
                if (isLoadMore) {
                    mCurrentPage--;
                }
            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Case 0 falls through to default, which only breaks.
                    memberManagementAdapter.notifyDataSetChanged();
                default:
                    break;
            }
        }
    };

    @Override
    public void onEventMainThread(SDBaseEvent event) {
        super.onEventMainThread(event);
    }

    private void finishFreshAndLoad() {

        // Calls sv.onFinishFreshAndLoad one second later through a new Handler, whatever the
        // request outcome.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sv.onFinishFreshAndLoad();
            }
        }, 1000);
    }
}
