/*
 * Carries a filter made of member id, customer, begin and end times, page number and a quick
 * value, all set together by the six-argument constructor. The class also has fields for a deal
 * date, fangmoney, commission and moneysum, plus totalpage and totalnum, which are reachable only
 * through setters and getters. Unlike the string fields, currentpage is an int, so an unset page
 * reads as 0.
 */
package com.mb.joyfule.bean.req;

/**
 * @Description: TODO(我的佣金的请求)
 */
public class Req_MyCommision {

	/**
	 * No constructor sets these four fields; they stay null until their setters run.
	 */
	private String dealdate;
	private String fangmoney;
	private String commission;
	private String moneysum;
	
	private String memberid;
	private String customer;
	private String begtime;
	private String endtime;
	private int currentpage;
	private String quick;
	
	/**
	 * totalpage and totalnum are strings, unlike currentpage, and only their setters assign them.
	 */
	private String totalpage;
	private String totalnum;
	
	
	
	public String getDealdate() {
		return dealdate;
	}

	public void setDealdate(String dealdate) {
		this.dealdate = dealdate;
	}

	public String getFangmoney() {
		return fangmoney;
	}

	public void setFangmoney(String fangmoney) {
		this.fangmoney = fangmoney;
	}

	public String getCommission() {
		return commission;
	}

	public void setCommission(String commission) {
		this.commission = commission;
	}

	public String getMoneysum() {
		return moneysum;
	}

	public void setMoneysum(String moneysum) {
		this.moneysum = moneysum;
	}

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
	

	/**
	 * Leaves the four row fields and both total fields null.
	 */
	public Req_MyCommision(String memberid, String customer, String begtime,
			String endtime, int currentpage,
			String quick) {
		super();
		this.memberid = memberid;
		this.customer = customer;
		this.begtime = begtime;
		this.endtime = endtime;
		this.currentpage = currentpage;
		this.quick = quick;
	}
	

	public Req_MyCommision() {
		super();
	}

}
