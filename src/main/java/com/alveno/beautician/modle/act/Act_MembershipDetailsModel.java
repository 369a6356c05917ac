/*
 * Gathers one member's store link, level, balances, counts and money figures, plus profile
 * details, into a serializable bean with a getter and setter per field. Setters do no validation
 * or conversion. Money and balance values are Strings, while ids, level and counts are ints that
 * read 0 until set. toString covers the fields up to user_project_count but leaves out
 * plan_project and beaut_name.
 */
package com.alveno.beautician.modle.act;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so any change to the field list changes the computed one and
 * breaks reading older serialized copies.
 */
public class Act_MembershipDetailsModel implements Serializable {

    /**
     * id and user_id are separate ints; nothing here ties one to the other.
     */
    private int id;
    private int user_id;
    /**
     * Primitive int, so a missing store id reads 0.
     */
    private int stores_id;
    private int level;
    /**
     * stores_balance, away_balance and plan_money are all Strings; sums or comparisons between
     * them need parsing first.
     */
    private String stores_balance;
    private String away_balance;
    private String plan_money;
    /**
     * The count and money values come in int/String pairs (xiaohao_num with xiaohao_money,
     * xiaofei_num with xiaofei_money). Nothing here keeps a count and its money value consistent.
     */
    private int xiaohao_num;
    private String xiaohao_money;
    private int xiaofei_num;
    private String xiaofei_money;
    /**
     * Text with no format check, like birthday below.
     */
    private String create_time;
    private String name;
    private String user_nicename;
    private String mobile;
    private String head_img;
    private String user_email;
    private String birthday;
    /**
     * Set independently; it is not computed from plan_project or any other field.
     */
    private int user_project_count;
    /**
     * A single String; any list-like structure inside it is for callers to handle.
     */
    private String plan_project;
    /**
     * Declared last, but its accessors come first in the class; the order has no effect on
     * behaviour.
     */
    private String beaut_name;

    /**
     * beaut_name has accessors but is not part of toString output.
     */
    public String getBeaut_name() {
        return beaut_name;
    }

    public void setBeaut_name(String beaut_name) {
        this.beaut_name = beaut_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getStores_balance() {
        return stores_balance;
    }

    public void setStores_balance(String stores_balance) {
        this.stores_balance = stores_balance;
    }

    public String getAway_balance() {
        return away_balance;
    }

    public void setAway_balance(String away_balance) {
        this.away_balance = away_balance;
    }

    public String getPlan_money() {
        return plan_money;
    }

    public void setPlan_money(String plan_money) {
        this.plan_money = plan_money;
    }

    public int getXiaohao_num() {
        return xiaohao_num;
    }

    public void setXiaohao_num(int xiaohao_num) {
        this.xiaohao_num = xiaohao_num;
    }

    public String getXiaohao_money() {
        return xiaohao_money;
    }

    public void setXiaohao_money(String xiaohao_money) {
        this.xiaohao_money = xiaohao_money;
    }

    public int getXiaofei_num() {
        return xiaofei_num;
    }

    public void setXiaofei_num(int xiaofei_num) {
        this.xiaofei_num = xiaofei_num;
    }

    public String getXiaofei_money() {
        return xiaofei_money;
    }

    public void setXiaofei_money(String xiaofei_money) {
        this.xiaofei_money = xiaofei_money;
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

    public String getUser_nicename() {
        return user_nicename;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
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

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getUser_project_count() {
        return user_project_count;
    }

    public void setUser_project_count(int user_project_count) {
        this.user_project_count = user_project_count;
    }

    public String getPlan_project() {
        return plan_project;
    }

    public void setPlan_project(String plan_project) {
        this.plan_project = plan_project;
    }

    /**
     * Output stops at user_project_count, so plan_project and beaut_name do not appear in logged
     * strings. Null Strings print as 'null' in quotes.
     */
    @Override
    public String toString() {
        return "Act_MembershipDetailsModel{" +
                "id=" + id +
                ", user_id=" + user_id +
                ", stores_id=" + stores_id +
                ", level=" + level +
                ", stores_balance='" + stores_balance + '\'' +
                ", away_balance='" + away_balance + '\'' +
                ", plan_money='" + plan_money + '\'' +
                ", xiaohao_num=" + xiaohao_num +
                ", xiaohao_money='" + xiaohao_money + '\'' +
                ", xiaofei_num=" + xiaofei_num +
                ", xiaofei_money='" + xiaofei_money + '\'' +
                ", create_time='" + create_time + '\'' +
                ", name='" + name + '\'' +
                ", user_nicename='" + user_nicename + '\'' +
                ", mobile='" + mobile + '\'' +
                ", head_img='" + head_img + '\'' +
                ", user_email='" + user_email + '\'' +
                ", birthday='" + birthday + '\'' +
                ", user_project_count=" + user_project_count +
                '}';
    }
}
