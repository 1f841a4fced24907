/*
 * Holds one code string given at construction and has no getters.
 */
package com.mb.joyfule.bean.req;

public class Req_Regist_Area {
	
	private String code;

	public Req_Regist_Area(String code) {
		super();
		this.code = code;
	}
	
	

}
