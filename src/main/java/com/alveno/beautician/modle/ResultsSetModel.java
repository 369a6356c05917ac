/*
 * Response wrapper extending BaseModel for a list of ActResultsSetModel rows, empty by default
 * rather than null.
 */
package com.alveno.beautician.modle;

import com.alveno.beautician.modle.act.ActResultsSetModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：成交记录
 */

public class ResultsSetModel extends BaseModel {
    private List<ActResultsSetModel> data = new ArrayList<>();

    public List<ActResultsSetModel> getData() {
        return data;
    }

    public void setData(List<ActResultsSetModel> data) {
        this.data = data;
    }
}
