/*
 * Holds only the logged-in user's id and token, read from MyApplication; its sole constructor
 * requires a user to be logged in.
 */
package com.mb.joyfule.bean.req;

import com.mb.joyfule.MyApplication;

/**
 * @Description: TODO(我的借款的请求实体)
 */
public class Req_MyLoan {
	
	private String hid;
	private String logintoken;
	
	public Req_MyLoan() {
		super();
		this.hid = MyApplication.getApplication().getLoginUser().getUserid();
		this.logintoken = MyApplication.getApplication().getLoginUser().getLogintoken();
	}

}
