/*
 * Holds the server's bank list: the status and message from Res_BaseBean, plus one Bank per entry,
 * each pairing a bank id with its display name.
 */
package com.mb.joyfule.bean.res;

import java.util.List;

public class Res_Bank extends Res_BaseBean {
	private List<Bank> data;

	public List<Bank> getData() {
		return data;
	}

	public static class Bank {
		private String bankid;
		private String bankname;

		public Bank(String bankid, String bankname) {
			this.bankid = bankid;
			this.bankname = bankname;
		}

		public String getBankid() {
			return bankid;
		}

		public String getBankname() {
			return bankname;
		}
	}
}
