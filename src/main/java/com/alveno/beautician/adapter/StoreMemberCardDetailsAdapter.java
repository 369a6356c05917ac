/*
 * Lists the projects on a store member card and opens NumberOfRremainingProjectsActivity for the
 * project whose row button is pressed. The store and member ids are fixed for the whole adapter
 * when it is built, and only the project id changes from row to row. getView fills a row's type,
 * name and count from the model at position i. It also sets the row's button to start that
 * activity with all three ids as extras.
 */
package com.alveno.beautician.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.alveno.beautician.NumberOfRremainingProjectsActivity;
import com.alveno.beautician.R;
import com.alveno.beautician.modle.act.Act_User_Project;
import com.alveno.beautician.utils.ViewHolder;

import java.util.List;

public class StoreMemberCardDetailsAdapter extends BaseAdapter {
    public List<Act_User_Project> listModel;
    private Activity context;
    /**
     * stores_id and member_id are the same for every row and are passed on unchanged with each
     * click.
     */
    private int stores_id;
    private int member_id;

    public StoreMemberCardDetailsAdapter(List<Act_User_Project> listModel, Activity context, int stores_id, int member_id) {
        this.listModel = listModel;
        this.context = context;
        this.stores_id = stores_id;
        this.member_id = member_id;
    }

    @Override
    public int getCount() {
        return listModel.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call and the reusable view argument is ignored, so
        // ViewHolder.get always runs on a new view.
        View inflate = context.getLayoutInflater().inflate(R.layout.storemembercarddetails_view, null);
        TextView storemembercarddetails_type = ViewHolder.get(inflate, R.id.storemembercarddetails_type);
        TextView storemembercarddetails_name = ViewHolder.get(inflate, R.id.storemembercarddetails_name);
        TextView storemembercarddetails_num = ViewHolder.get(inflate, R.id.storemembercarddetails_num);
        Button textView15 = ViewHolder.get(inflate, R.id.textView15);
        storemembercarddetails_type.setText(listModel.get(i).getItem_name());
        storemembercarddetails_name.setText(listModel.get(i).getProject_name());
        // The project count is turned into a string with +"" before it is shown.
        storemembercarddetails_num.setText(listModel.get(i).getProject_num() + "");
        // i is final so a click opens the project of the row the listener was set on.
        textView15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //剩余项数
                Intent s = new Intent(context, NumberOfRremainingProjectsActivity.class);
                // The launched activity must read the values back under these exact keys:
                // stores_id, member_id and project_id.
                s.putExtra("stores_id", stores_id);
                s.putExtra("member_id", member_id);
                s.putExtra("project_id", listModel.get(i).getProject_id());
                context.startActivity(s);
            }
        });
        return inflate;
    }
}
