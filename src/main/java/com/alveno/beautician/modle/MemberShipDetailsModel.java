/*
 * Response wrapper extending BaseModel whose data starts as an empty Act_MembershipDetailsModel,
 * so getData returns an object before anything is set.
 */
package com.alveno.beautician.modle;

import com.alveno.beautician.modle.act.Act_MembershipDetailsModel;

/**
 * 描述：会员详情
 */

public class MemberShipDetailsModel extends BaseModel {
    private Act_MembershipDetailsModel data=new Act_MembershipDetailsModel();

    public Act_MembershipDetailsModel getData() {
        return data;
    }

    public void setData(Act_MembershipDetailsModel data) {
        this.data = data;
    }
}
