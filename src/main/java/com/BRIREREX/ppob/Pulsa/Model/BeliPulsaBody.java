/*
 * Builds the request body for a payment call with page "ppob" and function "bayar". The
 * constructor fills the API key, the session id, the page and the function; the caller then
 * attaches a BeliParam carrying the product code, customer id and phone number. The session id is
 * read from PrefUtils once, at construction, so a body built earlier keeps that value unless
 * setSessionid replaces it.
 */
package com.BRIREREX.ppob.Pulsa.Model;

import com.BRIREREX.ppob.PrefUtils;

public class BeliPulsaBody {

	/**
	 * apikey	: _APIKEY_APP_
	 * page		: (ppob)
	 * function	: bayar
	 * sessionid: _SESSIONID_USER_
	 * param	: {"produk", "id_pelanggan", "msisdn", "memberid"}
	 */

	String apikey;
	String sessionid;
	String page;
	String function;
	BeliParam param;

	public BeliPulsaBody() {
		this.setApikey("YOUR_API_KEY");
		// Captured here only; later changes in PrefUtils do not reach an existing body.
		this.sessionid = new PrefUtils().getSessionId();
		this.page = "ppob";
		this.function = "bayar";
	}

	public void setApikey(String apikey) {
		this.apikey = apikey;
	}

	public void setSessionid(String sessionId) {
		this.sessionid = sessionId;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setFunction(String function) {
		this.function = function;
	}

	public void setParam(BeliParam beliParam) {
		this.param = beliParam;
	}

	/**
	 * Payload placed in the param field. Its memberid getter ignores the memberid field and asks
	 * PrefUtils again on every call.
	 */
	public static class BeliParam {
		String produk;
		String id_pelanggan;
		String msisdn;
		String memberid;

		// memberid always comes from the logged-in user
		public String getMemberid() {
			return new PrefUtils().getUser().getMemberid();
		}

		public String getId_pelanggan() {
			return id_pelanggan;
		}

		public void setId_pelanggan(String id_pelanggan) {
			this.id_pelanggan = id_pelanggan;
		}

		public String getProduk() {
			return produk;
		}

		public void setProduk(String produk) {
			this.produk = produk;
		}

		public String getMsisdn() {
			return msisdn;
		}

		public void setMsisdn(String msisdn) {
			this.msisdn = msisdn;
		}

	}

}
