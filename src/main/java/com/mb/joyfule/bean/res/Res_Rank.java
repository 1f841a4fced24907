package com.mb.joyfule.bean.res;

import java.util.List;

public class Res_Rank extends Res_BaseBean {
	private List<Rank> data;

	public List<Rank> getData() {
		return data;
	}

	/**
	 * totalnum: the member's total; diff: the gap to the one ranked above, e.g. "7.5万" or "3单";
	 * cityrank: the rank in the member's city.
	 */
	public static class Rank {
		private String totalnum;
		private String diff;
		private String cityrank;

		public String getTotalnum() {
			return totalnum;
		}

		public String getDiff() {
			return diff;
		}

		public String getCityrank() {
			return cityrank;
		}
	}
}
