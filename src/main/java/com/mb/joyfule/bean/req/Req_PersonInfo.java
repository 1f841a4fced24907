/*
 * Collects email, name, province, city, area, idcard, bankid, bankcard and factory, along with the
 * logged-in user's id and token read from MyApplication.
 */
package com.mb.joyfule.bean.req;

import com.mb.joyfule.MyApplication;

public class Req_PersonInfo {
	
	private String hid;
	private String email;
	private String name;
	private String province;
	private String city;
	private String area;
	private String idcard;
	private String bankid;
	private String bankcard;
	private String factory;
	private String logintoken;
	
	public Req_PersonInfo(String email, String name, String province,
			String city, String area, String idcard, String bankid,
			String bankcard, String factory) {
		super();
		// When no user is logged in, the whole body is skipped, so the caller's arguments are
		// dropped too and all fields stay null.
		if(MyApplication.getApplication().getLoginUser() !=null)
		{
		this.hid = MyApplication.getApplication().getLoginUser().getUserid();
		this.email = email;
		this.name = name;
		this.province = province;
		this.city = city;
		this.area = area;
		this.idcard = idcard;
		this.bankid = bankid;
		this.bankcard = bankcard;
		this.factory = factory;
		this.logintoken = MyApplication.getApplication().getLoginUser().getLogintoken();
		}
	}

	public Req_PersonInfo() {
		super();
	}
	

}
