/*
 * Response wrapper extending BaseModel for a list of Act_OnlineModle rows, empty by default rather
 * than null.
 */
package com.alveno.beautician.modle;

import com.alveno.beautician.modle.act.Act_OnlineModle;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：上架商品
 */

public class OnlineModle extends BaseModel {
    private List<Act_OnlineModle> data = new ArrayList<>();

    public List<Act_OnlineModle> getData() {
        return data;
    }

    public void setData(List<Act_OnlineModle> data) {
        this.data = data;
    }
}
