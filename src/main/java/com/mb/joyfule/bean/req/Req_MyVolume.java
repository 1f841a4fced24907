/*
 * Carries a filter made of member id, customer, begin and end times, order type, page number and a
 * quick value. Two constructors fill different subsets. The seven-argument one sets ordertype and
 * the paging fields. The four-argument one sets ch_ordertype with the customer and dates, leaving
 * memberid null and currentpage 0. The createdate, phone and total fields are set only through
 * setters.
 */
package com.mb.joyfule.bean.req;

/**
 * @Description: TODO(我的成交量的请求实体)
 */
public class Req_MyVolume {
	
	private String createdate;
	private String phone;
	private String ordertype;
	
	private String memberid;
	private String customer;
	private String begtime;
	private String endtime;
	/**
	 * ch_ordertype is kept apart from ordertype, and neither constructor sets both.
	 */
	private String ch_ordertype;
	/**
	 * An int, so it reads 0 until a constructor or setter assigns it.
	 */
	private int currentpage;
	
	private String quick;
	
	/**
	 * Total page and record counts, stored as strings and set only by their setters.
	 */
	private String totalpage;
	private String totalnum;
	
	public String getMemberid() {
		return memberid;
	}

	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}

	public String getCustomer() {
		return customer;
	}

	public void setCustomer(String customer) {
		this.customer = customer;
	}

	public String getBegtime() {
		return begtime;
	}

	public void setBegtime(String begtime) {
		this.begtime = begtime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public String getOrdertype() {
		return ordertype;
	}

	public void setOrdertype(String ordertype) {
		this.ordertype = ordertype;
	}

	public int getCurrentpage() {
		return currentpage;
	}

	public void setCurrentpage(int currentpage) {
		this.currentpage = currentpage;
	}
	
	public String getQuick() {
		return quick;
	}

	public void setQuick(String quick) {
		this.quick = quick;
	}
	
	

	public String getCh_ordertype() {
		return ch_ordertype;
	}

	public void setCh_ordertype(String ch_ordertype) {
		this.ch_ordertype = ch_ordertype;
	}

	public String getTotalpage() {
		return totalpage;
	}

	public void setTotalpage(String totalpage) {
		this.totalpage = totalpage;
	}

	public String getTotalnum() {
		return totalnum;
	}

	public void setTotalnum(String totalnum) {
		this.totalnum = totalnum;
	}
	

	public Req_MyVolume(String memberid, String customer, String begtime,
			String endtime, String ordertype,
			int currentpage, String quick) {
		super();
		this.memberid = memberid;
		this.customer = customer;
		this.begtime = begtime;
		this.endtime = endtime;
		this.ordertype = ordertype;
		this.currentpage = currentpage;
		this.quick = quick;
	}
	

	/**
	 * Arguments arrive as customer, begtime, endtime, ch_ordertype; memberid, ordertype and quick
	 * stay null.
	 */
	public Req_MyVolume(String customer, String begtime, String endtime,String ch_ordertype) {
		super();
		this.begtime = begtime;
		this.customer = customer;
		this.endtime = endtime;
		this.ch_ordertype = ch_ordertype;
	}

	public Req_MyVolume() {
		super();
	}

}
