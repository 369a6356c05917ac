/*
 * Carries a UserModel as the data payload of a BaseModel; data stays null until setData is called.
 */
package com.alveno.beautician.modle.act;

import com.alveno.beautician.modle.BaseModel;
import com.alveno.beautician.modle.UserModel;

public class Act_UserModel extends BaseModel {
	private UserModel data =null;

	public UserModel getData() {
		return data;
	}

	public void setData(UserModel data) {
		this.data = data;
	}
}
