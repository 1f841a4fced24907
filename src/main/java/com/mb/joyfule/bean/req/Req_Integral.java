/*
 * Pairs a page number, kept as a string, with the logged-in user's id, which is read from
 * MyApplication at construction.
 */
package com.mb.joyfule.bean.req;

import com.mb.joyfule.MyApplication;

public class Req_Integral {

	private String hid;
	private String currentpage;

	public Req_Integral(String currentpage) {
		super();
		this.hid = MyApplication.getApplication().getLoginUser().getUserid();
		this.currentpage = currentpage;
	}
	
	public Req_Integral() {
		super();
	}
	

}
