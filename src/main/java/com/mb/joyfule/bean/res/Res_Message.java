/*
 * Holds one page of messages. MessageData carries the current page, the page count and one
 * MessageInfo. MessageInfo splits the entries into two lists, system and notice, both made of
 * Message records. Each Message has an id, title, content, creation date and status.
 */
package com.mb.joyfule.bean.res;

import java.util.List;

public class Res_Message extends Res_BaseBean {
	private MessageData data;

	public MessageData getData() {
		return data;
	}

	public static class MessageData {
		private int currentpage;
		private int totalpage;
		/**
		 * Unlike the other paged responses, info here is a single object that holds two lists, not
		 * a list itself.
		 */
		private MessageInfo info;

		public int getCurrentpage() {
			return currentpage;
		}

		public int getTotalpage() {
			return totalpage;
		}

		public MessageInfo getInfo() {
			return info;
		}
	}

	/**
	 * system: the member's own messages; notice: the notices shown to everyone.
	 */
	public static class MessageInfo {
		private List<Message> system;
		private List<Message> notice;

		public List<Message> getSystem() {
			return system;
		}

		public List<Message> getNotice() {
			return notice;
		}
	}

	public static class Message {
		private String msgid;
		private String title;
		private String content;
		private String createdate;
		private String status;// "0" 已读

		public String getMsgid() {
			return msgid;
		}

		public String getTitle() {
			return title;
		}

		public String getContent() {
			return content;
		}

		public String getCreatedate() {
			return createdate;
		}

		public String getStatus() {
			return status;
		}
	}
}
