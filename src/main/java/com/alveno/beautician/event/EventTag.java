package com.alveno.beautician.event;

/**
 * 事件标志类，事件标志统一维护
 */
public class EventTag
{
	/**应用程序退出*/
	public static final int EVENT_EXIT_APP = 0;
	/**竞标成功*/
	public static final int EVENT_BID_SUCCESS=1;
	/**刷新用户数据*/
	public static final int EVENT_REFRESH_USER_SUCCESS=2;
	/**购买老师债券转让成功事件*/
	public static final int EVENT_BUY_BOND_TRANSFER_SUCCESS = 3;
	/**转让成功事件*/
	public static final int EVENT_TRANSFER_SUCCESS = 4;
	/**登录成功*/
	public static final int EVENT_LOGIN_SUCCESS = 5;
	/**注册并登录成功*/
	public static final int EVENT_REGISTER_AND_LOGIN_SUCCESS = 6;
	//退出登录成功
	public static final int EVENT_LOGOUT_SUCCESS=7;
}
