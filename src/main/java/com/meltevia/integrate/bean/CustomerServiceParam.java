/*
 * Parses a JSON object string into a customer-service request. The four role fields and roleId go
 * into a nested RoleParams. userId, trackedChargedDiamonds, type and publishId are stored on this
 * object, and every other key goes into a lazily created map shared with put and get. parse
 * returns null on any failure. toString reads through the nested RoleParams, so it needs
 * roleParams to be set.
 */
package com.meltevia.integrate.bean;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CustomerServiceParam {

	
	private String userId;

	private String trackedChargedDiamonds;
	
	/**
	 * parse always sets this. An object built directly has it null until setRoleParams is called.
	 */
	private RoleParams roleParams;

	private String type;
	
	private String publishId;
	
	/**
	 * Null until the first put. get then returns null and toMapString returns "".
	 */
	private Map<String, Object> extraParamsMap;

	
	
	
	
	public RoleParams getRoleParams() {
		return roleParams;
	}

	public void setRoleParams(RoleParams roleParams) {
		this.roleParams = roleParams;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}


	public String getTrackedChargedDiamends() {
		return trackedChargedDiamonds;
	}

	public void setTrackedChargedDiamends(String trackedChargedDiamonds) {
		this.trackedChargedDiamonds = trackedChargedDiamonds;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	

	public String getPublishId() {
		return publishId;
	}

	public void setPublishId(String publishId) {
		this.publishId = publishId;
	}

	/**
	 * optString returns "" for absent keys, so every field parse fills is non-null. Any exception
	 * is printed and null is returned. For example, {"roleId":"7","vip":2} gives roleId "7",
	 * userId "" and an extra entry vip with the Integer 2.
	 */
	public static CustomerServiceParam parse(String params) {
		try {
			JSONObject jsonObject = new JSONObject(params);
			CustomerServiceParam customerServiceParams  = new CustomerServiceParam();
			RoleParams roleParams = new RoleParams();
			roleParams.setRoleLevel(jsonObject.optString("roleLevel"));
			roleParams.setRoleName(jsonObject.optString("roleName"));
			roleParams.setServerId(jsonObject.optString("serverId"));
			roleParams.setServerName(jsonObject.optString("serverName"));
			customerServiceParams.setTrackedChargedDiamends(jsonObject.optString("trackedChargedDiamonds"));
			customerServiceParams.setUserId(jsonObject.optString("userId"));
			roleParams.setRoleId(jsonObject.optString("roleId"));
			customerServiceParams.setType(jsonObject.optString("type"));
			customerServiceParams.setPublishId(jsonObject.optString("publishId"));
			// Attaches the RoleParams only after all its fields are filled. The same instance is
			// then shared with the caller through getRoleParams.
			customerServiceParams.setRoleParams(roleParams);
			
			// Must list every key consumed above, including the five that went into RoleParams.
			// Otherwise those keys would also be copied into the extra map.
			String [] knownKeys = {"roleLevel","roleName","serverId","serverName","trackedChargedDiamonds","userId","roleId","type","publishId"};
			List<String> asList = Arrays.asList(knownKeys);
			Iterator<String> keys = jsonObject.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				if (!asList.contains(key)) {
					Object value = jsonObject.get(key);
					customerServiceParams.put(key, value);
				}
			}
			return customerServiceParams;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	
	
	@Override
	public String toString() {
		// Calls getRoleParams() five times, so it throws NullPointerException when roleParams has
		// not been set. Instances returned by parse always have it set.
		return "type:"+type+"/publishId:"+publishId+"/userId:"+userId+"/serverName:"+getRoleParams().getServerName()+"/serverId:"
				+getRoleParams().getServerId()+"/trackedChargedDiamonds:"+trackedChargedDiamonds+"/roleLevel:"
				+getRoleParams().getRoleLevel()+"/roleName:"+getRoleParams().getRoleName()+"/roleId:"+getRoleParams().getRoleId()+toMapString();
	}


	/**
	 * Creates the map on first call. The same key given twice keeps only the last value.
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
	 * Emits key==value lines in unspecified HashMap order, or "" when no extras exist.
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
