/*
 * Response wrapper extending BaseModel that carries a list of ActMemberDataAnalysisModel rows plus
 * a separate total, zong_sale_num. The list starts empty, and toString prints both fields.
 */
package com.alveno.beautician.modle;

import com.alveno.beautician.modle.act.ActMemberDataAnalysisModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：会员数据分析
 */

public class MemberDataAnalySisModel extends BaseModel {
    private List<ActMemberDataAnalysisModel> data = new ArrayList<>();
    /**
     * Held as a String and null until set.
     */
    private String zong_sale_num;

    public List<ActMemberDataAnalysisModel> getData() {
        return data;
    }

    public void setData(List<ActMemberDataAnalysisModel> data) {
        this.data = data;
    }

    public String getZong_sale_num() {
        return zong_sale_num;
    }

    public void setZong_sale_num(String zong_sale_num) {
        this.zong_sale_num = zong_sale_num;
    }

    @Override
    public String toString() {
        return "MemberDataAnalySisModel{" +
                "data=" + data +
                ", zong_sale_num='" + zong_sale_num + '\'' +
                '}';
    }
}
