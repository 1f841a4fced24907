/*
 * Holds a caller-supplied login token and platform with getters and setters; unlike Req_Login,
 * platform is not fixed here, and there is no empty constructor.
 */
package com.mb.joyfule.bean.req;

public class Req_LoginByToken {

	private String logintoken;
	private String platform;
	public String getLogintoken() {
		return logintoken;
	}
	public void setLogintoken(String logintoken) {
		this.logintoken = logintoken;
	}
	public String getPlatform() {
		return platform;
	}
	public void setPlatform(String platform) {
		this.platform = platform;
	}
	public Req_LoginByToken(String logintoken, String platform) {
		super();
		this.logintoken = logintoken;
		this.platform = platform;
	}
	
}
