/*
 * Response carrying BaseModel's status and info plus one Act_User_Project_Models object under
 * data.
 */
package com.alveno.beautician.modle;

/**
 * 描述：门店会员卡
 */
public class User_Project_Model extends BaseModel {
    private Act_User_Project_Models data;

    public Act_User_Project_Models getData() {
        return data;
    }

    public void setData(Act_User_Project_Models data) {
        this.data = data;
    }
}
