/*
 * Pairs a caller-given type with the logged-in user's id, stored as memberid; this requires a
 * logged-in user.
 */
package com.mb.joyfule.bean.req;

import com.mb.joyfule.MyApplication;

public class Req_Rank {
	
	private String memberid;
	private String type;
	public Req_Rank(String type) {
		super();
		this.memberid = MyApplication.getApplication().getLoginUser().getUserid();
		this.type = type;
	}
	

}
