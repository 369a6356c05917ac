/*
 * Serializable bean for one remark: its text, an int remark_type, the author name and create_time.
 */
package com.alveno.beautician.modle.act;

import java.io.Serializable;

/**
 * 描述：备注
 */
public class ActNoteInfoModel implements Serializable {
    private String remark;
    /**
     * An int type code that is 0 if never set.
     */
    private int remark_type;
    /**
     * create_time stays a String; no date parsing happens in this class.
     */
    private String create_time;
    private String name;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getRemark_type() {
        return remark_type;
    }

    public void setRemark_type(int remark_type) {
        this.remark_type = remark_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
