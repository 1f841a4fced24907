/*
 * Builds the home-screen menu entries in code rather than from a response. Each entry pairs a
 * drawable id with a title.
 */
package com.mb.joyfule.bean.res;

import com.hw.common.utils.basicUtils.MLogUtil;
import com.mb.joyfule.R;

import java.util.ArrayList;
import java.util.List;

public class Res_HomeMenu {

	private List<HomeMenu> data = new ArrayList<HomeMenu>();

	/**
	 * All six entries share one icon, so only the title tells them apart. getData returns them in
	 * the order they are added here.
	 */
	public Res_HomeMenu() {
		data.add(new HomeMenu(R.drawable.icon_home_volume, "我的进卷"));
		data.add(new HomeMenu(R.drawable.icon_home_volume, "佣金查询"));
		data.add(new HomeMenu(R.drawable.icon_home_volume, "排行榜"));
		data.add(new HomeMenu(R.drawable.icon_home_volume, "产品简介"));
		data.add(new HomeMenu(R.drawable.icon_home_volume, "积分查询"));
		data.add(new HomeMenu(R.drawable.icon_home_volume, "积分商城"));

		MLogUtil.e("Res_HomeMenu");
	}

	public List<HomeMenu> getData() {
		return data;
	}

	/**
	 * setData replaces the whole list, so the six built-in entries are gone afterwards.
	 */
	public void setData(List<HomeMenu> data) {
		this.data = data;
	}

	public class HomeMenu {
		private int img;
		private String title;

		public int getImg() {
			return img;
		}

		public void setImg(int img) {
			this.img = img;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}


		public HomeMenu(int img, String title) {
			super();
			this.img = img;
			this.title = title;
		}
	}


}
