/*
 * Logs a user in with an account and password, and opens MainActivity on success.
 * validateRegisteParams reads and checks both fields and stores them for initLogin, which posts
 * them to the server. A user with utype 4 has the returned id and token saved in the "user"
 * preferences that the other screens read. With status 200 the app then moves to MainActivity and
 * this screen closes.
 */
package com.alveno.beautician;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alveno.beautician.customview.SDSimpleTitleView;
import com.alveno.beautician.modle.BaseModel;
import com.alveno.beautician.modle.UserModel;
import com.alveno.beautician.modle.act.Act_UserModel;
import com.alveno.beautician.utils.SDToast;
import com.alveno.beautician.utils.UtilsOKHttp;

import java.util.HashMap;

public class LoginActivity extends BaseActivity {
	
	private SDSimpleTitleView titleView;
	private TextView forgotpassword;
	private EditText user;
	private EditText password;
	private Button btn;
	private String phones;
	private String loginpassword;
	private UserModel userModel;
	private SharedPreferences preferences;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		titleView = findViewById(R.id.login_title);
		// This is the same "user" file that MainActivity and BalanceDetailActivity read the id and
		// token from.
		preferences = getSharedPreferences("user", MODE_PRIVATE);  
		initView();
	}
	private void initView(){
		titleView.setTitle("登录");
		user = findViewById(R.id.login_user);
		forgotpassword = findViewById(R.id.forgotpassword);
		password = findViewById(R.id.login_password);
		btn = findViewById(R.id.login_btn);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				initLogin();
			}
		});
		forgotpassword.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// The forgot-password link opens RegisterActivity.
				Intent i = new Intent(LoginActivity.this,RegisterActivity.class);
				startActivity(i);

			}
		});
	}
	private void initLogin() {
		if (validateRegisteParams()) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("user_login", phones);
			params.put("user_pass", loginpassword);

			UtilsOKHttp.getInstance().post("https://admin.example/Qizhuang/Login/onlogin",
					params, new UtilsOKHttp.OKCallback() {

						@Override
						public void onSuccess(String result) {
							Act_UserModel actModel = JSON.parseObject(result, Act_UserModel.class);
							// The same JSON is parsed twice: once for status and user data, and
							// once for the info message, which is always shown.
							BaseModel actModels = JSON.parseObject(result, BaseModel.class);
							SDToast.showToast(actModels.getInfo());
							userModel = actModel.getData();
							//userModel  判断utype 如果是4 成功执行。
							if (userModel != null && userModel.getUtype() == 4) {
								// The id and token are written whenever utype is 4, whatever the
								// status below. commit writes them synchronously, before
								// MainActivity reads them.
								SharedPreferences.Editor et = preferences.edit();// 赋值操作
								et.putInt("id", userModel.getUser_id());
								et.putString("token", userModel.getUser_token());
								et.commit();// 提交修改
								// Only status 200 opens MainActivity and closes this screen;
								// otherwise the user stays here with the server's message shown.
								if (actModel.getStatus() == 200) {
									SDToast.showToast("登录成功");
									Intent i = new Intent(
											LoginActivity.this,
											MainActivity.class);
									startActivity(i);
									finish();
								}
							} else {
								SDToast.showToast("没有该账号!");
							}
						}

						@Override
						public void onFail(String failResult) {
							
						}
					});
		}
	}

	/**
	 * Both fields are copied into phones and loginpassword, which initLogin sends. The password is
	 * checked first, so when both are empty only the password message appears.
	 */
	private boolean validateRegisteParams() {
		this.phones = user.getText().toString();
		this.loginpassword = password.getText().toString();
		boolean validated = false;
		if(TextUtils.isEmpty(loginpassword) )
		{
			SDToast.showToast("密码不能为空!");
		}else if(TextUtils.isEmpty(phones)){
			SDToast.showToast("账号不能为空!");
		}else{
			validated = true;
		}
		return validated;
	}
}
