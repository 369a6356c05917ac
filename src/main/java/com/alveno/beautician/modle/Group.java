/*
 * Holds one group name, which MyBaseExpandableListAdapter shows as the group header text.
 */
package com.alveno.beautician.modle;

/**
 * 描述：可折叠列表的分组
 */
public class Group {
    private String gName;

    public Group(String gName) {
        this.gName = gName;
    }

    public String getgName() {
        return gName;
    }
}
