/*
 * Holds a caller-supplied version number and platform string; platform is not fixed here.
 */
package com.mb.joyfule.bean.req;

public class Req_UpdateApp {
	
	private String vernum;
	private String platform;
	

	public Req_UpdateApp(String vernum, String platform) {
		super();
		this.vernum = vernum;
		this.platform = platform;
	}

}
