/*
 * Response wrapper extending BaseModel for a list of ActNoteInfoModel rows, empty by default
 * rather than null.
 */
package com.alveno.beautician.modle;

import com.alveno.beautician.modle.act.ActNoteInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：群列表
 */

public class NoteInfoModel extends BaseModel {
    private List<ActNoteInfoModel> data = new ArrayList<>();

    public List<ActNoteInfoModel> getData() {
        return data;
    }

    public void setData(List<ActNoteInfoModel> data) {
        this.data = data;
    }

}
