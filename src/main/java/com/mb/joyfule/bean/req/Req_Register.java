/*
 * Takes every registration input (phone, code, password, province, city, area, manager and imei)
 * in one constructor and fixes platform to "1". No user state is read, so it can be built with no
 * user logged in.
 */
package com.mb.joyfule.bean.req;

public class Req_Register {
	
	private String phone;
	private String code;
	private String password;
	private String province;
	private String city;
	private String area;
	private String manager;
	private String imei;
	private String platform;
	
	public Req_Register(String phone, String code, String password,
			String province, String city, String area, String manager, String imei) {
		super();
		this.phone = phone;
		this.code = code;
		this.password = password;
		this.province = province;
		this.city = city;
		this.area = area;
		this.manager = manager;
		this.imei = imei;
		this.platform = "1";
	}


	

}
