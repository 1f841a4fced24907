/*
 * Holds one page of the member's commission records. CommisionData carries the current page, the
 * page count, the number of orders, the summed amount and a list of commisionInfo rows. Each row
 * has both order ids, the customer, the deal date and two amounts.
 */
package com.mb.joyfule.bean.res;

import java.util.List;

public class Res_MyCommision extends Res_BaseBean {
	private CommisionData data;

	public CommisionData getData() {
		return data;
	}

	public static class CommisionData {
		private int currentpage;
		private int totalpage;
		/**
		 * The count and the sum arrive as strings, so any arithmetic on them needs parsing first.
		 */
		private String totalnum;
		private String moneysum;// 万元
		private List<commisionInfo> commisioninfo;

		public int getCurrentpage() {
			return currentpage;
		}

		public int getTotalpage() {
			return totalpage;
		}

		public String getTotalnum() {
			return totalnum;
		}

		public String getMoneysum() {
			return moneysum;
		}

		public List<commisionInfo> getCommisioninfo() {
			return commisioninfo;
		}
	}

	/**
	 * One lent order with its commission.
	 */
	public static class commisionInfo {
		/**
		 * Every row value is a string and is returned exactly as the server sent it.
		 */
		private String bid;
		private String orderid;
		private String customer;
		private String dealdate;
		private String fangmoney;
		private String commission;

		public String getBid() {
			return bid;
		}

		public String getOrderid() {
			return orderid;
		}

		public String getCustomer() {
			return customer;
		}

		public String getDealdate() {
			return dealdate;
		}

		public String getFangmoney() {
			return fangmoney;
		}

		public String getCommission() {
			return commission;
		}
	}
}
