/*
 * Holds a list of regions, each a code and a name. RegionCascade fills its province, city and area
 * spinners from these lists.
 */
package com.mb.joyfule.bean.res;

import java.util.List;

public class Res_Region extends Res_BaseBean {
	private List<Region> data;

	public List<Region> getData() {
		return data;
	}

	public static class Region {
		private String code;
		private String name;

		public String getCode() {
			return code;
		}

		public String getName() {
			return name;
		}
	}
}
