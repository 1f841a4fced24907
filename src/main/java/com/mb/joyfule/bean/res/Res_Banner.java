/*
 * Holds a response whose data lists banner images, each with a source and alt text.
 */
package com.mb.joyfule.bean.res;

import java.util.List;

public class Res_Banner extends Res_BaseBean {

	private List<ImgInfo> data;

	public List<ImgInfo> getData() {
		return data;
	}

	public void setData(List<ImgInfo> data) {
		this.data = data;
	}

	public class ImgInfo {
		public String src, alt;
	}

}
