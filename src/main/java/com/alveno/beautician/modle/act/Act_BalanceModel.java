/*
 * Serializable bean for one balance log line: a remark, create_time and the change amount.
 */
package com.alveno.beautician.modle.act;

import java.io.Serializable;

/**
 * 描述：余额日志
 */
public class Act_BalanceModel implements Serializable {
    private String remark;
    private String create_time;
    /**
     * change is a String, not a number, so summing or comparing amounts needs parsing first.
     */
    private String change;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }
}
