/*
 * Copies each top-level key of a JSON object string into an SDKConfigData as a string, skipping
 * values that print as an empty string.
 */
package com.meltevia.integrate.util;

import android.text.TextUtils;

import com.meltevia.integrate.bean.SDKConfigData;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * json 解析工具
 * 
 */
public final class ConfigParser {

	/**
	 * 解析配置，将配置信息写入SDKConfigData
	 * 
	 * @param data
	 * @param strResult
	 * @return data
	 */
	public static SDKConfigData parseConfig(SDKConfigData data, String strResult) {
		try {
			JSONObject obj = new JSONObject(strResult);
			Iterator it = obj.keys();
			while (it.hasNext()) {
				String key = (String) it.next();
				Object value = obj.get(key);
				// Nested objects and arrays are stored as their JSON text, and JSON null as
				// "null".
				if (!TextUtils.isEmpty(value.toString())) {
					data.put(key, value.toString());
				}
			}
		} catch (Exception e) {
			// A parse failure is printed and swallowed, so the data comes back holding whatever
			// keys were copied before it.
			e.printStackTrace();
		}
		return data;
	}

}
