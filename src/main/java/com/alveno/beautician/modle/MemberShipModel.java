/*
 * Response wrapper extending BaseModel that carries a list of Act_MemberShipModel rows. The list
 * starts empty, so callers can iterate before anything is set, and toString prints it.
 */
package com.alveno.beautician.modle;

import com.alveno.beautician.modle.act.Act_MemberShipModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：会员
 */

public class MemberShipModel extends BaseModel {
    private List<Act_MemberShipModel> data = new ArrayList<>();

    public List<Act_MemberShipModel> getData() {
        return data;
    }

    public void setData(List<Act_MemberShipModel> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MemberShipModel{" +
                "data=" + data +
                '}';
    }
}
