/*
 * Holds a response whose data is a list of app version records. Each record has a description, a
 * download link, a version number, a size and an update time, all kept as strings.
 */
package com.mb.joyfule.bean.res;

import java.util.List;

public class Res_UpdateApp extends Res_BaseBean {
	private List<UpdateApp> data;

	public List<UpdateApp> getData() {
		return data;
	}

	public void setData(List<UpdateApp> data) {
		this.data = data;
	}

	public class UpdateApp {
		private String verdetails;//描述
		private String verdownload;//链接
		/**
		 * The version number and size are plain text, so any numeric comparison or formatting is
		 * left to the caller.
		 */
		private String vernum;//版本号
		private String versize;//大小
		private String verupdatetime;//更新时间

		public String getVernum() {
			return vernum;
		}

		public void setVernum(String vernum) {
			this.vernum = vernum;
		}

		public String getVerdetails() {
			return verdetails;
		}

		public void setVerdetails(String verdetails) {
			this.verdetails = verdetails;
		}

		public String getVersize() {
			return versize;
		}

		public void setVersize(String versize) {
			this.versize = versize;
		}

		public String getVerdownload() {
			return verdownload;
		}

		public void setVerdownload(String verdownload) {
			this.verdownload = verdownload;
		}

		public String getVerupdatetime() {
			return verupdatetime;
		}

		public void setVerupdatetime(String verupdatetime) {
			this.verupdatetime = verupdatetime;
		}
	}




}
