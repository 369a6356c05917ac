/*
 * Response wrapper extending BaseModel for a list of Act_TimeSetModel rows, empty by default
 * rather than null.
 */
package com.alveno.beautician.modle;

import com.alveno.beautician.modle.act.Act_TimeSetModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：时间
 */

public class TimeSetModel  extends BaseModel{
    private List<Act_TimeSetModel> data =new ArrayList<>();

    public List<Act_TimeSetModel> getData() {
        return data;
    }

    public void setData(List<Act_TimeSetModel> data) {
        this.data = data;
    }
}
