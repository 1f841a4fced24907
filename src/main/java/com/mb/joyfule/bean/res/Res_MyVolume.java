/*
 * Holds one page of the member's orders. VolumeData carries the current page, the page count, the
 * total as a string and a list of personInfo rows. Each row has an order's bid and orderid, the
 * customer's name and phone, the creation date and the order type text.
 */
package com.mb.joyfule.bean.res;

import java.util.List;

public class Res_MyVolume extends Res_BaseBean {
	private VolumeData data;

	public VolumeData getData() {
		return data;
	}

	public static class VolumeData {
		private int currentpage;
		private int totalpage;
		private String totalnum;
		private List<personInfo> info;

		public int getCurrentpage() {
			return currentpage;
		}

		public int getTotalpage() {
			return totalpage;
		}

		public String getTotalnum() {
			return totalnum;
		}

		public List<personInfo> getInfo() {
			return info;
		}
	}

	/**
	 * One order row.
	 */
	public static class personInfo {
		private String bid;
		private String orderid;
		private String customer;
		private String phone;
		private String createdate;
		private String ch_ordertype;

		public String getBid() {
			return bid;
		}

		public String getOrderid() {
			return orderid;
		}

		public String getCustomer() {
			return customer;
		}

		public String getPhone() {
			return phone;
		}

		public String getCreatedate() {
			return createdate;
		}

		public String getCh_ordertype() {
			return ch_ordertype;
		}
	}
}
