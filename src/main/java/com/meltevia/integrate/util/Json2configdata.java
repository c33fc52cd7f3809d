/*
 * Copies each top-level key of a JSON object string into the given SDKConfigData in string form,
 * leaving out values that print as empty; works like ConfigParser.parseConfig but needs an
 * instance.
 */
package com.meltevia.integrate.util;

import android.text.TextUtils;

import com.meltevia.integrate.bean.SDKConfigData;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * 
 * @ClassName: Json2configdata
 * @Description: 将json配置写入SDKConfigData
 *
 */
public class Json2configdata {
	
	public SDKConfigData parse(SDKConfigData sdkConfigData, String strResult){
		try {
			JSONObject obj = new JSONObject(strResult);
			Iterator it = obj.keys();
			while(it.hasNext()){
				String key = (String) it.next();
				Object value = obj.get(key);
				if(!TextUtils.isEmpty(value.toString())){
					sdkConfigData.put(key, value.toString());
					
				}
				 
			}
			
		} catch (Exception e) {
			// Malformed JSON or a null target is printed and swallowed, and keys copied before the
			// failure stay in place.
			e.printStackTrace();
			 
		}
		return sdkConfigData;
		
	}
	
}
