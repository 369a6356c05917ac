/*
 * Response wrapper extending BaseModel whose data is a single ActAdminModel, null until set.
 */
package com.alveno.beautician.modle;

import com.alveno.beautician.modle.act.ActAdminModel;

/**
 * 描述：群管理员
 */

public class AdminModel extends BaseModel {
    private ActAdminModel data;

    public ActAdminModel getData() {
        return data;
    }

    public void setData(ActAdminModel data) {
        this.data = data;
    }
}
