/*
 * Shows how a beautician's member counts change in an expandable list, with a dialog to filter by
 * user type. onCreate takes the beautician's name and id from the intent and the login id and
 * token from the "user" preferences. It also loads the names string array into list for the picker
 * dialog. initView wires the title, the filter button and the group header. requestDataNum then
 * posts the beautician id and the current level filter and, on success, builds a new expandable
 * adapter from gData and the returned list. Choosing a user type in the dialog sets level for a
 * single request.
 */
package com.alveno.beautician;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.liangmutian.mypicker.DataPickerDialog;
import com.alveno.beautician.adapter.MyBaseExpandableListAdapter;
import com.alveno.beautician.customview.CustomAlertDialog;
import com.alveno.beautician.customview.SDSimpleTitleView;
import com.alveno.beautician.modle.Group;
import com.alveno.beautician.modle.Item;
import com.alveno.beautician.modle.NumberOfModel;
import com.alveno.beautician.modle.NumberOfModels;
import com.alveno.beautician.modle.act.ActNumberOfModel;
import com.alveno.beautician.utils.SDToast;
import com.alveno.beautician.utils.UtilsOKHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//管理会员变动数页面
public class NumberOfMembersActivity extends BaseActivity {
    private ExpandableListView exlist_lol;
    private SDSimpleTitleView titleView;
    private RadioButton rbIndex,num_month;
    private String[] names = {"张三","李四","王五","赵六"};
    private int mCurrentPage=1;
    private int user_id;
    private String user_name;
    private String token;
    private int id;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_numberofmembers);
        // The id is read only when a user_name extra is present; otherwise user_id stays 0 and is
        // sent as beaut_id "0".
        if (getIntent().getStringExtra("user_name")!=null){
            user_name = getIntent().getStringExtra("user_name");
            user_id = getIntent().getIntExtra("user_id", 0);
        }
        if (getSharedPreferences("user", MODE_PRIVATE)!=null){
            preferences = getSharedPreferences("user", MODE_PRIVATE);
            id = preferences.getInt("id", 0);
            token = preferences.getString("token","");
        }
        // Every entry of the names array is copied in order, and an empty array leaves list empty.
        String[] data = getResources().getStringArray(R.array.names);
        for (String str : data)
        {
            list.add(str);
        }
        // initView runs before the first request because the success callback uses num_month,
        // exlist_lol and gData, which initView sets.
        initView();
        if (token!=null&&!token.equals("")){
            requestDataNum();
        }
    }


    private void initView() {
        titleView = findViewById(R.id.num_title);
        rbIndex = findViewById(R.id.rbIndex);
        num_month = findViewById(R.id.num_month);
        exlist_lol = findViewById(R.id.exlist_lol);
        titleView.setTitle("管理会员变动数");
        titleView.setLeftButtonImage(R.drawable.fanghui_hei, new SDSimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftBtnClick(View button) {
                finish();
            }
        }, null);
        rbIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUserTypeDialog();
            }
        });
        // Tapping num_month does nothing; its text is set from the response instead.
        num_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // gData holds a single group whose title ends with user_name; when no name extra was
        // given, the title ends with "null".
        gData = new ArrayList<Group>();
        // iData is filled with three fixed child lists built from lData. The adapter created in
        // requestDataNum is given gData and the response list instead.
        iData = new ArrayList<ArrayList<Item>>();
        gData.add(new Group("美容师姓名" + "       " + user_name));
        lData = new ArrayList<Item>();
        lData.add(new Item(R.drawable.girl, "剑圣"));
        lData.add(new Item(R.drawable.girl, "德莱文"));
        lData.add(new Item(R.drawable.girl, "男枪"));
        lData.add(new Item(R.drawable.girl, "韦鲁斯"));
        iData.add(lData);
        lData = new ArrayList<Item>();
        lData.add(new Item(R.drawable.girl, "提莫"));
        lData.add(new Item(R.drawable.girl, "安妮"));
        lData.add(new Item(R.drawable.girl, "天使"));
        lData.add(new Item(R.drawable.girl, "泽拉斯"));
        lData.add(new Item(R.drawable.girl, "狐狸"));
        iData.add(lData);
        lData = new ArrayList<Item>();
        lData.add(new Item(R.drawable.girl, "诺手"));
        lData.add(new Item(R.drawable.girl, "德邦"));
        lData.add(new Item(R.drawable.girl, "奥拉夫"));
        lData.add(new Item(R.drawable.girl, "龙女"));
        lData.add(new Item(R.drawable.girl, "狗熊"));
        iData.add(lData);
    }
    /**
     * Builds the user-type dialog around the usertypes_views layout. Each of the three options
     * sets the level filter, reloads the counts and closes the dialog.
     */
    public void showUserTypeDialog(){
        final CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(NumberOfMembersActivity.this);
        builder.setTitle("选择用户类型");
        //获得Dialog的布局view
        final View dialogView = getLayoutInflater().inflate(R.layout.usertypes_views, null);
        TextView type = dialogView.findViewById(R.id.type);
        TextView type1 = dialogView.findViewById(R.id.type1);
        TextView type2 = dialogView.findViewById(R.id.type2);
        builder.setContentView(dialogView);
        final CustomAlertDialog al = builder.create();
        type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SDToast.showToast("全部用户");
                // An empty level asks for all users.
                level="";
                requestDataNum();
                al.dismiss();
            }
        });
        type1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SDToast.showToast("新用户");
                // requestDataNum copies level into its params before returning. Resetting level to
                // "" right afterwards therefore leaves this request at "1" (new users) or "2" (old
                // users). Any later call without a choice asks for all users.
                level="1";
                requestDataNum();
                level="";
                al.dismiss();
            }
        });
        type2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SDToast.showToast("老用户");
                level="2";
                requestDataNum();
                level="";
                al.dismiss();
            }
        });
        al.show();
    }
    private Dialog chooseDialog;
    /**
     * Shows a picker over mlist with the first entry preselected. Choosing an entry only shows it
     * in a toast, and cancelling does nothing.
     */
    private void showChooseDialog(List<String> mlist) {
            DataPickerDialog.Builder builder = new DataPickerDialog.Builder(this);
            chooseDialog = builder.setData(mlist).setSelection(0).setTitle("取消")
                    .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                        @Override
                        public void onDataSelected(String itemValue, int position) {
                            SDToast.showToast(itemValue);
                        }
                        @Override
                        public void onCancel() {
                        }
                    }).create();
            chooseDialog.show();
    }
    /**
     * Level filter sent with each request: "" for all users, or "1" or "2" only while a
     * type-dialog choice is making its request.
     */
    private String level="";
    private void requestDataNum() {
        HashMap<String,String> params=new HashMap<>();
        params.put("user_id",id+"");
        params.put("user_token",token);
        // The beautician from the intent, not the logged-in user, is the subject of the query.
        params.put("beaut_id",user_id+"");
        params.put("level",level);
        UtilsOKHttp.getInstance().post("https://admin.salon.example/Qizhuang/Beautinfo/member_change",params, new UtilsOKHttp.OKCallback() {
            @Override
            public void onSuccess(String result) {
                NumberOfModels actModel = JSON.parseObject(result,NumberOfModels.class);
                List<NumberOfModel> numberOfModels = actModel.getData();
                // The first entry's beautician name, where there is one, becomes the month button
                // label.
                if (!numberOfModels.isEmpty()) {
                    num_month.setText(numberOfModels.get(0).getBeaut_name());
                }
                // Each success builds a new adapter, and the same response list is passed as both
                // of the adapter's data lists.
                myAdapter = new MyBaseExpandableListAdapter(gData, numberOfModels, numberOfModels,NumberOfMembersActivity.this);
                exlist_lol.setAdapter(myAdapter);

            }

            @Override
            public void onFail(String failResult) {

            }
        });
    }

    /**
     * gData and iData are built once in initView, while myAdapter is replaced on every successful
     * response.
     */
    private ArrayList<Group> gData = null;
    private ArrayList<ArrayList<Item>> iData = null;
    private ArrayList<ActNumberOfModel> Data = new ArrayList<>();
    private ArrayList<ActNumberOfModel> Dataa = new ArrayList<>();
    private MyBaseExpandableListAdapter myAdapter = null;
    private ArrayList<Item> lData = null;
    private ArrayList<ActNumberOfModel> Datas = new ArrayList<>();
    /**
     * Option names from R.array.names, filled in onCreate for showChooseDialog.
     */
    private List<String> list = new ArrayList<>();
}
