/*
 * Holds one user's profile, counters and time values as a serializable bean, with a getter and
 * setter per field and a toString that prints every field. Setters store their argument as given
 * with no checks, so null strings and any int value, negative included, are accepted. Counters are
 * int fields that read 0 until set. Money, times and arr_beaut are kept as text, so any parsing or
 * arithmetic is left to callers.
 */
package com.alveno.beautician.modle.act;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field changes it and makes older serialized instances fail to
 * deserialize.
 */
public class ActAdminModel implements Serializable {

    /**
     * Being a primitive, an unset user_id reads 0, which cannot be told apart from an explicit 0.
     */
    private int user_id;
    private String head_img;
    private String user_nicename;
    /**
     * Stored as a String rather than a number, so no rounding or parsing happens here. A value
     * like "12.50" is returned exactly as it was set.
     */
    private String money;
    private int diyong_num;
    private int tiyan_num;
    private int huiyuan_num;
    private int fuwu_num;
    /**
     * A single String, not a collection; whatever structure it carries is up to the code that sets
     * and reads it.
     */
    private String arr_beaut;
    /**
     * Plain int with no range check; any value set is kept as is.
     */
    private int fuwu_state;
    /**
     * Start and end times are independent strings, and nothing here checks their format or that
     * the start comes before the end.
     */
    private String fuwu_starttime;
    private String fuwu_endtime;
    private String mobile;
    private String name;
    private String birthday;
    private String user_email;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getDiyong_num() {
        return diyong_num;
    }

    public void setDiyong_num(int diyong_num) {
        this.diyong_num = diyong_num;
    }

    public int getTiyan_num() {
        return tiyan_num;
    }

    public void setTiyan_num(int tiyan_num) {
        this.tiyan_num = tiyan_num;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public int getHuiyuan_num() {
        return huiyuan_num;
    }

    public void setHuiyuan_num(int huiyuan_num) {
        this.huiyuan_num = huiyuan_num;
    }

    public int getFuwu_num() {
        return fuwu_num;
    }

    public void setFuwu_num(int fuwu_num) {
        this.fuwu_num = fuwu_num;
    }

    public String getArr_beaut() {
        return arr_beaut;
    }

    public void setArr_beaut(String arr_beaut) {
        this.arr_beaut = arr_beaut;
    }

    public int getFuwu_state() {
        return fuwu_state;
    }

    public void setFuwu_state(int fuwu_state) {
        this.fuwu_state = fuwu_state;
    }

    public String getFuwu_starttime() {
        return fuwu_starttime;
    }

    public void setFuwu_starttime(String fuwu_starttime) {
        this.fuwu_starttime = fuwu_starttime;
    }

    public String getFuwu_endtime() {
        return fuwu_endtime;
    }

    public void setFuwu_endtime(String fuwu_endtime) {
        this.fuwu_endtime = fuwu_endtime;
    }

    /**
     * String fields are wrapped in single quotes and ints are not. A null String prints as 'null',
     * for example head_img='null'.
     */
    @Override
    public String toString() {
        return "ActAdminModel{" +
                "user_id=" + user_id +
                ", head_img='" + head_img + '\'' +
                ", user_nicename='" + user_nicename + '\'' +
                ", money='" + money + '\'' +
                ", diyong_num=" + diyong_num +
                ", tiyan_num=" + tiyan_num +
                ", huiyuan_num=" + huiyuan_num +
                ", fuwu_num=" + fuwu_num +
                ", arr_beaut='" + arr_beaut + '\'' +
                ", fuwu_state=" + fuwu_state +
                ", fuwu_starttime='" + fuwu_starttime + '\'' +
                ", fuwu_endtime='" + fuwu_endtime + '\'' +
                ", mobile='" + mobile + '\'' +
                ", name='" + name + '\'' +
                ", birthday='" + birthday + '\'' +
                ", user_email='" + user_email + '\'' +
                '}';
    }
}
