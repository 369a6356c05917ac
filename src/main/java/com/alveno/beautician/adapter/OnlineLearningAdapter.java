/*
 * Lists learning articles, one row per Act_OnlineModle, with a cover image, title, source and read
 * count. Rows are reused through convertView and all fields are set again each call. The cover is
 * loaded through the Universal Image Loader singleton from a fixed upload base path joined with
 * the stored image name.
 */
package com.alveno.beautician.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alveno.beautician.R;
import com.alveno.beautician.modle.act.Act_OnlineModle;
import com.alveno.beautician.utils.ViewHolder;

import java.util.List;

public class OnlineLearningAdapter extends BaseAdapter {
    /**
     * Public so callers can change the list that getCount measures.
     */
    public List<Act_OnlineModle> listModel;
    private Activity context;

    public OnlineLearningAdapter(List<Act_OnlineModle> listModel, Activity activity) {
        this.listModel = listModel;
        this.context = activity;
    }

    @Override
    public int getCount() {
        return listModel.size();
    }

    @Override
    public Object getItem(int position) {
        // The position is returned in place of the article model.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.online_learning_view, null);
        }
        ImageView learing_iv = ViewHolder.get(convertView, R.id.learing_iv);
        TextView textView4 = ViewHolder.get(convertView, R.id.textView4);
        TextView textView5 = ViewHolder.get(convertView, R.id.textView5);
        TextView textView6 = ViewHolder.get(convertView, R.id.textView6);

        // The model keeps only the image's relative name, so it is joined to the fixed upload base
        // path before loading.
        ImageLoader.getInstance().displayImage("http://admin.beauty.example/data/upload/" + listModel.get(position).getPraise_img(), learing_iv);
        textView4.setText(listModel.get(position).getPraise_name());
        textView5.setText(listModel.get(position).getSource());
        // The read count is joined with a suffix label, so the number is turned into text.
        textView6.setText(listModel.get(position).getLook_num() + "已读");
        return convertView;
    }
}
