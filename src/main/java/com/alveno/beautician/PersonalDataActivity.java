/*
 * Shows a staff member's profile from a serialized model passed in the intent under
 * "actAdminModel". It covers avatar, name, service count, phone, birthday, projects, work state
 * and service period, with a back button that closes the screen.
 */
package com.alveno.beautician;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alveno.beautician.customview.RoundImageView;
import com.alveno.beautician.customview.SDSimpleTitleView;
import com.alveno.beautician.modle.act.ActAdminModel;
import com.alveno.beautician.utils.DateUtils;

public class PersonalDataActivity extends BaseActivity {
    private SDSimpleTitleView titleView;
    private ActAdminModel user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personaldata);
        // initView reads user directly, so the caller must supply this extra.
        user = (ActAdminModel) getIntent().getSerializableExtra("actAdminModel");
        initView();
    }

    private void initView() {
        titleView = findViewById(R.id.data_title);
        RoundImageView iv = findViewById(R.id.personal_iv);
        TextView person_name = findViewById(R.id.person_name);
        TextView person_fuwunum = findViewById(R.id.person_fuwunum);
        TextView person_mobile = findViewById(R.id.person_mobile);
        TextView person_time = findViewById(R.id.person_time);
        TextView person_pro = findViewById(R.id.person_pro);
        TextView person_zhuantai = findViewById(R.id.person_zhuantai);
        TextView person_sj = findViewById(R.id.person_sj);
        // The avatar is loaded only when a URL is present; otherwise the view keeps its layout
        // default.
        if (user.getHead_img()!= null){
            ImageLoader.getInstance().displayImage(user.getHead_img(), iv);
        }
        person_name.setText(user.getName());
        // The count is followed by 次, so 12 shows as 12次.
        person_fuwunum.setText(user.getFuwu_num() + "次");
        person_mobile.setText(user.getMobile());
        person_time.setText(user.getBirthday());
        person_pro.setText(user.getArr_beaut());
        // State 1 shows as on duty, and any other value as on leave.
        if (user.getFuwu_state()==1){
            person_zhuantai.setText("上班");
        }else{
            person_zhuantai.setText("休假");
        }
        String starttime = DateUtils.getDateToString(user.getFuwu_starttime());
        String endtime = DateUtils.getDateToString(user.getFuwu_endtime());
        // Only the first ten characters of each formatted time are kept, and the two are joined
        // with a hyphen. A formatted string shorter than ten characters would throw
        // StringIndexOutOfBoundsException.
        person_sj.setText(starttime.substring(0,10)+"-"+endtime.substring(0,10));

        titleView.setTitle("个人资料");
        titleView.setLeftButtonImage(R.drawable.fanghui_hei, new SDSimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftBtnClick(View button) {
                finish();
            }
        }, null);
    }
}
