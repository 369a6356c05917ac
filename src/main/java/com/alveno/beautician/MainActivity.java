/*
 * Hosts the app's four tabs and routes users without a saved token to LoginActivity. onCreate
 * reads the id and token from the "user" preferences, and initView either shows the first fragment
 * or leaves for login. It then attaches a RadioGroup listener that swaps a new fragment into
 * main_content for each tab. Each switch locks the tabs with setProcessFlag and posts TabUnlocker,
 * so a second switch cannot start while one is in progress.
 */
package com.alveno.beautician;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alveno.beautician.fragment.AdminFragment;
import com.alveno.beautician.fragment.BaseFragment;
import com.alveno.beautician.fragment.MembershipManagementFragment;
import com.alveno.beautician.fragment.OnlineLearningFragment;
import com.alveno.beautician.fragment.ReservationRecordFragment;

public class MainActivity extends BaseActivity {

    private BaseFragment mFragLast = null;
    /**
     * True while tab switches are allowed; setProcessFlag clears it and TabUnlocker sets it back.
     */
    private boolean processFlag = true;
    private RadioButton index;
    private RadioGroup rg;
    private RadioButton data;
    private ReservationRecordFragment mFragMainPage;
    private RadioButton stores;
    private RadioButton member;
    private SharedPreferences preferences;
    private int id;
    private String token;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);

		  // 防止userId为null
		  if (getSharedPreferences("user", this.MODE_PRIVATE) != null) {
			preferences = getSharedPreferences("user", this.MODE_PRIVATE);
			// When nothing was saved the defaults are 0 and an empty token. The token alone
			// decides in initView whether login is needed.
			id = preferences.getInt("id", 0);
			token = preferences.getString("token", "");
		}
        initview();
    }

	private void initview() {
		index = findViewById(R.id.rbIndex);
		stores = findViewById(R.id.stores);
		member = findViewById(R.id.rbmember);
		data = findViewById(R.id.data);
		rg = findViewById(R.id.tab_menu);
		initView();
	}

    /**
     * Locks tab switching: all four buttons become unclickable and processFlag turns false.
     * Checked changes are then ignored until TabUnlocker clears the lock.
     */
    public synchronized void setProcessFlag(){
    	index.setClickable(false);
    	stores.setClickable(false);
    	member.setClickable(false);
    	data.setClickable(false);
        processFlag = false;
    }
    public void initView() {
    	// An empty or missing token opens LoginActivity and finishes this activity; login starts
    	// a new one.
    	if(token!=null && !"".equals(token)){
    		// 初始化
    		if(mFragMainPage==null){
                // Only this first fragment goes through toggleFragment. The tab switches below use
                // replaceFragment alone, so mFragLast keeps pointing at this instance.
                mFragMainPage = new ReservationRecordFragment();
                replaceFragment(mFragMainPage, R.id.main_content);
                toggleFragment(mFragMainPage);
            }
    	}else{
    		Intent intent = new Intent(MainActivity.this,LoginActivity.class);
            startActivity(intent);
            finish();
    	}
        
        // The listener is attached on both paths, including the one that has just called finish.
        rg.setOnCheckedChangeListener(
            new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rbIndex:
                        	// A change that arrives while the tabs are locked is dropped and the
                        	// content is not replaced.
                        	if (processFlag) {
                                setProcessFlag();
                            // 切换
                               ReservationRecordFragment mFragMainPage = new ReservationRecordFragment();
                               replaceFragment(mFragMainPage, R.id.main_content);
                                rg.post(new TabUnlocker());
                            }
                            break;
                        case R.id.stores:

                        	if (processFlag) {
                                setProcessFlag();
                            // 切换
                                MembershipManagementFragment	storesfragment = new MembershipManagementFragment();
                                replaceFragment(storesfragment, R.id.main_content);
                                rg.post(new TabUnlocker());
                            }
                        	
                            break;

                        case R.id.rbmember:
                        	if (processFlag) {
                                setProcessFlag();
                            // 切换
                                OnlineLearningFragment memberFragment = new OnlineLearningFragment();
                                replaceFragment(memberFragment, R.id.main_content);
                                rg.post(new TabUnlocker());
                            }
                        	break;
                        case R.id.data:
                        	if (processFlag) {
                                setProcessFlag();
                            // 切换
                                AdminFragment dataFragment = new AdminFragment();
                                replaceFragment(dataFragment, R.id.main_content);
                                rg.post(new TabUnlocker());
                            }
                        	break;
                        default:
                        	break;
                    }
                }
            }
        );
    }

    /**
     * Hides the previously tracked fragment before showing the new one, then records the new one
     * for the next call.
     */
    private void toggleFragment(final BaseFragment fragment) {
        if (mFragLast != null)
            hideFragment(mFragLast);

        showFragment(fragment);
        mFragLast = fragment;
    }
    
    /**
     * Re-enables all four tabs and clears processFlag. It is posted to the main thread, so the
     * lock lasts until the switch that set it has returned.
     */
    private class TabUnlocker implements Runnable {
        public void run() {
            try {
            	index.setClickable(true);
            	stores.setClickable(true);
            	member.setClickable(true);
            	data.setClickable(true);
                processFlag = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
