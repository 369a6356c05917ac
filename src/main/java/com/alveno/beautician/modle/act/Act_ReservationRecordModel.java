/*
 * Holds one reservation record as a plain Serializable bean: integer ids and a state code, plus
 * text for the user's name and mobile, the subscribe time, the beaut name and the project name.
 * Each getter and setter reads or overwrites its field with no checks, and toString renders every
 * field in declaration order.
 */
package com.alveno.beautician.modle.act;

import java.io.Serializable;

public class Act_ReservationRecordModel implements Serializable {
	/**
	 * The int fields default to 0 until set, so an unset id or state reads the same as a real 0.
	 */
	private int user_subscribeid;
	private String user_name;
	private String mobile;
	private int user_projectid;
	private int user_cardid;
	private int subscribe_state;
	/**
	 * The time is kept as the given string and never parsed, so its format is whatever the caller
	 * set.
	 */
	private String subscribe_time;
	private String beaut_name;
	private String project_name;
	public int getUser_subscribeid() {
		return user_subscribeid;
	}
	public void setUser_subscribeid(int user_subscribeid) {
		this.user_subscribeid = user_subscribeid;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public int getUser_projectid() {
		return user_projectid;
	}
	public void setUser_projectid(int user_projectid) {
		this.user_projectid = user_projectid;
	}
	public int getUser_cardid() {
		return user_cardid;
	}
	public void setUser_cardid(int user_cardid) {
		this.user_cardid = user_cardid;
	}
	public int getSubscribe_state() {
		return subscribe_state;
	}
	public void setSubscribe_state(int subscribe_state) {
		this.subscribe_state = subscribe_state;
	}
	public String getSubscribe_time() {
		return subscribe_time;
	}
	public void setSubscribe_time(String subscribe_time) {
		this.subscribe_time = subscribe_time;
	}
	public String getBeaut_name() {
		return beaut_name;
	}
	public void setBeaut_name(String beaut_name) {
		this.beaut_name = beaut_name;
	}
	public String getProject_name() {
		return project_name;
	}
	public void setProject_name(String project_name) {
		this.project_name = project_name;
	}
	@Override
	public String toString() {
		// String fields are wrapped in single quotes, and an unset one prints as user_name='null'
		// because concatenating null yields the text null.
		return "Act_ReservationRecordModel{" +
				"user_subscribeid=" + user_subscribeid +
				", user_name='" + user_name + '\'' +
				", mobile='" + mobile + '\'' +
				", user_projectid=" + user_projectid +
				", user_cardid=" + user_cardid +
				", subscribe_state=" + subscribe_state +
				", subscribe_time='" + subscribe_time + '\'' +
				", beaut_name='" + beaut_name + '\'' +
				", project_name='" + project_name + '\'' +
				'}';
	}
}
