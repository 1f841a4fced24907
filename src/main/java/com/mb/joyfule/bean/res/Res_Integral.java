/*
 * Holds one page of the member's points history. IntegralData carries the current page, the page
 * count, the balance and a list of Integral entries. Each entry has a date, a description, a score
 * and the balance after that entry.
 */
package com.mb.joyfule.bean.res;

import java.util.List;

public class Res_Integral extends Res_BaseBean {
	private IntegralData data;

	public IntegralData getData() {
		return data;
	}

	public static class IntegralData {
		/**
		 * The current page and the page count let a caller tell whether a later page exists.
		 */
		private int currentpage;
		private int totalpage;
		private String surplus;// 积分余额
		private List<Integral> info;

		public int getCurrentpage() {
			return currentpage;
		}

		public int getTotalpage() {
			return totalpage;
		}

		public String getSurplus() {
			return surplus;
		}

		public List<Integral> getInfo() {
			return info;
		}
	}

	public static class Integral {
		private String date;
		private String detail;
		private String score;
		private String jieyu;// 结余

		public String getDate() {
			return date;
		}

		public String getDetail() {
			return detail;
		}

		public String getScore() {
			return score;
		}

		public String getJieyu() {
			return jieyu;
		}
	}
}
