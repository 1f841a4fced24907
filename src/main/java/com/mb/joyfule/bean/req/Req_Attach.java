/*
 * Holds three string values, bid, orderid and btype, which only its constructors set and which no
 * getter exposes.
 */
package com.mb.joyfule.bean.req;

public class Req_Attach{
	
	private String bid;
	private String orderid;
	private String btype;
	
	public Req_Attach(String bid,String orderid, String btype) {
		super();
		this.bid = bid;
		this.orderid = orderid;
		this.btype = btype;
	}
	public Req_Attach(){
		
	}
	public Req_Attach(String bid) {
		super();
		this.bid = bid;
	}

}
