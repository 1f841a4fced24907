/*
 * Holds a response whose data is a single customer record rather than a list. Every field is a
 * string, filled by name from the response JSON.
 */
package com.mb.joyfule.bean.res;

public class Res_baseInfo extends Res_BaseBean {

	private customerinfo data;

	public customerinfo getData() {
		return data;
	}

	public void setData(customerinfo data) {
		this.data = data;
	}

	/**
	 * Gson matches JSON keys to these field names exactly. Renaming a field such as kehujingli or
	 * qixian would leave it null after parsing.
	 */
	public class customerinfo {
		private String customer;
		private String phone;
		private String idcard;
		private String ordertype;
		private String ch_ordertype;
		private String datetitle;
		private String date;
		private String kehujingli;
		private String qixian;
		private String remarktitle;
		private String remark;
		private String chanpin;
		private String shenqing;

		/**
		 * Each getter returns its stored field directly. A key missing from the JSON therefore
		 * yields null, not an empty string, so callers showing these values must handle null.
		 */
		public String getChanpin() {
			return chanpin;
		}

		public void setChanpin(String chanpin) {
			this.chanpin = chanpin;
		}

		public String getShenqing() {
			return shenqing;
		}

		public void setShenqing(String shenqing) {
			this.shenqing = shenqing;
		}

		public String getCustomer() {
			return customer;
		}

		public void setCustomer(String customer) {
			this.customer = customer;
		}

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public String getIdcard() {
			return idcard;
		}

		public void setIdcard(String idcard) {
			this.idcard = idcard;
		}

		public String getOrdertype() {
			return ordertype;
		}

		public void setOrdertype(String ordertype) {
			this.ordertype = ordertype;
		}

		public String getCh_ordertype() {
			return ch_ordertype;
		}

		public void setCh_ordertype(String ch_ordertype) {
			this.ch_ordertype = ch_ordertype;
		}

		public String getDatetitle() {
			return datetitle;
		}

		public void setDatetitle(String datetitle) {
			this.datetitle = datetitle;
		}

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public String getKehujingli() {
			return kehujingli;
		}

		public void setKehujingli(String kehujingli) {
			this.kehujingli = kehujingli;
		}

		public String getQixian() {
			return qixian;
		}

		public void setQixian(String qixian) {
			this.qixian = qixian;
		}

		public String getRemarktitle() {
			return remarktitle;
		}

		public void setRemarktitle(String remarktitle) {
			this.remarktitle = remarktitle;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}
	}
}
