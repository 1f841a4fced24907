/*
 * Carries a phone number and an optional verify code, together with the logged-in user's id and
 * login token, both read from MyApplication at construction.
 */
package com.mb.joyfule.bean.req;

import com.mb.joyfule.MyApplication;

public class Req_ChangePhone {

	private String phone;
	private String verify;
	private String hid;
	private String logintoken;

	/**
	 * When getLoginUser() returns null, the whole body is skipped, so every field stays null, even
	 * phone and verify.
	 */
	public Req_ChangePhone(String phone, String verify) {
		if (MyApplication.getApplication().getLoginUser() != null) {
			this.phone = phone;
			this.verify = verify;
			this.hid = MyApplication.getApplication().getLoginUser().getUserid();
			this.logintoken = MyApplication.getApplication().getLoginUser()
					.getLogintoken();
		}
	}

	public Req_ChangePhone(String phone) {
		super();
		if (MyApplication.getApplication().getLoginUser() != null) {
			this.phone = phone;
			this.hid = MyApplication.getApplication().getLoginUser().getUserid();
			this.logintoken = MyApplication.getApplication().getLoginUser()
					.getLogintoken();
		}
	}

	public Req_ChangePhone() {
		super();
	}

}
