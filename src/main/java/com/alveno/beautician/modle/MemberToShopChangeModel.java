/*
 * Response wrapper extending BaseModel with a list of ActMemberToShopChangeModel rows and an int
 * total, zong_daodian. The list starts empty, and the int stays 0 until set.
 */
package com.alveno.beautician.modle;

import com.alveno.beautician.modle.act.ActMemberToShopChangeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：会员转店
 */

public class MemberToShopChangeModel extends BaseModel {
    private int zong_daodian;
    private List<ActMemberToShopChangeModel> data = new ArrayList<>();

    public List<ActMemberToShopChangeModel> getData() {
        return data;
    }

    public void setData(List<ActMemberToShopChangeModel> data) {
        this.data = data;
    }

    public int getZong_daodian() {
        return zong_daodian;
    }

    public void setZong_daodian(int zong_daodian) {
        this.zong_daodian = zong_daodian;
    }
}
