/*
 * Backs a list view with a string array, one row per element, and the row's text is the element
 * itself; a row is inflated from item_listview only when no recycled view comes in, and its text
 * view is found through ViewHolder.
 */
package com.alveno.beautician.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alveno.beautician.R;
import com.alveno.beautician.utils.ViewHolder;

/**
 * The entries of a choice dialog, one text a row.
 */
public class ListviewAdapter extends BaseAdapter {
    private String[] items;
    private Activity context;

    public ListviewAdapter(String[] items, Activity activity) {
        this.items = items;
        this.context = activity;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is and only its text is reset, so no row keeps another
        // element's text.
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.item_listview, null);
        }
        TextView item_tv = ViewHolder.get(convertView, R.id.item_tv);
        item_tv.setText(items[position]);
        return convertView;
    }
}
