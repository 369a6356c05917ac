/*
 * Shows the logged-in beautician's profile summary and opens the settings and management screens.
 * onCreateView reads the user id and token from the "user" preferences and sends a profile request
 * only when the token is non-empty, then wires the click handlers. A status 200 reply fills
 * actAdminModel and the header views. Statuses 90002, 90003 and 90004 send the user to
 * LoginActivity and finish the host activity. The exit button opens a confirmation dialog whose
 * confirm action posts a logout request; on success that request clears the saved preferences
 * before returning to login.
 */
package com.alveno.beautician.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alveno.beautician.LoginActivity;
import com.alveno.beautician.MemberDataAnalysisActivity;
import com.alveno.beautician.MemberToShopChangeNumberActivity;
import com.alveno.beautician.NumberOfMembersActivity;
import com.alveno.beautician.PersonalDataActivity;
import com.alveno.beautician.R;
import com.alveno.beautician.ResultsSetActivity;
import com.alveno.beautician.TimeSetActivity;
import com.alveno.beautician.WorkBooksActivity;
import com.alveno.beautician.customview.CustomAlertDialog;
import com.alveno.beautician.customview.RoundImageView;
import com.alveno.beautician.customview.SDSimpleTitleView;
import com.alveno.beautician.modle.AdminModel;
import com.alveno.beautician.modle.BaseModel;
import com.alveno.beautician.modle.act.ActAdminModel;
import com.alveno.beautician.utils.SDToast;
import com.alveno.beautician.utils.UtilsOKHttp;

import java.util.HashMap;

/**
 * 美容师个人信息界面
 */
