/*
 * Response wrapper extending BaseModel for a list of Act_MyReservationModel rows; the list starts
 * empty, so getData returns a list before anything is set.
 */
package com.alveno.beautician.modle;

import com.alveno.beautician.modle.act.Act_MyReservationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：预约
 */

public class MyReservationModel extends BaseModel{
    private List<Act_MyReservationModel> data = new ArrayList<>();

    public List<Act_MyReservationModel> getData() {
        return data;
    }

    public void setData(List<Act_MyReservationModel> data) {
        this.data = data;
    }
}
