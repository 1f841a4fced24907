/*
 * Holds an account with its old and new password, all supplied by the caller; no logged-in user
 * state is read.
 */
package com.mb.joyfule.bean.req;

public class Req_UpdatePwd {

	private String account;
	private String oldpwd;
	private String newpwd;

	public Req_UpdatePwd(String account, String oldpwd, String newpwd) {
		super();
		this.account = account;
		this.oldpwd = oldpwd;
		this.newpwd = newpwd;
	}
	public Req_UpdatePwd() {
		super();
	}
	

}
