/*
 * Bundles the detail text with a caller-given hid, the logged-in user's token and the platform
 * fixed to "1"; the two-argument constructor requires a logged-in user.
 */
package com.mb.joyfule.bean.req;

import com.mb.joyfule.MyApplication;

public class Req_FeedBack {
	
	private String hid;
	private String detail;
	private String logintoken;
	private String platform;
	
	public Req_FeedBack(String hid, String detail) {
		super();
		this.hid = hid;
		this.detail = detail;
		this.logintoken = MyApplication.getApplication().getLoginUser().getLogintoken();
		this.platform = "1";
	}

	public Req_FeedBack() {
		super();
	}
	
	

}