public class AdminFragment extends BaseFragment
{
    private SharedPreferences preferences;
    /**
     * Editor created in onCreateView; requestLogout uses it to wipe the stored login data.
     */
    private SharedPreferences.Editor et;
    private SDSimpleTitleView titleView;
    private RelativeLayout ll, performance_rl, time_ll, work_ll, data_ll, charge_ll, administer_ll;
    private RoundImageView admin_iv;
    private TextView textView, textView1, admin_phone;
    /**
     * Null until the profile request succeeds. The row handlers read it when they are clicked, not
     * when they are wired, so they see whatever has loaded by then.
     */
    private ActAdminModel actAdminModel;
    private Button exit_btn;
    private String token;
    private int id;
    private int mCurrentPage = 1;
    private int praise_id;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.admin_view, container, false);
        titleView = view.findViewById(R.id.admin_title);
        ll = view.findViewById(R.id.admin_ll);
        exit_btn = view.findViewById(R.id.exit_btn);
        admin_iv = view.findViewById(R.id.admin_iv);
        textView = view.findViewById(R.id.textView);
        textView1 = view.findViewById(R.id.textView1);
        admin_phone = view.findViewById(R.id.admin_phone);
        performance_rl = view.findViewById(R.id.performance_rl);
        time_ll = view.findViewById(R.id.time_ll);
        work_ll = view.findViewById(R.id.work_ll);
        data_ll = view.findViewById(R.id.data_ll);
        charge_ll = view.findViewById(R.id.charge_ll);
        administer_ll = view.findViewById(R.id.administer_ll);
        // Preferences are read before requestData because its parameters are built from id and
        // token. A missing token defaults to "" and a missing id to 0.
        if (getActivity().getSharedPreferences("user", Context.MODE_PRIVATE) != null) {
            preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
            et = preferences.edit();
            id = preferences.getInt("id", 0);
            token = preferences.getString("token", "");
        }
        // With no token no request is sent, so the header views keep their layout contents and
        // actAdminModel stays null.
        if (token != null && !token.equals("")) {
            requestData();
        }
        initView();
        return view;
    }

    private void initView() {
        titleView.setTitle("个人信息");
        intentView();
    }

    private void intentView() {
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes actAdminModel as it is at click time, so before the profile loads the
                // extra holds null.
                Intent intent = new Intent(getActivity(), PersonalDataActivity.class);
                Bundle bundles = new Bundle();
                bundles.putSerializable("actAdminModel", actAdminModel);
                intent.putExtras(bundles);
                startActivity(intent);
            }
        });
        //绩效设置
        performance_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResultsSetActivity.class);
                startActivity(intent);
            }
        });
        //时间设置
        time_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TimeSetActivity.class);
                startActivity(intent);
            }
        });
        //作品管理
        work_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WorkBooksActivity.class);
                startActivity(intent);
            }
        });
        //会员数据分析
        data_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MemberDataAnalysisActivity.class);
                startActivity(intent);
            }
        });
        //会员提成换次数
        charge_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MemberToShopChangeNumberActivity.class);
                startActivity(intent);
            }
        });
        //会员管理
        administer_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //个人信息尚未加载完成
                if (actAdminModel == null) {
                    return;
                }
                // Only reached once the profile has loaded, because the user id and name sent to
                // NumberOfMembersActivity come from actAdminModel.
                Intent intent = new Intent(getActivity(), NumberOfMembersActivity.class);
                intent.putExtra("user_id", actAdminModel.getUser_id());
                intent.putExtra("user_name", actAdminModel.getName());
                startActivity(intent);
            }
        });
        exit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutDialog();
            }
        });
    }

    private void requestData() {
        Log.i("cza", id + "");
        HashMap<String, String> params = new HashMap<>();
        // The id is sent as decimal text. Together with the token it identifies the session to the
        // server.
        params.put("user_id", id + "");
        params.put("user_token", token);
        UtilsOKHttp.getInstance().post("https://api.salon-service.example/Qizhuang/My/my_indx", params, new UtilsOKHttp.OKCallback() {
            @Override
            public void onSuccess(String result) {
                // The reply can arrive after the fragment has left its activity. Returning here
                // avoids touching views or starting activities without a host.
                if (getActivity() == null) {
                    return;
                }
                Log.i("cza", result);
                AdminModel actModel = JSON.parseObject(result, AdminModel.class);
                if (actModel.getStatus() == 200) {
                    actAdminModel = actModel.getData();
                    // Only a 200 reply updates the header. Any other status code, apart from the
                    // session codes below, is ignored.
                    ImageLoader.getInstance().displayImage(actAdminModel.getHead_img(), admin_iv);
                    textView.setText(actAdminModel.getName());
                    textView1.setText(actAdminModel.getFuwu_num() + "次");
                    admin_phone.setText(actAdminModel.getMobile());
                } else if (actModel.getStatus() == 90002 || actModel.getStatus() == 90003) {
                    // Codes 90002 and 90003 show one toast and 90004 shows another, but all three
                    // open LoginActivity and finish the host activity, so Back does not return to
                    // this screen.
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

            // Does nothing, so a failed request leaves the screen as it was.
            @Override
            public void onFail(String failResult) {

            }
        });
    }

    /**
     * 退出登录对话框
     */
    public void showLogoutDialog() {
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(getActivity());
        builder.setTitle("退出");
        builder.setMessage("你确定要退出登录吗？");
        // The confirm label is attached through setNegativeButton and the cancel label through
        // setPositiveButton.
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //请求退出登录
                requestLogout();
                // The request is asynchronous, so the dialog closes before any reply arrives.
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void requestLogout() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", id + "");
        params.put("user_token", token);
        UtilsOKHttp.getInstance().post("https://api.salon-service.example/Qizhuang/Login/outlogin", params, new UtilsOKHttp.OKCallback() {
            @Override
            public void onSuccess(String result) {
                if (getActivity() == null) {
                    return;
                }
                BaseModel actModel = JSON.parseObject(result, BaseModel.class);
                // Only a 200 reply clears the preferences. commit writes synchronously, so id and
                // token are gone before LoginActivity starts.
                if (actModel.getStatus() == 200) {
                    SDToast.showToast("退出登录成功");
                    et.clear();
                    et.commit();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                } else if (actModel.getStatus() == 90002 || actModel.getStatus() == 90003) {
                    // Session errors redirect to login without clearing the stored preferences.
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

            // Network failures are silent, and the login data stays stored.
            @Override
            public void onFail(String failResult) {

            }
        });
    }
}
