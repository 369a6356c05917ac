/*
 * Resets a forgotten password using the register layout: the user types a phone number, an SMS
 * code and the new password twice, then confirms. The send-code button and the confirm button each
 * run a validation method first, and that method copies the field texts into the string fields
 * that the request then sends, so validation must always come before building the request
 * parameters. A successful reset opens LoginActivity and closes this screen.
 */
package com.alveno.beautician;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alveno.beautician.customview.SDSendValidateButton;
import com.alveno.beautician.customview.SDSimpleTitleView;
import com.alveno.beautician.modle.BaseModel;
import com.alveno.beautician.utils.SDToast;
import com.alveno.beautician.utils.SDValidateUtil;
import com.alveno.beautician.utils.UtilsOKHttp;

import java.util.HashMap;

public class RegisterActivity extends Activity
{
    private EditText phone, password, password2, yzm;
    private Button register;
    private SDSimpleTitleView registertitle;
    private TextView tv;
    /**
     * Snapshots of the EditText contents, written by the validate methods and read by the request
     * callbacks; they are only current right after a validation pass.
     */
    private String phones, passwords, password2s, yzms, token;
    private int id;
    private SDSendValidateButton code;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        registertitle = findViewById(R.id.register_title);
        register = findViewById(R.id.register);
        code = findViewById(R.id.act_registe_btn_sand_validate);
        yzm = findViewById(R.id.registre_etyzm);
        phone = findViewById(R.id.registre_phone);
        password = findViewById(R.id.registre_password);
        password2 = findViewById(R.id.registre_password2);
        tv = findViewById(R.id.register_tv);
        // Reads the stored user id and token from the private "user" preferences; absent keys give
        // 0 and the empty string.
        if (this.getSharedPreferences("user", this.MODE_PRIVATE) != null)
        {
            preferences = this.getSharedPreferences("user", this.MODE_PRIVATE);
            id = preferences.getInt("id", 0);
            token = preferences.getString("token", "");
        }
        // Both setup calls dereference the views found above, so they must come after the
        // findViewById calls.
        init();
        initSendValidateButton();
    }

    private void initSendValidateButton()
    {
        // Sets the button label "get verification code" for its enabled state.
        code.setmEnableString("获取验证码");
        // Only the click callback does work; the per-tick callback is left empty, so nothing here
        // reacts to the countdown.
        code.setmListener(new SDSendValidateButton.SDSendValidateButtonListener()
        {
            @Override
            public void onTick()
            {

            }

            @Override
            public void onClickSendValidateButton()
            {
                requesDataSms();
            }
        });
    }

    public void init()
    {
        // The title reads "forgot password" and the main button reads "confirm", turning the
        // register layout into a reset form.
        registertitle.setTitle("忘记密码");

        register.setText("确定");
        // The back arrow just finishes the activity and sends nothing.
        registertitle.setLeftButtonImage(R.drawable.fanghui_bai, new SDSimpleTitleView.OnLeftButtonClickListener()
        {
            @Override
            public void onLeftBtnClick(View button)
            {
                finish();
            }
        }, null);
        register.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ForgetPassword();
            }
        });
    }

    /**
     * Runs its checks in a fixed order and toasts only the first failure: code, password, repeat
     * password, empty phone, phone format, then mismatch. For example, with an empty code and an
     * empty phone, only the empty-code message appears. Texts are not trimmed, so a field of
     * spaces counts as filled. Returns true only when every check passes.
     */
    private boolean validateRegisteParams()
    {
        boolean validated = false;

        phones = phone.getText().toString();
        passwords = password.getText().toString();
        password2s = password2.getText().toString();
        yzms = yzm.getText().toString();
        if (TextUtils.isEmpty(yzms))
        {
            SDToast.showToast("验证码不能为空!");
        } else if (TextUtils.isEmpty(passwords))
        {
            SDToast.showToast("密码不能为空!");
        } else if (TextUtils.isEmpty(password2s))
        {
            SDToast.showToast("再次输入密码不能为空!");
        } else if (TextUtils.isEmpty(phones))
        {
            SDToast.showToast("手机号不能为空!");
        } else if (!SDValidateUtil.isCellPhoneNumber(phones))
        {
            SDToast.showToast("手机号格式不正确!");
        } else if (!passwords.equals(password2s))
        {
            SDToast.showToast("两次密码不一致!");
        } else
        {
            validated = true;
        }
        return validated;
    }

    private boolean validateTradePasswordParams()
    {
        boolean validated = false;
        phones = phone.getText().toString();
        passwords = password.getText().toString();
        password2s = password2.getText().toString();
        yzms = yzm.getText().toString();
        if (TextUtils.isEmpty(yzms))
        {
            SDToast.showToast("验证码不能为空!");
        } else
        {
            password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            password2.setKeyListener(new DigitsKeyListener(false, true));
            if (password.length() > 6)
            {
                SDToast.showToast("交易密码只能为六位数字");
            }
            if (TextUtils.isEmpty(passwords))
            {
                SDToast.showToast("密码不能为空!");
            } else if (TextUtils.isEmpty(password2s))
            {
                SDToast.showToast("再次输入密码不能为空!");
            } else if (TextUtils.isEmpty(phones))
            {
                SDToast.showToast("手机号不能为空!");
            } else if (!SDValidateUtil.isCellPhoneNumber(phones))
            {
                SDToast.showToast("手机号格式不正确!");
            } else if (!passwords.equals(password2s))
            {
                SDToast.showToast("两次密码不一致!");
            } else
            {
                validated = true;
            }
        }
        return validated;
    }

    private void ForgetPassword()
    {
        // A failed validation has already shown its toast, so nothing is sent.
        if (validateRegisteParams())
        {
            HashMap<String, String> params = new HashMap<>();
            // The server receives both password copies, even though they were checked as equal
            // above.
            params.put("mobile", phones);
            params.put("yzm", yzms);
            params.put("user_pass", passwords);
            params.put("reuser_pass", password2s);
            UtilsOKHttp.getInstance().post("https://api.salon.example/Qizhuang/Login/onforgetpass", params, new UtilsOKHttp.OKCallback()
            {
                @Override
                public void onSuccess(String result)
                {
                    // Status 200 is the only value this code treats as success.
                    BaseModel actModel = JSON.parseObject(result, BaseModel.class);
                    // The server's info message is shown whatever the status turns out to be.
                    SDToast.showToast(actModel.getInfo());
                    if (actModel.getStatus() == 200)
                    {
                        SDToast.showToast("修改密码成功");
                        // Finishing after opening login means Back from the login screen does not
                        // return to this form.
                        Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else
                    {
                        SDToast.showToast(actModel.getInfo());
                    }

                }

                // Network failures are ignored and show no feedback.
                @Override
                public void onFail(String failResult)
                {
                }
            });
        }
    }

    /**
     * Requests an SMS code for the phone number; this needs only a valid phone, not the code or
     * password fields.
     */
    private void requesDataSms()
    {
        if (validateSmsParams())
        {
            // The countdown starts before the request is sent, so it runs whether or not the SMS
            // request succeeds.
            code.startTickWork();
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", phones);
            UtilsOKHttp.getInstance().post("https://api.salon.example/Qizhuang/Login/sendsms", params, new UtilsOKHttp.OKCallback()
            {
                @Override
                public void onSuccess(String result)
                {
                    BaseModel actModel = JSON.parseObject(result, BaseModel.class);
                    if (actModel.getStatus() == 200)
                    {
                        SDToast.showToast("获取验证码成功");
                    } else
                    {
                        SDToast.showToast(actModel.getInfo());
                    }
                }

                @Override
                public void onFail(String failResult)
                {
                }
            });
        }
    }

    /**
     * Checks only the phone field: empty first, then format. It also stores the text in phones,
     * which requesDataSms sends.
     */
    private boolean validateSmsParams()
    {
        boolean validated = false;
        phones = phone.getText().toString();
        if (TextUtils.isEmpty(phones))
        {
            SDToast.showToast("手机号不能为空!");
        } else if (!SDValidateUtil.isCellPhoneNumber(phones))
        {
            SDToast.showToast("手机号格式不正确!");
        } else
        {
            validated = true;
        }
        return validated;
    }
}
