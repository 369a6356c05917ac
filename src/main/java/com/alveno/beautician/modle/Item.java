/*
 * Holds an int id and a name, both fixed at construction.
 */
package com.alveno.beautician.modle;

/**
 * 描述：可折叠列表的子项（图标和名字）
 */
public class Item {
    private int iId;
    private String iName;

    public Item(int iId, String iName) {
        this.iId = iId;
        this.iName = iName;
    }
}
