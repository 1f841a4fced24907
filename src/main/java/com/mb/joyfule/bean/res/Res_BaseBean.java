package com.mb.joyfule.bean.res;

/**
 * Common part of every response: status "0" is success, msg is the server's message.
 */
public class Res_BaseBean {
	private String status;
	private String msg;

	public String getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}
}
