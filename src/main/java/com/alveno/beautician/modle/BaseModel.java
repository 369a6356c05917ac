/*
 * Status code and info text common to server responses; subclasses such as User_Project_Model add
 * a data payload.
 */
package com.alveno.beautician.modle;

import java.io.Serializable;

/**
 * 描述：返回结果
 */
public class BaseModel implements Serializable {
    private int status;
    private String info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
