/*
 * Holds the login response: the status and message from Res_BaseBean, plus a list of Login records
 * for the member. Every field is read through a getter, and nothing here sets a value.
 */
package com.mb.joyfule.bean.res;

import java.util.List;

public class Res_Login extends Res_BaseBean {
	private List<Login> data;

	public List<Login> getData() {
		return data;
	}

	/**
	 * The logged-in member. Gson fills the fields by name.
	 */
	public static class Login {
		private String userid;
		private String account;
		/**
		 * The tests expect this token to be saved under the "token" preference after login. A
		 * login by saved token replaces it with a fresh one.
		 */
		private String logintoken;
		/**
		 * AccountTest expects false right after registering and true once the profile has been
		 * saved.
		 */
		private boolean submitallow;// 个人资料是否完善
		private String kefutel;// 专属客服电话
		private String name;
		private String email;
		private String idcard;
		/**
		 * bankid and area hold codes rather than names. The tests read back "2" for the second
		 * bank and "110101" for a registered area.
		 */
		private String bankid;
		private String bankcard;
		private String factory;
		private String province;
		private String city;
		private String area;

		public String getUserid() {
			return userid;
		}

		public String getAccount() {
			return account;
		}

		public String getLogintoken() {
			return logintoken;
		}

		public boolean getSubmitallow() {
			return submitallow;
		}

		public String getKefutel() {
			return kefutel;
		}

		public String getName() {
			return name;
		}

		public String getEmail() {
			return email;
		}

		public String getIdcard() {
			return idcard;
		}

		public String getBankid() {
			return bankid;
		}

		public String getBankcard() {
			return bankcard;
		}

		public String getFactory() {
			return factory;
		}

		public String getProvince() {
			return province;
		}

		public String getCity() {
			return city;
		}

		public String getArea() {
			return area;
		}
	}
}
