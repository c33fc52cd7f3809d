/*
 * Holds a single image link with a setter, a getter and a labelled toString.
 */
package com.meltevia.integrate.bean;

public class PraiseParams {
	private String mainFaceUrl;

	public String getMainFaceUrl() {
		return mainFaceUrl;
	}

	public void setMainFaceUrl(String mainFaceUrl) {
		this.mainFaceUrl = mainFaceUrl;
	}
	
	@Override
	public String toString() {
		return "mainFaceUrl:"+mainFaceUrl;
	}
	
}
