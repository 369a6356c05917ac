/*
 * Serializable bean for one project line of a member card: a project id, the item and project
 * names, and project_num.
 */
package com.alveno.beautician.modle.act;

import java.io.Serializable;

/**
 * 描述：会员卡项目
 */
public class Act_User_Project implements Serializable {
    private int project_id;
    private String item_name;
    private String project_name;
    /**
     * project_num is an int that defaults to 0 when not set.
     */
    private int project_num;

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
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

    public int getProject_num() {
        return project_num;
    }

    public void setProject_num(int project_num) {
        this.project_num = project_num;
    }
}
