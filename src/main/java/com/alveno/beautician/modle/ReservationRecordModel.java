/*
 * Response wrapper extending BaseModel for reservation records. ReservationRecordFragment parses
 * replies into it with fastjson and reads getData when the status is 200. The list starts empty,
 * and toString prints it.
 */
package com.alveno.beautician.modle;

import com.alveno.beautician.modle.act.Act_ReservationRecordModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：会员预约记录
 */

public class ReservationRecordModel extends BaseModel {
    private List<Act_ReservationRecordModel> data=new ArrayList<>();

    public List<Act_ReservationRecordModel> getData() {
        return data;
    }

    public void setData(List<Act_ReservationRecordModel> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ReservationRecordModel{" +
                "data=" + data +
                '}';
    }
}
