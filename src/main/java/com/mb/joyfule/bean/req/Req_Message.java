/*
 * Holds a user id and a page number, with an optional list of DeleteMessage entries that each name
 * one message id.
 */
package com.mb.joyfule.bean.req;

import java.util.List;

public class Req_Message {
	
	private String hid;
	private String currentpage;
	private List<DeleteMessage> datas;
	
	public Req_Message(String hid, List<DeleteMessage> datas, String currentpage) {
		super();
		this.hid = hid;
		this.datas = datas;
		this.currentpage = currentpage;
	}

	/**
	 * This constructor leaves datas null.
	 */
	public Req_Message(String hid, String currentpage) {
		super();
		this.hid = hid;
		this.currentpage = currentpage;
	}

	public Req_Message() {
		super();
	}

	/**
	 * Wraps a single msgid so that a list of them can be carried in datas.
	 */
	public static class DeleteMessage{
		
		private String msgid;

		public DeleteMessage(String msgid) {
			super();
			this.msgid = msgid;
		}

		public DeleteMessage() {
			super();
		}
		
	}
	
}
