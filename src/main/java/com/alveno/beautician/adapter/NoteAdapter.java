/*
 * Shows notes attached to a record, one row per ActNoteInfoModel, with remark text, an author-type
 * label, formatted creation time and the writer's name. Rows are reused through convertView, and
 * every field is reset per call. The label is chosen from the note's remark type.
 */
package com.alveno.beautician.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alveno.beautician.R;
import com.alveno.beautician.modle.act.ActNoteInfoModel;
import com.alveno.beautician.utils.DateUtils;
import com.alveno.beautician.utils.ViewHolder;

import java.util.List;

public class NoteAdapter extends BaseAdapter {
    /**
     * Public list whose size getCount returns on every call.
     */
    public List<ActNoteInfoModel> listModel;
    private Activity context;


    public NoteAdapter(List<ActNoteInfoModel> listModel, Activity activity) {
        this.listModel = listModel;
        this.context = activity;
    }
    @Override
    public int getCount() {
        return listModel.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the note model.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.note_view, null);
        }
       TextView note_tv = ViewHolder.get(convertView, R.id.note_tv);
       TextView note_name = ViewHolder.get(convertView, R.id.note_name);
       TextView note_time = ViewHolder.get(convertView, R.id.note_time);
       TextView note_names = ViewHolder.get(convertView, R.id.note_names);
        note_tv.setText(listModel.get(position).getRemark());
        // Remark type 1 selects the first author label; any other value, including 0, selects the
        // second.
        if (listModel.get(position).getRemark_type()==1){
            note_name.setText("前台备注");
        }else {
            note_name.setText("美容师备注");
        }
        // Creation time goes through DateUtils for display.
        note_time.setText(DateUtils.getDateToString(listModel.get(position).getCreate_time()));
        note_names.setText(listModel.get(position).getName());
        return convertView;
    }
}
