/*
 * Pairs a password with the current user's id and login token, read once from MyApplication.
 */
package com.mb.joyfule.bean.req;

import com.mb.joyfule.MyApplication;

public class Req_CheckPwd {
	
	private String password;
	private String hid;
	private String logintoken;
	/**
	 * Requires getLoginUser() to return a user, because no null check guards the two reads.
	 */
	public Req_CheckPwd(String password) {
		super();
		this.password = password;
		this.hid = MyApplication.getApplication().getLoginUser().getUserid();
		this.logintoken = MyApplication.getApplication().getLoginUser().getLogintoken();
	}
	public Req_CheckPwd() {
		super();
	}
	

}
