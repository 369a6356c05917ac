/*
 * One member entry of the expandable list: MyBaseExpandableListAdapter shows the name with a new
 * or old suffix and loads head_img through ImageLoader.
 */
package com.alveno.beautician.modle.act;

import java.io.Serializable;

/**
 * 描述：变动会员
 */
public class ActNumberOfModel implements Serializable {
    private int user_id;
    private String name;
    private String head_img;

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

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }
}
