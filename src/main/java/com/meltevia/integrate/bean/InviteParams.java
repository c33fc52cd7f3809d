/*
 * Holds invite settings (a numeric channel, a link and an image link) with plain accessors and a
 * semicolon-separated toString.
 */
package com.meltevia.integrate.bean;

public class InviteParams {
	/**
	 * Defaults to 0 when setInviteChannel is never called.
	 */
	private int inviteChannel;
	private String inviteUrl;
	private String inviteImageUrl;
	
	
	public int getInviteChannel() {
		return inviteChannel;
	}
	public void setInviteChannel(int inviteChannel) {
		this.inviteChannel = inviteChannel;
	}


	
	
	public String getInviteUrl() {
		return inviteUrl;
	}
	public void setInviteUrl(String inviteUrl) {
		this.inviteUrl = inviteUrl;
	}
	public String getInviteImageUrl() {
		return inviteImageUrl;
	}
	public void setInviteImageUrl(String inviteImageUrl) {
		this.inviteImageUrl = inviteImageUrl;
	}
	
	@Override
	public String toString() {
		// Output looks like inviteChannel:2;inviteUrl:null;inviteImageUrl:null when only the
		// channel has been set.
		String string =  "inviteChannel:" + inviteChannel;
		string+=";inviteUrl:"+inviteUrl;
		string+=";inviteImageUrl:"+inviteImageUrl;
		return string;
	}
	
}
