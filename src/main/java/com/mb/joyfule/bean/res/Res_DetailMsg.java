/*
 * Holds a response whose data is a list of the message entries defined in Res_Message.
 */
package com.mb.joyfule.bean.res;

import java.util.List;

public class Res_DetailMsg extends Res_BaseBean {
	private List<Res_Message.Message> data;


	public List<Res_Message.Message> getData() {
		return data;
	}

	public void setData(List<Res_Message.Message> data) {
		this.data = data;
	}


}
