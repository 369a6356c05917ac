/*
 * Shows members in a list, one row per Act_MemberShipModel, with name, a level label, mobile
 * number and a round head image. A row is inflated only when none is offered for reuse. Every
 * field, including the image, is set again on each call, so recycled rows pick up the current
 * member. Image loading is handed to the Universal Image Loader singleton.
 */
package com.alveno.beautician.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alveno.beautician.R;
import com.alveno.beautician.customview.RoundImageView;
import com.alveno.beautician.modle.act.Act_MemberShipModel;
import com.alveno.beautician.utils.ViewHolder;

import java.util.List;

public class MemberManagementAdapter extends BaseAdapter {
    /**
     * Private, unlike the sibling adapters, so only the list passed to the constructor is ever
     * shown.
     */
    private List<Act_MemberShipModel> listModel;
    private Activity context;

    public MemberManagementAdapter(List<Act_MemberShipModel> listModel, Activity activity) {
        this.listModel = listModel;
        this.context = activity;
    }

    @Override
    public int getCount() {
        return listModel.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the member model.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The whole list is logged only when a new row has to be inflated, not on reuse.
            Log.i("zxczxzzz",listModel.toString());
            convertView = context.getLayoutInflater().inflate(R.layout.membermanagement_item, null);
        }
        TextView textView = ViewHolder.get(convertView, R.id.textView);
        RoundImageView member_iv = ViewHolder.get(convertView, R.id.member_iv);
        TextView textView1 = ViewHolder.get(convertView, R.id.textView1);
        TextView textView3 = ViewHolder.get(convertView, R.id.phone);
        textView.setText(listModel.get(position).getName());
        // Level 1 selects the first label; every other level gets the second.
        if (listModel.get(position).getLevel() == 1) {
            textView1.setText("新用户");
        } else {
            textView1.setText("老用户");
        }
        textView3.setText(listModel.get(position).getMobile());

        // The head image URL goes to ImageLoader each time, so a reused row's image view is
        // pointed at the new member's picture.
        ImageLoader.getInstance().displayImage(listModel.get(position).getHead_img(), member_iv);

        return convertView;
    }
}
