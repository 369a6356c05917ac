/*
 * Shows a paged list of balance records for one member at one store. The user id and token come
 * from the "user" preferences, and the store and member ids come from the launching intent.
 * Pull-to-refresh and load-more from the SpringView both change mCurrentPage and call requestData.
 * requestData posts the paging parameters and turns each response into rows. The first response
 * creates the adapter, and later responses change lists and notify the adapter through the
 * handler.
 */
package com.alveno.beautician;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.alveno.beautician.adapter.BalanceAdapter;
import com.alveno.beautician.customview.SDSimpleTitleView;
import com.alveno.beautician.modle.BalanceModel;
import com.alveno.beautician.modle.act.Act_BalanceModel;
import com.alveno.beautician.utils.SDToast;
import com.alveno.beautician.utils.UtilsOKHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BalanceDetailActivity extends BaseActivity {
	private String[] name={"面部护理10次","平台充值","购买"};
	private SDSimpleTitleView titleView;
	private SpringView sv;
	private ListView lv;
	private int id;
	private String token;
	private int stores_id;
	private int member_id;
	/**
	 * This is the page number sent to the server, starting at 1. Refresh resets it to 1, load-more
	 * raises it by one, and a failed load-more lowers it back.
	 */
	private int mCurrentPage = 1; 
	private BalanceAdapter balanceAdapter;
	private List<Act_BalanceModel> act_balanceModel;
	private SharedPreferences preferences;
	/**
	 * After the first successful response this is the same list object that was handed to the
	 * adapter; later pages are cleared into it or appended to it.
	 */
	private List<Act_BalanceModel> lists =new ArrayList<>();
	/**
	 * The handler is created while the activity is constructed, so it is bound to the main
	 * thread's looper. Message 0 asks the adapter to redraw after lists has changed.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 0) {
				balanceAdapter.notifyDataSetChanged();
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.balancedetail_view);
		titleView = findViewById(R.id.balance_detail_title);
		sv = findViewById(R.id.balance_sv);
		lv = findViewById(R.id.lv);
		// 防止userId为null
		if (getSharedPreferences("user", this.MODE_PRIVATE) != null) {
			preferences = getSharedPreferences("user", this.MODE_PRIVATE);
			// Missing keys fall back to id 0 and an empty token, and missing intent extras give
			// store and member id 0.
			id = preferences.getInt("id", 0);
			token = preferences.getString("token", "");
			stores_id = getIntent().getIntExtra("stores_id", 0);
			member_id = getIntent().getIntExtra("member_id", 0);
		}
		sv.setHeader(new DefaultHeader(this));
		sv.setFooter(new DefaultFooter(this));
		sv.setListener(new SpringView.OnFreshListener() {
			@Override
			public void onRefresh() {
				SDToast.showToast("下拉刷新中");
				mCurrentPage = 1;
				requestData(false);
				// The spinner closes on a fixed delay, not when the request returns.
				finishFreshAndLoad();
			}

			@Override
			public void onLoadmore() {
				SDToast.showToast("玩命加载中...");
				mCurrentPage++;
				requestData(true);
				finishFreshAndLoad();
			}
		});
		// Without a stored token no first page is fetched, though refresh and load-more still send
		// requests.
		if (token != null && !"".equals(token)) {
			requestData(false);
		}
		init();
	}

	
	private void init(){
		titleView.setTitle("明细");
		titleView.setLeftButtonImage(R.drawable.fanghui_hei,
				new SDSimpleTitleView.OnLeftButtonClickListener() {

					@Override
					public void onLeftBtnClick(View button) {
						finish();

					}
				}, null);
	}

	/**
	 * isLoadMore decides whether the new page is appended to the rows or replaces them.
	 */
	private void requestData(boolean isLoadMore) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("user_id",id+"");
		params.put("user_token", token);
		params.put("stores_id", stores_id+"");
		params.put("page", mCurrentPage+"");
		params.put("size", "10");
		params.put("member_id", member_id+"");
		params.put("type", "1");
		UtilsOKHttp.getInstance().post("https://admin.example/Qizhuang/Beautsub/stores_money",params, new UtilsOKHttp.OKCallback() {
			@Override
			public void onSuccess(String result) {
				BalanceModel actModel = JSON.parseObject(result, BalanceModel.class);
				// A response without data only shows a toast, and the rows and page number stay as
				// they were. A load-more that gets no data therefore keeps the raised page number.
				if(actModel.getData()==null){
					SDToast.showToast("暂无数据");
				}else{
					act_balanceModel=actModel.getData();
					//清除数据
					if(!isLoadMore){
						lists.clear();
					}
					// An empty but non-null page during load-more adds nothing and leaves the rows
					// unchanged.
					if(balanceAdapter==null){
						lists=act_balanceModel;
						balanceAdapter = new BalanceAdapter(act_balanceModel,BalanceDetailActivity.this);
						lv.setAdapter(balanceAdapter);
					}else{
						lists.addAll(act_balanceModel);
						Message message = Message.obtain();
						message.what = 0;
						handler.sendMessage(message);
					}
				}
				
			}
			@Override
			public void onFail(String failResult) {
				// Only a failed load-more rolls the page back; a failed refresh leaves it at 1.
				if (isLoadMore) {
					mCurrentPage--;
				}
				
			}
		});
		
	}
	private void finishFreshAndLoad() {
		// The runnable goes to the calling thread's looper and closes the header and footer after
		// 1000 ms.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				sv.onFinishFreshAndLoad();
			}
		}, 1000);
	}
	
}
