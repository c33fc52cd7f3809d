/*
 * Loads a table of plugin class names, keyed by plugin type number, from plugin_config.xml in the
 * assets, and creates plugins from it by reflection. If reading or parsing fails, a fixed fallback
 * table for types 0 to 8 is filled instead. loadPluginConfig must run before createPlugin: until
 * then both maps are empty and every type yields null. createPlugin uses the configured map
 * whenever it has any entry, and the fallback map otherwise. The static loadDeveloperConfig stands
 * apart: it passes each line of developer_config.properties through StringDecoder.decode, loads
 * the joined text as Properties, and wraps it in SDKConfigData, using fixed defaults on failure.
 */
package com.meltevia.integrate;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;
import android.util.Xml;

import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.util.StringDecoder;
import com.meltevia.integrate.util.DebugLog;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.xmlpull.v1.XmlPullParser;

/**
 * 插件管理类
 */
public final class PluginManager {

	/**
	 * Set before parsing starts, so the config is read at most once, and a failed parse is never
	 * retried by a later call.
	 */
	private boolean loaded = false;
	private static PluginManager instance;
	/**
	 * Filled from the XML. When non-empty, it both limits which types are supported and supplies
	 * their class names.
	 */
	private Map<Integer, String> pluginClassNames = new HashMap<Integer, String>();
	/**
	 * Filled only when loadPluginConfig throws, and consulted only while pluginClassNames is
	 * empty.
	 */
	private Map<Integer, String> defaultPluginClassNames = new HashMap<Integer, String>();
	
	private PluginManager() {
	}
	
	public static synchronized PluginManager getInstance() {
		if (instance == null) {
			instance = new PluginManager();
		}
		return instance;
	}
	
