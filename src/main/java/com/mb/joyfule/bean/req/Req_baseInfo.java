package com.mb.joyfule.bean.req;

/**
 * hid: the member's id; bid: the order's id.
 */
public class Req_baseInfo {
	private String hid;
	private String bid;

	public Req_baseInfo(String hid, String bid) {
		super();
		this.hid = hid;
		this.bid = bid;
	}
}
