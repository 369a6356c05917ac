/*
 * Holds one reservation entry as a serializable bean: ids as ints, and names, times, amount and
 * remark as Strings. Accessors store and return values unchanged. The class does not override
 * toString.
 */
package com.alveno.beautician.modle.act;

import java.io.Serializable;

/**
 * Without a toString override, logging an instance prints Object's default form of class name and
 * hash code, not the field values.
 */
public class Act_MyReservationModel implements Serializable {

    /**
     * Primitive id, so an unset value reads 0.
     */
    private int user_subscribeid;
    private String beaut_name;
    /**
     * subscribe_time and create_time are free text, with no parsing or ordering check.
     */
    private String subscribe_time;
    private int project_id;
    private String create_time;
    private int stores_id;
    private String stores_name;
    private String item_name;
    private String project_name;
    /**
     * Kept as a String, so an amount like "99.00" comes back exactly as set and needs parsing
     * before arithmetic.
     */
    private String amount;
    /**
     * May hold any text, including null, since the setter does no check.
     */
    private String remark;

    public int getUser_subscribeid() {
        return user_subscribeid;
    }

    public void setUser_subscribeid(int user_subscribeid) {
        this.user_subscribeid = user_subscribeid;
    }

    public int getStores_id() {
        return stores_id;
    }

    public void setStores_id(int stores_id) {
        this.stores_id = stores_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBeaut_name() {
        return beaut_name;
    }

    public void setBeaut_name(String beaut_name) {
        this.beaut_name = beaut_name;
    }

    public String getSubscribe_time() {
        return subscribe_time;
    }

    public void setSubscribe_time(String subscribe_time) {
        this.subscribe_time = subscribe_time;
    }

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getStores_name() {
        return stores_name;
    }

    public void setStores_name(String stores_name) {
        this.stores_name = stores_name;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
