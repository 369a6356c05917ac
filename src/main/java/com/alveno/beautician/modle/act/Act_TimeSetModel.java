/*
 * Serializable bean for one time slot: an id, start_time and end_time as Strings, and a remark.
 */
package com.alveno.beautician.modle.act;

import java.io.Serializable;

/**
 * 描述：时间段
 */
public class Act_TimeSetModel implements Serializable {
    private int id;
    /**
     * Both ends are Strings, so nothing here parses them or checks that the start comes before the
     * end.
     */
    private String start_time;
    private String end_time;
    private String remark;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
