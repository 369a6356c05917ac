/*
 * Lists the remarks saved for one member, page by page, and lets the user add a new remark from a
 * bottom popup. Ids and token come from the "user" preferences and the launching intent.
 * requestData posts an act=list request for page mCurrentPage with five items per page, while
 * AddData posts act=add with the entered text. Pull-down refresh resets the page to 1 and replaces
 * the rows, and pull-up load-more advances the page and appends. After a successful add the
 * activity restarts itself with the same extras, so the list is reloaded from page 1.
 */
package com.alveno.beautician;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.alveno.beautician.adapter.NoteAdapter;
import com.alveno.beautician.customview.SDSimpleTitleView;
import com.alveno.beautician.modle.BaseModel;
import com.alveno.beautician.modle.NoteInfoModel;
import com.alveno.beautician.modle.act.ActNoteInfoModel;
import com.alveno.beautician.utils.SDToast;
import com.alveno.beautician.utils.UtilsOKHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//备注信息页面
public class NoteInformationActivity extends BaseActivity {
    private SDSimpleTitleView title;
    private SpringView sv;
    private NoteAdapter noteAdapter;
    private ListView lv;
    private PopupWindow pop;
    private String[] name = {"aafa","vvvvv"};
    private String token;
    private int id;
    private SharedPreferences preferences;
    private int stores_id;
    private int member_id;
    /**
     * Page number sent with list requests. It starts at 1, is reset by refresh, is raised by
     * load-more and is lowered again when a load-more request fails.
     */
    private int mCurrentPage=1;
    private List<ActNoteInfoModel> actNoteInfoModels;
    /**
     * Backing rows for appends. After the first response it points at the very list object handed
     * to the adapter, so later clear and addAll calls change that object.
     */
    private List<ActNoteInfoModel> lists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noteinformation);
        sv = findViewById(R.id.note_sv);
        lv = findViewById(R.id.lv);
        if (getSharedPreferences("user", MODE_PRIVATE)!=null){
            preferences = getSharedPreferences("user", MODE_PRIVATE);
            id = preferences.getInt("id", 0);
            token = preferences.getString("token", "");
            stores_id = getIntent().getIntExtra("stores_id", 0);
            member_id = getIntent().getIntExtra("member_id", 0);
        }
        // Only the first load is guarded by the non-empty token check; refresh and load-more call
        // requestData without it.
        if (token!=null&&!token.equals("")){
            requestData(false);
        }
        sv.setHeader(new DefaultHeader(this));
        sv.setFooter(new DefaultFooter(this));
        sv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                Toast.makeText(NoteInformationActivity.this, "下拉刷新中", Toast.LENGTH_SHORT).show();
                mCurrentPage=1;
                requestData(false);
                // The indicator is closed on a timer, not when the response arrives; see
                // finishFreshAndLoad.
                finishFreshAndLoad();
            }

            @Override
            public void onLoadmore() {
                Toast.makeText(NoteInformationActivity.this, "玩命加载中...", Toast.LENGTH_SHORT).show();
                // Example: after the first page and two load-mores, page 3 is requested; a refresh
                // then sets it back to 1.
                mCurrentPage++;
                requestData(true);
                finishFreshAndLoad();
            }
        });


        initView();
    }

    private void initView() {
        title = findViewById(R.id.note_title);
        title.setTitle("备注信息");
        title.setLeftButtonImage(R.drawable.fanghui_hei, new SDSimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftBtnClick(View button) {
                finish();
            }
        },null);
        title.setRightButtonImage(R.drawable.xinzeng, new SDSimpleTitleView.OnRightButtonClickListener() {
            @Override
            public void onRightBtnClick(View button) {
                showNotePopup();
            }
        },null);
    }
    private void showNotePopup(){
        pop = new PopupWindow(NoteInformationActivity.this);
        View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set together with outside-touchable so that taps outside the
        // popup dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        LinearLayout parent = view.findViewById(R.id.parents);
        Button pop_btn = view.findViewById(R.id.pop_btn);
        final EditText pop_et = view.findViewById(R.id.pop_et);
        // Tapping the popup's root layout also closes it.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        pop_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is sent as typed. The popup stays open until the server answers with
                // status 200.
                AddData(pop_et.getText().toString());
            }
        });
    }

    /**
     * Created as a field together with the activity, so it is bound to the main thread's looper,
     * and the adapter refresh for appended pages runs there.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    noteAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    //备注列表
    private void requestData(final boolean isLoadMore){
        HashMap<String,String> params=new HashMap<>();
        params.put("user_id",id+"");
        params.put("user_token",token);
        params.put("stores_id",stores_id+"");
        params.put("member_id",member_id+"");
        params.put("act","list");
        params.put("remark","");
        // Page and a fixed size of 5 select the slice. The remark is empty here; AddData is the
        // call that fills it.
        params.put("page",mCurrentPage+"");
        params.put("size","5");
        UtilsOKHttp.getInstance().post("https://admin.salon.example/Qizhuang/Beautsub/beaut_member_mark",params, new UtilsOKHttp.OKCallback() {
            @Override
            public void onSuccess(String result) {
                NoteInfoModel actModel = JSON.parseObject(result,NoteInfoModel.class);
                if (actModel.getData()!=null){
                    actNoteInfoModels = actModel.getData();
                    // A refresh clears the old rows before the new page is added; a load-more
                    // keeps them.
                    if (!isLoadMore){
                        lists.clear();
                    }
                    // On the first response the adapter is created from the page itself, and lists
                    // is pointed at that same object. Later responses append to lists and trigger
                    // the refresh through handler message 0.
                    if (noteAdapter==null){
                        lists=actNoteInfoModels;
                        noteAdapter=new NoteAdapter(actNoteInfoModels,NoteInformationActivity.this);
                        lv.setAdapter(noteAdapter);
                    }else {
                        lists.addAll(actNoteInfoModels);
                        Message message=Message.obtain();
                        message.what=0;
                        handler.sendMessage(message);
                    }
                }else{
                    SDToast.showToast("暂无数据");
                }


            }

            @Override
            public void onFail(String failResult) {
                // Undo the increment so the next load-more asks for the same page again; for
                // example, a failed request for page 3 leaves mCurrentPage at 2.
                if (isLoadMore) {
                    mCurrentPage--;
                }

            }
        });
    }

    private  void finishFreshAndLoad() {
        // Stops the refresh or load-more indicator one second after it was triggered, whether or
        // not the request has finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sv.onFinishFreshAndLoad();
            }
        }, 1000);


    }




    //添加备注
    private void AddData(String remark){
        HashMap<String,String> params=new HashMap<>();
        params.put("user_id",id+"");
        params.put("user_token",token);
        params.put("stores_id",stores_id+"");
        params.put("member_id",member_id+"");
        params.put("act","add");
        params.put("remark",remark);
        // Paging fields are sent empty because an add request carries a single remark.
        params.put("page","");
        params.put("size","");
        UtilsOKHttp.getInstance().post("https://admin.salon.example/Qizhuang/Beautsub/beaut_member_mark",params, new UtilsOKHttp.OKCallback() {
            @Override
            public void onSuccess(String result) {
                BaseModel actModel = JSON.parseObject(result,BaseModel.class);
                SDToast.showToast(actModel.getInfo());
                // Only status 200 closes the popup and restarts this activity with the same store
                // and member ids, and the new instance reloads page 1. Any other status only shows
                // the server's info message.
                if (actModel.getStatus()==200){
                    pop.dismiss();
                    Intent intent = new Intent(NoteInformationActivity.this, NoteInformationActivity.class);
                    intent.putExtra("stores_id",stores_id);
                    intent.putExtra("member_id",member_id);
                    startActivity(intent);
                    finish();
                }

            }

            @Override
            public void onFail(String failResult) {

            }
        });
    }





}
