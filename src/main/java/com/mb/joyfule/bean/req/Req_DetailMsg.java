/*
 * Holds a caller-supplied user id and message id; nothing is read from the logged-in user.
 */
package com.mb.joyfule.bean.req;

public class Req_DetailMsg {
	
	private String hid;
	private String msgid;
	
	public Req_DetailMsg(String hid, String msgid) {
		super();
		this.hid = hid;
		this.msgid = msgid;
	}

	public Req_DetailMsg() {
		super();
	}
	
	

}
