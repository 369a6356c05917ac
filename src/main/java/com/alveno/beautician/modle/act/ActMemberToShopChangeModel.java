/*
 * Serializable bean for one member: user id, name, level, mobile, and the two counts daodian_num
 * and old_daodian_num.
 */
package com.alveno.beautician.modle.act;

import java.io.Serializable;

/**
 * 描述：会员到店变动
 */
public class ActMemberToShopChangeModel implements Serializable {
    private int user_id;
    private String name;
    /**
     * Level is an int code, and this class maps it to no label.
     */
    private int level;
    /**
     * Mobile is kept as text, so leading zeros and formatting survive.
     */
    private String mobile;
    /**
     * Both counts are plain ints, so a value that is never set stays 0 rather than null.
     */
    private int daodian_num;
    private int old_daodian_num;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getDaodian_num() {
        return daodian_num;
    }

    public void setDaodian_num(int daodian_num) {
        this.daodian_num = daodian_num;
    }

    public int getOld_daodian_num() {
        return old_daodian_num;
    }

    public void setOld_daodian_num(int old_daodian_num) {
        this.old_daodian_num = old_daodian_num;
    }
}
