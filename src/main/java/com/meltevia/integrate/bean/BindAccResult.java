/*
 * Holds the outcome of binding a guest account to another account, with each side's token and user
 * id plus extra info and a type code. toJsonString sends these values, under renamed keys, through
 * the JSON builder that JsonUtil.getBindJson returns.
 */
package com.meltevia.integrate.bean;

import com.meltevia.integrate.util.JsonUtil;

public class BindAccResult {
	private String guestToken;
	private String guestUserId;
	private String bindToken;
	private String bindUserId;
	private String exInfo;
	/**
	 * Starts at -1, so unless setType is called the JSON carries -1.
	 */
	private int type = -1;

	


	
	public String getExInfo() {
		return exInfo;
	}

	public void setExInfo(String exInfo) {
		this.exInfo = exInfo;
	}

	public String getGuestUserId() {
		return guestUserId;
	}

	public void setGuestUserId(String guestUserId) {
		this.guestUserId = guestUserId;
	}

	public String getGuestToken() {
		return guestToken;
	}

	public void setGuestToken(String guestToken) {
		this.guestToken = guestToken;
	}

	public String getBindUserId() {
		return bindUserId;
	}

	public void setBindUserId(String bindUserId) {
		this.bindUserId = bindUserId;
	}

	public String getBindToken() {
		return bindToken;
	}

	public void setBindToken(String bindToken) {
		this.bindToken = bindToken;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Field names do not match the JSON keys: bindToken goes out as bindAccToken, bindUserId as
	 * bindAccUserId and exInfo as bindExInfo.
	 */
	public String toJsonString() {

		return JsonUtil.getBindJson().setValue("guestToken", guestToken).setValue("guestUserId", guestUserId)
				.setValue("bindAccToken", bindToken).setValue("bindAccUserId", bindUserId)
				.setValue("bindExInfo", exInfo).setValue("type", type).toString();
	}

}
