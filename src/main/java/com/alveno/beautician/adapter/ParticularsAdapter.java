/*
 * Lists comment-style entries, one row per ActParticularsModels, showing name, formatted creation
 * time, content and a round head image. Rows are inflated only when no convertView is offered.
 * Every field and the image are set again on each call, so reused rows show the current entry.
 * Each bind also logs the entry name.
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
import com.alveno.beautician.modle.act.ActParticularsModels;
import com.alveno.beautician.utils.DateUtils;
import com.alveno.beautician.utils.ViewHolder;

import java.util.List;

public class ParticularsAdapter extends BaseAdapter {
    /**
     * Public so the owner can change the list; getCount returns its size each time.
     */
    public List<ActParticularsModels> listModel;
    private Activity context;

    public ParticularsAdapter(List<ActParticularsModels> listModel, Activity activity) {
        this.listModel = listModel;
        this.context = activity;
    }
    @Override
    public int getCount() {
        return listModel.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the entry model.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.particulars_view, null);
        }
       TextView textView6 = ViewHolder.get(convertView, R.id.textView6);
       TextView time = ViewHolder.get(convertView, R.id.time);
       TextView content = ViewHolder.get(convertView, R.id.content);
       RoundImageView roundImageView2 = ViewHolder.get(convertView, R.id.roundImageView2);

        // Logged on every bind, including for reused rows.
        Log.i("va",listModel.get(position).getName()+"----");
        textView6.setText(listModel.get(position).getName());
        time.setText(DateUtils.getDateToString(listModel.get(position).getCreate_time()));
        content.setText(listModel.get(position).getContent());
        // The head image URL is sent to ImageLoader on each bind, so a recycled row's image is
        // pointed at the current entry's picture.
        ImageLoader.getInstance().displayImage(listModel.get(position).getHead_img(), roundImageView2);
        return convertView;
    }
}
