/*
 * Carries memberid, account, customer, idcard, phone and contacttype as given, plus the login
 * token of the user logged in at construction.
 */
package com.mb.joyfule.bean.req;

import com.mb.joyfule.MyApplication;

/**
 * @Description: TODO(催账的请求实体)
 */
public class Req_RemLoan {
	
	private String memberid;
	private String account;
	private String customer;
	private String idcard;
	private String phone;
	private String contacttype;
	private String logintoken;
	
	public Req_RemLoan(String memberid, String account, String customer,
			String idcard, String phone, String contacttype) {
		super();
		// memberid comes from the caller here, not from the logged-in user as it does in Req_Rank.
		this.memberid = memberid;
		this.account = account;
		this.customer = customer;
		this.idcard = idcard;
		this.phone = phone;
		this.contacttype = contacttype;
		this.logintoken = MyApplication.getApplication().getLoginUser().getLogintoken();
	}


	public Req_RemLoan() {
		super();
	}

}