	public final void loadPluginConfig(Context context) {
		
		if (!loaded) {
			loaded = true;
		} else {
			return;
		}
		DebugLog.debugLog("loadComponentInfo");
		XmlPullParser parser = Xml.newPullParser();
		AssetManager assetManager = context.getAssets();
		InputStream stream = null;
		try {
			stream = assetManager.open("plugin_config.xml");
			parser.setInput(stream, "utf-8");
			int event = parser.getEventType();
			DebugLog.debugLog("began pull");
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
					case XmlPullParser.START_TAG:
						String tagName = parser.getName();
						DebugLog.debugLog("tag === >" + tagName);
						if ("plugin".equals(tagName)) {
							// Attributes are read by position, not by name: the first must be the
							// class name and the second the type number. A non-numeric second
							// attribute throws NumberFormatException, which lands in the catch
							// below. A repeated type number overwrites the earlier name.
							String name = parser.getAttributeValue(0);
							String key = parser.getAttributeValue(1);
							int realKey = Integer.parseInt(key);
							DebugLog.debugLog(realKey + "====>" + name);
							pluginClassNames.put(realKey, name);
						}
						break;
				}
				// Only START_TAG events are acted on. Text, end tags and other events just advance
				// the parser.
				event = parser.next();
			}
		} catch (Exception e) {
			// Any error, including a missing file, fills only the default table. Entries already
			// parsed stay in pluginClassNames.
			DebugLog.debugLog("Exception ===> " + e);
			
			defaultPluginClassNames.put(0, "com.meltevia.achive.SimulateUser");
			defaultPluginClassNames.put(1, "com.meltevia.achive.SimulatePay");
			defaultPluginClassNames.put(2, "com.meltevia.achive.SimulateShare");
			defaultPluginClassNames.put(3,"com.meltevia.achive.SimulateLifecycle");
			defaultPluginClassNames.put(4,"com.meltevia.achive.SimulatePush");
			defaultPluginClassNames.put(5,"com.meltevia.achive.SimulateShareLifecycle");
			defaultPluginClassNames.put(6,"com.meltevia.achive.SimulateScreenShot");
			defaultPluginClassNames.put(7,"com.meltevia.achive.SimulateVoice");
			defaultPluginClassNames.put(8,"com.meltevia.achive.SimulateAds");
			
		} finally {
			if (stream != null) 
				try { 
					stream.close(); 
				} catch (Exception e) {
					
				}
		}
	}
	
	/**
	 * 获取当前渠道配置支持的插件
	 * 如果{@link PluginManager#pluginClassNames}为空时,默认全部支持;否则使用配置的插件
	 * @param pluginType 插件类型
	 * @return true or false
	 */
	private boolean isPluginSupported(int pluginType) {

		// For example, if the XML listed types 0 and 1, type 2 is rejected. If the map is empty,
		// every type passes here and the fallback map decides.
		return pluginClassNames.isEmpty() || pluginClassNames.containsKey(pluginType);
	}
	
	/**
	 * 加载游戏相关配置
	 */
	public static SDKConfigData loadDeveloperConfig(final Context context) {
		Properties property = new Properties();
		InputStream inputStream =null;
		InputStreamReader in = null;
		InputStream arrayIs = null;
		BufferedReader reader = null;
		// Null is returned only for a null context. Every other path returns a config object.
		if(context == null){
			return null;
		}
		try {
			inputStream= context.getAssets().open("developer_config.properties");
			in = new InputStreamReader(inputStream,"UTF-8");
			reader = new BufferedReader(in);
			String line = null;
			StringBuilder builder = new StringBuilder();
		    while((line=(reader.readLine()))!=null){
		    	// Each line is decoded on its own before the lines are joined with newlines, so
		    	// the Properties syntax applies to the decoded text, not to the raw file.
		    	line = StringDecoder.decode(line);
		    	builder.append(line);
		    	builder.append("\n");
		    }
		    reader.close();
		    inputStream.close();
		    //将解码后的内容转成流重新加载
		    arrayIs = new ByteArrayInputStream(builder.toString().getBytes("UTF-8"));
		    //加载properties
			property.load(new InputStreamReader(arrayIs));
		} catch (Exception e) {
			Log.e("TAG", "get developer_config.properties wrong");
			//如果没有读到配置文件信息，或者解析配置文件出错，则全部使用默认值
			property.setProperty("appId", "-1");
			property.setProperty("isDebug", "1");
			property.setProperty("logOpen", "0");
			property.setProperty("sdkVersion", "2.0.0");
			property.setProperty("packageId", "-1");
			property.setProperty("channelName", "google");
			property.setProperty("testLogOpen", "0");
		} finally{
			try {
			if (inputStream != null) {
		      	inputStream.close();
				}
			if(in != null){
				in.close();
			}
			if(arrayIs != null){
				arrayIs.close();
			}
			if(reader != null){
				reader.close();
			}
			
			} catch (IOException e) {
				Log.e("TAG", "get developer_config.properties wrong");
			}
		}
		// Holds either the loaded values or the defaults above.
		return new SDKConfigData(property);
	}

	/**
	 * PluginType is used for create specific plugin, The value of pluginType
	 * must match the key in plugin_config.xml in assets folder.
	 * Only the available channel is exist in plugin_config.xml in assets folder.
	 * @param pluginType plugin type
	 * @return {@link Object}
	 */
	@SuppressWarnings("rawtypes")
	public final Object createPlugin(int pluginType) {
		Class pluginClass = null;
		String pluginClassName = null;
		try {
			if (!isPluginSupported(pluginType)) {
				DebugLog.debugLog("The config of channel is not support plugin type:" + pluginType);
				return null;
			}
			if (isPluginSupported(pluginType)) {
				if (pluginClassNames.isEmpty()) {
					// When the default table also lacks the type, or when the XML parsed with no
					// plugin tags, the name is null and no plugin is created.
					pluginClassName = defaultPluginClassNames.get(pluginType);
				} else {
					pluginClassName = pluginClassNames.get(pluginType);					
				}
			}
			if (pluginClassName == null) {
				return null;
			}
			// The class needs an accessible no-argument constructor. Only the three reflection
			// exceptions below are caught and turned into null; anything else propagates to the
			// caller.
			pluginClass = Class.forName(pluginClassName);
			return pluginClass.newInstance();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
		return null;
	}

}
