/*
 * Shows a member's profile, read-only, from a serialized model passed in the launching intent
 * under "act_membershipDetailsModel". It covers avatar, nickname, name, user type, phone, birthday
 * and email, and the back button closes the screen.
 */
package com.alveno.beautician;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alveno.beautician.customview.RoundImageView;
import com.alveno.beautician.customview.SDSimpleTitleView;
import com.alveno.beautician.modle.act.Act_MembershipDetailsModel;

public class PersonalActivity extends BaseActivity {
    private SDSimpleTitleView titleView;
    private Act_MembershipDetailsModel mPerson;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        // The extra is required, because initView dereferences mPerson without a null check.
        mPerson = (Act_MembershipDetailsModel) getIntent().getSerializableExtra("act_membershipDetailsModel");
        initView();
    }

    private void initView(){
        titleView = findViewById(R.id.personal_title);
        RoundImageView riv = findViewById(R.id.personal_iv);
        TextView nicheng = findViewById(R.id.nicheng);
        TextView name = findViewById(R.id.name);
        TextView type = findViewById(R.id.type);
        TextView phone = findViewById(R.id.phone);
        TextView time = findViewById(R.id.time);
        TextView ems = findViewById(R.id.ems);
        ImageLoader.getInstance().displayImage( mPerson.getHead_img(), riv);
        nicheng.setText(mPerson.getUser_nicename());
        name.setText(mPerson.getName());
        // Level 1 is shown as a new user, and every other level as an existing user.
        if (mPerson.getLevel()==1){
            type.setText("新用户");
        }else{
            type.setText("老用户");
        }
        phone.setText(mPerson.getMobile());
        // The view named time shows the birthday.
        time.setText(mPerson.getBirthday());
        ems.setText(mPerson.getUser_email());


        titleView.setTitle("个人资料");
        titleView.setLeftButtonImage(R.drawable.fanghui_hei, new SDSimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftBtnClick(View button) {
                finish();
            }
        }, null);
    }
}
