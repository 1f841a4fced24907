/*
 * Adds to the status and message a list of Volume entries, each pairing an order's bid with its
 * orderid.
 */
package com.mb.joyfule.bean.res;

import java.util.List;

/**
 * The member's own loan application.
 */
public class Res_Volume extends Res_BaseBean {
	private List<Volume> data;

	public List<Volume> getData() {
		return data;
	}

	public static class Volume {
		private String bid;
		private String orderid;

		public String getBid() {
			return bid;
		}

		public String getOrderid() {
			return orderid;
		}
	}
}
