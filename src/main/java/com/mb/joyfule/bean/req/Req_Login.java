/*
 * Holds account, password and imei; the three-argument constructor also fixes platform to "1", and
 * the empty one leaves it null.
 */
package com.mb.joyfule.bean.req;

public class Req_Login {

	private String account;
	private String password;
	private String platform;
	private String imei;


	public Req_Login(String account, String password,String imei) {
		super();
		this.account = account;
		this.password = password;
		this.platform = "1";
		this.imei  = imei;
	}
	

	public Req_Login() {
		super();
	}

}
