/*
 * Carries one user's analysis figures for a selected time as a serializable bean, with plain
 * accessors and a toString over all eight fields. Some counters are int and others are String, so
 * callers must parse the String ones before comparing or summing them with the int ones.
 */
package com.alveno.beautician.modle.act;

import java.io.Serializable;

public class ActMemberDataAnalysisModel implements Serializable {

    private int user_id;
    private String name;
    private int level;
    /**
     * sale_num and xiaohao_num are Strings, unlike daodian_num and xiaohaopro_num, so they keep
     * whatever text was set, decimals included.
     */
    private String sale_num;
    private String xiaohao_num;
    private int daodian_num;
    private int xiaohaopro_num;
    /**
     * Kept as text with no format check.
     */
    private String sel_time_d;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getSale_num() {
        return sale_num;
    }

    public void setSale_num(String sale_num) {
        this.sale_num = sale_num;
    }

    public String getXiaohao_num() {
        return xiaohao_num;
    }

    public void setXiaohao_num(String xiaohao_num) {
        this.xiaohao_num = xiaohao_num;
    }

    public int getDaodian_num() {
        return daodian_num;
    }

    public void setDaodian_num(int daodian_num) {
        this.daodian_num = daodian_num;
    }

    public int getXiaohaopro_num() {
        return xiaohaopro_num;
    }

    public void setXiaohaopro_num(int xiaohaopro_num) {
        this.xiaohaopro_num = xiaohaopro_num;
    }

    public String getSel_time_d() {
        return sel_time_d;
    }

    public void setSel_time_d(String sel_time_d) {
        this.sel_time_d = sel_time_d;
    }

    /**
     * Null Strings print as 'null' inside quotes, and unset ints print as 0.
     */
    @Override
    public String toString() {
        return "ActMemberDataAnalysisModel{" +
                "user_id=" + user_id +
                ", name='" + name + '\'' +
                ", level=" + level +
                ", sale_num='" + sale_num + '\'' +
                ", xiaohao_num='" + xiaohao_num + '\'' +
                ", daodian_num=" + daodian_num +
                ", xiaohaopro_num=" + xiaohaopro_num +
                ", sel_time_d='" + sel_time_d + '\'' +
                '}';
    }
}
