/*
 * Response wrapper extending BaseModel with data as a list of Act_BalanceModel rows; it starts
 * empty, not null.
 */
package com.alveno.beautician.modle;

import com.alveno.beautician.modle.act.Act_BalanceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：余额日志
 */

public class BalanceModel extends BaseModel{
    private List<Act_BalanceModel> data = new ArrayList<>();

    public List<Act_BalanceModel> getData() {
        return data;
    }

    public void setData(List<Act_BalanceModel> data) {
        this.data = data;
    }
}
