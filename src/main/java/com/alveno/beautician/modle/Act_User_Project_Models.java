/*
 * Serializable bean for one user's store entry: the store id, a user-store id, the balance kept as
 * a string, and that user's project list. Getters and setters pass values straight through, and
 * toString prints every field for logging.
 */
package com.alveno.beautician.modle;

import com.alveno.beautician.modle.act.Act_User_Project;

import java.io.Serializable;
import java.util.List;

public class Act_User_Project_Models implements Serializable {
    private int  user_storesid;
    /**
     * Held as a String, so no numeric parsing or rounding happens here.
     */
    private String stores_balance;
    private int stores_id;
    /**
     * Null until set, because no default list is created.
     */
    private List<Act_User_Project> user_project;

    public int getUser_storesid() {
        return user_storesid;
    }

    public void setUser_storesid(int user_storesid) {
        this.user_storesid = user_storesid;
    }

    public String getStores_balance() {
        return stores_balance;
    }

    public void setStores_balance(String stores_balance) {
        this.stores_balance = stores_balance;
    }

    public int getStores_id() {
        return stores_id;
    }

    public void setStores_id(int stores_id) {
        this.stores_id = stores_id;
    }

    public List<Act_User_Project> getUser_project() {
        return user_project;
    }

    public void setUser_project(List<Act_User_Project> user_project) {
        this.user_project = user_project;
    }

    @Override
    public String toString() {
        return "Act_User_Project_Models{" +
                "user_storesid=" + user_storesid +
                ", stores_balance='" + stores_balance + '\'' +
                ", stores_id=" + stores_id +
                ", user_project=" + user_project +
                '}';
    }
}
