/*
 * Shows a pageable list of online-learning items fetched from the server five at a time, with
 * pull-down to reload and pull-up to append. mCurrentPage and the lists buffer are shared by the
 * refresh handlers, requestData and its callback: a refresh resets the page to 1 and replaces the
 * buffer, and a load-more advances the page and appends to it. Tapping a row opens
 * ParticularsActivity with that row's praise_id, and three status codes send the user back to
 * LoginActivity.
 */
package com.alveno.beautician.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.alveno.beautician.LoginActivity;
import com.alveno.beautician.ParticularsActivity;
import com.alveno.beautician.R;
import com.alveno.beautician.adapter.OnlineLearningAdapter;
import com.alveno.beautician.constant.ApkConstant;
import com.alveno.beautician.customview.SDSimpleTitleView;
import com.alveno.beautician.modle.OnlineModle;
import com.alveno.beautician.modle.act.Act_OnlineModle;
import com.alveno.beautician.utils.SDToast;
import com.alveno.beautician.utils.UtilsOKHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 在线学习界面
 */
public class OnlineLearningFragment extends BaseFragment {
    private SDSimpleTitleView titleView;
    private SpringView sv;
    private ListView lv;
    private OnlineLearningAdapter onlineLearningAdapter;
    private SharedPreferences preferences;
    private int id;
    private String token;
    /**
     * One-based page number sent with each request; a load-more raises it before sending, and a
     * failed load-more lowers it again.
     */
    private int mCurrentPage = 1;
    /**
     * The adapter holds this buffer by reference, so it must be changed in place and never
     * reassigned, or notifyDataSetChanged will not show the changes.
     */
    private List<Act_OnlineModle> lists = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onlinelearning_view, container, false);
        titleView = view.findViewById(R.id.online_title);
        sv = view.findViewById(R.id.online_sv);
        lv = view.findViewById(R.id.lv);
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        id = preferences.getInt("id", 0);
        token = preferences.getString("token", "");
        // Without a stored token the first load is skipped, and the list stays empty until the
        // user pulls.
        if (!token.equals("")) {
            requestData(false);
        }
        sv.setHeader(new DefaultHeader(getActivity()));
        sv.setFooter(new DefaultFooter(getActivity()));
        sv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                Toast.makeText(getActivity(), "下拉刷新中", Toast.LENGTH_SHORT).show();
                mCurrentPage = 1;
                requestData(false);
                // The spinner is stopped one second later, whether or not the response has
                // arrived.
                finishFreshAndLoad();
            }

            @Override
            public void onLoadmore() {
                Toast.makeText(getActivity(), "玩命加载中...", Toast.LENGTH_SHORT).show();
                mCurrentPage++;
                requestData(true);
                finishFreshAndLoad();
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ParticularsActivity.class);
                intent.putExtra("praise_id", lists.get(position).getPraise_id());
                startActivity(intent);
            }
        });
        titleView.setTitle("在线学习");
        return view;
    }

    private void requestData(final boolean isLoadMore) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", id + "");
        params.put("user_token", token);
        params.put("page", mCurrentPage + "");
        params.put("size", "5");
        UtilsOKHttp.getInstance().post(ApkConstant.SERVER_WAP_URL_Login + "in_study", params, new UtilsOKHttp.OKCallback() {
            @Override
            public void onSuccess(String result) {
                // A response can arrive after the fragment is detached; it is dropped then, since
                // getActivity returns null.
                if (getActivity() == null) {
                    return;
                }
                OnlineModle actModel = JSON.parseObject(result, OnlineModle.class);
                if (actModel.getStatus() == 200) {
                    // A refresh clears the buffer only when its response arrives, so the old rows
                    // stay on screen until then.
                    if (!isLoadMore) {
                        lists.clear();
                    }
                    lists.addAll(actModel.getData());
                    // The adapter is built on the first success and reused afterwards, so
                    // setAdapter runs once.
                    if (onlineLearningAdapter == null) {
                        onlineLearningAdapter = new OnlineLearningAdapter(lists, getActivity());
                        lv.setAdapter(onlineLearningAdapter);
                    } else {
                        onlineLearningAdapter.notifyDataSetChanged();
                    }
                } else if (actModel.getStatus() == 90002 || actModel.getStatus() == 90003 || actModel.getStatus() == 90004) {
                    SDToast.showToast(actModel.getInfo());
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                }
            }

            @Override
            public void onFail(String failResult) {
                if (isLoadMore) {
                    // Undoing the page advance makes the next load-more ask for the same page
                    // again; a failed refresh needs no undo, since it has set page 1.
                    mCurrentPage--;
                }
            }
        });
    }

    private void finishFreshAndLoad() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sv.onFinishFreshAndLoad();
            }
        }, 1000);
    }
}
