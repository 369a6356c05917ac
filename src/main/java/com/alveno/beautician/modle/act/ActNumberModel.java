/*
 * Groups two lists of ActNumberOfModel entries, each with its own separately stored count, in one
 * serializable object. Both lists start empty, so a new instance returns empty lists rather than
 * null until a setter replaces them.
 */
package com.alveno.beautician.modle.act;

import java.io.Serializable;
import java.util.ArrayList;

public class ActNumberModel implements Serializable {

    /**
     * The getter hands back this same list, so a caller who adds to it changes this object.
     */
    private ArrayList<ActNumberOfModel> user_beaut = new ArrayList<>();
    /**
     * Not derived from user_beaut.size(); it holds only what was set and can differ from the list
     * length.
     */
    private int user_beaut_count;
    private ArrayList<ActNumberOfModel> old_user_beaut = new ArrayList<>();
    private int old_user_beaut_count;

    public ArrayList<ActNumberOfModel> getUser_beaut() {
        return user_beaut;
    }

    /**
     * Replaces the list reference outright. Passing null makes getUser_beaut return null from then
     * on.
     */
    public void setUser_beaut(ArrayList<ActNumberOfModel> user_beaut) {
        this.user_beaut = user_beaut;
    }

    public int getUser_beaut_count() {
        return user_beaut_count;
    }

    public void setUser_beaut_count(int user_beaut_count) {
        this.user_beaut_count = user_beaut_count;
    }

    public ArrayList<ActNumberOfModel> getOld_user_beaut() {
        return old_user_beaut;
    }

    public void setOld_user_beaut(ArrayList<ActNumberOfModel> old_user_beaut) {
        this.old_user_beaut = old_user_beaut;
    }

    public int getOld_user_beaut_count() {
        return old_user_beaut_count;
    }

    public void setOld_user_beaut_count(int old_user_beaut_count) {
        this.old_user_beaut_count = old_user_beaut_count;
    }

    @Override
    public String toString() {
        return "ActNumberModel{" +
                "user_beaut=" + user_beaut +
                ", user_beaut_count=" + user_beaut_count +
                ", old_user_beaut=" + old_user_beaut +
                ", old_user_beaut_count=" + old_user_beaut_count +
                '}';
    }
}
