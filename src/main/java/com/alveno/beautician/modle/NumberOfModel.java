/*
 * Serializable entry that pairs a beautician id and name with an ActNumberModel in member_data.
 * member_data starts as an empty ActNumberModel, so getMember_data returns an object before
 * anything is set. NumberOfModels holds a list of these entries.
 */
package com.alveno.beautician.modle;

import com.alveno.beautician.modle.act.ActNumberModel;

import java.io.Serializable;

/**
 * 描述：人数地区
 */

public class NumberOfModel implements Serializable {
    private int beaut_id;
    private String beaut_name;
    private ActNumberModel member_data = new ActNumberModel();

    public int getBeaut_id() {
        return beaut_id;
    }

    public void setBeaut_id(int beaut_id) {
        this.beaut_id = beaut_id;
    }

    public String getBeaut_name() {
        return beaut_name;
    }

    public void setBeaut_name(String beaut_name) {
        this.beaut_name = beaut_name;
    }

    public ActNumberModel getMember_data() {
        return member_data;
    }

    public void setMember_data(ActNumberModel member_data) {
        this.member_data = member_data;
    }
}
