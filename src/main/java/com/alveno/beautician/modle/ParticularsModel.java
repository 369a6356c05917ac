/*
 * Response wrapper extending BaseModel whose data starts as an empty Act_ParticularsModel, so
 * getData returns an object before anything is set.
 */
package com.alveno.beautician.modle;

import com.alveno.beautician.modle.act.Act_ParticularsModel;

/**
 * 描述：预约详情
 */

public class ParticularsModel extends BaseModel {
    private Act_ParticularsModel data = new Act_ParticularsModel();

    public Act_ParticularsModel getData() {
        return data;
    }

    public void setData(Act_ParticularsModel data) {
        this.data = data;
    }
}
