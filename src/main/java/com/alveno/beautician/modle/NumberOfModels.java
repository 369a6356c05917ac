/*
 * Response wrapper extending BaseModel whose data is a list of NumberOfModel entries, empty by
 * default.
 */
package com.alveno.beautician.modle;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：会员数量
 */

public class NumberOfModels extends BaseModel {
    private List<NumberOfModel> data = new ArrayList<>();

    public List<NumberOfModel> getData() {
        return data;
    }

    public void setData(List<NumberOfModel> data) {
        this.data = data;
    }
}
