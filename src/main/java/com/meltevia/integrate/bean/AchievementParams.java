/*
 * Turns a JSON object string into an achievement record with five string fields and a bag of any
 * other keys. parse reads the five named keys into fields and copies every remaining key into a
 * map that put and get share. toString joins the fields and then the map entries into one debug
 * string. The map is created only on the first put.
 */
package com.meltevia.integrate.bean;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AchievementParams {
	
	private String achievementId;
	private String achievementScore;
	private String achievementStep;
	private String achievementFinishPercent;
	private String type;
	/**
	 * Stays null until put first runs. get returns null and toMapString returns "" while it is
	 * null, so an object with no extra keys never allocates a map.
	 */
	private Map<String, Object> extraParamsMap;
	
	
	public String getAchievementId() {
		return achievementId;
	}




	public void setAchievementId(String achievementId) {
		this.achievementId = achievementId;
	}




	public String getAchievementScore() {
		return achievementScore;
	}




	public void setAchievementScore(String achievementScore) {
		this.achievementScore = achievementScore;
	}




	public String getAchievementStep() {
		return achievementStep;
	}




	public void setAchievementStep(String achievementStep) {
		this.achievementStep = achievementStep;
	}




	public String getAchievementFinishPercent() {
		return achievementFinishPercent;
	}




	public void setAchievementFinishPercent(String achievementFinishPercent) {
		this.achievementFinishPercent = achievementFinishPercent;
	}




	public String getType() {
		return type;
	}



	public void setType(String type) {
		this.type = type;
	}




	/**
	 * optString gives "" for a missing key, so absent fields become "" rather than null. Any
	 * exception, such as a string that is not a JSON object, is printed and the method returns
	 * null. For example, {"type":"1","level":5} yields type "1", achievementId "" and an extra
	 * entry level with the Integer 5.
	 */
	public static AchievementParams parse(String params) {
		try {
			JSONObject jsonObject = new JSONObject(params);
			
			AchievementParams achievementParams  = new AchievementParams();
			achievementParams.setType(jsonObject.optString("type"));
			achievementParams.setAchievementId(jsonObject.optString("achievementId"));
			achievementParams.setAchievementScore(jsonObject.optString("achievementScore"));
			achievementParams.setAchievementStep(jsonObject.optString("achievementStep"));
			achievementParams.setAchievementFinishPercent(jsonObject.optString("achievementFinishPercent"));

			// This list must name the same keys read above. A key missing from it would be stored
			// both as a field and in the extra map.
			String [] knownKeys = {"type","achievementId","achievementScore","achievementStep","achievementFinishPercent"};
			
			List<String> asList = Arrays.asList(knownKeys);
			Iterator<String> keys = jsonObject.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				if (!asList.contains(key)) {
					Object value = jsonObject.get(key);
					// Values keep their JSON types (String, Integer, JSONObject and so on); they
					// are not turned into strings here.
					achievementParams.put(key, value);
				}
			}
			return achievementParams;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	@Override
	public String toString() {
		return "type:"+type+"/achievementId"+achievementId+"/achievementScore"+achievementScore+"/achievementStep"+achievementStep+"/achievementFinishPercent"+achievementFinishPercent+toMapString();
	}


	/**
	 * Creates the map on first use. A repeated key replaces the earlier value.
	 */
	public void put(String key, Object value) {
		if (extraParamsMap == null) {
			extraParamsMap = new HashMap<String, Object>();
		}
		extraParamsMap.put(key, value);
	}

	public Object get(String key) {
		if (extraParamsMap == null) {
			return null;
		}
		return extraParamsMap.get(key);
	}

	/**
	 * Writes each entry as key==value plus a newline, in HashMap iteration order, which is
	 * unspecified.
	 */
	private String toMapString() {
		if (extraParamsMap == null) {
			return "";
		}
		StringBuilder result = new StringBuilder();
		for (Map.Entry<String, Object> entry : extraParamsMap.entrySet()) {
			String key = entry.getKey();
			Object value = entry.getValue();
			result.append((key + "==" + value + "\n"));
		}
		return result.toString();
	}
	
	
}
