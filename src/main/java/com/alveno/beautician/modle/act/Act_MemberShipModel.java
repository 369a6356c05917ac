/*
 * Serializable bean for one member: user and store ids, name, an int level, mobile and a head_img
 * string.
 */
package com.alveno.beautician.modle.act;

import java.io.Serializable;

/**
 * 描述：会员
 */
public class Act_MemberShipModel implements Serializable {
    /**
     * The ids are ints and default to 0 if never set.
     */
    private int user_id;
    private int stores_id;
    private String name;
    /**
     * Level is an int code, and this class maps it to no label.
     */
    private int level;
    private String mobile;
    /**
     * head_img is a plain String, and loading it is left to callers.
     */
    private String head_img;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getStores_id() {
        return stores_id;
    }

    public void setStores_id(int stores_id) {
        this.stores_id = stores_id;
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

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }
}
