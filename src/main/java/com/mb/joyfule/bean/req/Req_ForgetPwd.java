/*
 * Builds the request in three stages: phone only, then phone and code, then phone, code and pwd.
 */
package com.mb.joyfule.bean.req;

public class Req_ForgetPwd {
	
	private String phone;
	private String code;
	private String pwd;
	private String platform;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * The no-argument constructor leaves platform null, while every other constructor sets it to
	 * "1".
	 */
	public Req_ForgetPwd() {
		super();
	}

	public Req_ForgetPwd(String phone) {
		super();
		this.phone = phone;
		this.platform = "1";
	}

	public Req_ForgetPwd(String phone, String code) {
		super();
		this.phone = phone;
		this.code = code;
		this.platform = "1";
	}

	public Req_ForgetPwd(String phone, String code, String pwd) {
		super();
		this.phone = phone;
		this.code = code;
		this.pwd = pwd;
		this.platform = "1";
	}

}
