/*
 * Holds a response whose data is a list of per-type totals. Each entry carries a numeric type
 * code, a display title, a total amount and an item count.
 */
package com.mb.joyfule.bean.res;

import java.util.List;

public class Res_Attach extends Res_BaseBean {

	private List<Attach> data;

	
	public List<Attach> getData() {
		return data;
	}

	public void setData(List<Attach> data) {
		this.data = data;
	}

	/**
	 * Amount and count arrive as strings, so callers must parse them before doing any arithmetic.
	 * btype is the only numeric field.
	 */
	public class Attach {
		/**
		 * btype : 1
		 * ch_btype : 二套抵押佣金
		 * commission : 5600.00
		 * count : 17
		 */
		private int btype;// 0 信息费 1：佣金 2：代理费佣金 3：跑量佣金 4：违约金佣金
		private String ch_btype;//标题
		private String commission;//总额
		private String count;//件数

		public int getBtype() {
			return btype;
		}

		public void setBtype(int btype) {
			this.btype = btype;
		}

		public String getCh_btype() {
			return ch_btype;
		}

		public void setCh_btype(String ch_btype) {
			this.ch_btype = ch_btype;
		}

		public String getCommission() {
			return commission;
		}

		public void setCommission(String commission) {
			this.commission = commission;
		}

		public String getCount() {
			return count;
		}

		public void setCount(String count) {
			this.count = count;
		}

		
	}

}
