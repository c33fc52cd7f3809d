/*
 * Maps integer component type codes to class names read from the plugin_config.xml asset, and
 * creates components from those names by reflection. It also builds SDK configuration from the
 * developer_config.properties asset, decrypting it line by line. init must run before
 * initComponent, because initComponent only reads the maps that loadComponentInfo fills. Those are
 * supportedComponents from the XML, or simulateComponents with fixed class names when loading
 * throws. If the properties asset can't be read, built-in defaults are used. One shared instance
 * holds all of this state.
 */
package com.meltevia.integrate;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;
import android.util.Xml;

import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.util.Encrypt;
import com.meltevia.integrate.util.LogUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.xmlpull.v1.XmlPullParser;

public class ComponentFactory {
    /**
     * The constant instance.
     */
    private static ComponentFactory instance;
    /**
     * The Is component factory is init.
     */
    private boolean isComponentFactoryInit = false;
    /**
     * The Supported components.
     */
    private final Map<Integer, String> supportedComponents = new HashMap<>();
    /**
     * The Simulate components.
     */
    private final Map<Integer, String> simulateComponents = new HashMap<>();

    /**
     * Instantiates a new Component factory.
     */
    private ComponentFactory() {
    }

    /**
     * Get instance component factory.
     *
     * @return the component factory
     */
    public static synchronized ComponentFactory getInstance() {
        // The method is synchronized, so concurrent first calls can't create two instances and all
        // callers share the same maps.
        if (instance == null) {
            instance = new ComponentFactory();
        }
        return instance;
    }

    /**
     * Init.
     *
     * @param context the context
     */
    public void init(Context context) {//初始化配置定义的组件，基本可以使用自定义接续扩展的需求
        // loadComponentInfo sets the flag itself on entry, so loading happens at most once through
        // init, even when that first load failed.
        if (!isComponentFactoryInit) {
            loadComponentInfo(context);
        }
    }

    /**
     * Is support component boolean.
     *
     * @param type the type
     * @return the boolean
     */
    private boolean isSupportComponent(int type) {
        // An empty supported map means no plugin entry was read, and then every type counts as
        // supported; the lookup then falls through to simulateComponents.
        return supportedComponents.isEmpty() || supportedComponents.containsKey(type);
    }

    /**
     * Get component name string.
     *
     * @param type the type
     * @return the string
     */
    private String getComponentName(int type) {
        if (isSupportComponent(type)) {
            // Fallback path: simulateComponents is only filled when loading plugin_config.xml threw, so
            // with an empty file that parsed cleanly this returns null for every type.
            if (supportedComponents.isEmpty()) {
                return simulateComponents.get(type);
            }
            return supportedComponents.get(type);
        } else {
            return null;
        }
    }

    /**
     * Get sdk config data sdk config data.
     *
     * @param context the context
     * @return the sdk config data
     */
    public SDKConfigData getSDKConfigData(Context context) {
        Properties pro = new Properties();
        InputStream is = null;
        InputStreamReader isReader = null;
        InputStream stream = null;
        BufferedReader reader = null;
        try {
            // A null context returns null, not defaults; only an exception inside this block falls
            // back to setSimulateChannelConfigData.
            if (context != null) {
                //读取文件
                is = context.getAssets().open("developer_config.properties");
                isReader = new InputStreamReader(is, "UTF-8");
                reader = new BufferedReader(isReader);
                StringBuilder newString = new StringBuilder();
                String tempString;
                while ((tempString = reader.readLine()) != null) {
                    // Each asset line is decrypted on its own and rejoined with newlines, so the
                    // file must hold one encrypted properties line per text line.
                    newString.append(Encrypt.decrypt(tempString));
                    newString.append("\n");
                }
                reader.close();
                is.close();

                stream = new ByteArrayInputStream(newString.toString().getBytes("UTF-8"));
                pro.load(new InputStreamReader(stream));
            } else {
                return null;
            }
        } catch (Exception e) {
            Log.e("TAG", "get developer_config.properties wrong");
            // setProperty replaces any same-named keys already loaded into pro and keeps all other
            // keys, so the defaults may mix with entries read before the failure.
            setSimulateChannelConfigData(pro);
        } finally {
            // Closing again here covers an exception thrown before the explicit closes; a failed
            // close is only logged, and the result is still returned.
            try {
                if (is != null) {
                    is.close();
                }
                if (isReader != null) {
                    isReader.close();
                }
                if (stream != null) {
                    stream.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ignored) {
                Log.e("TAG", "get developer_config.properties wrong");
            }
        }
        return new SDKConfigData(pro);
    }

    /**
     * Init component object.
     *
     * @param type the type
     * @return the object
     */
    public Object initComponent(int type) {
        try {
            // With a non-empty supported map, a type missing from it is logged and gives null
            // before any class lookup.
            if (!isSupportComponent(type)) {
                LogUtil.e("The config of channel is not support plugin type:" + type);
                return null;
            }
            String name = getComponentName(type);
            // A null name, possible when the XML parsed with no plugin entries, gives no component.
            if (name == null) {
                return null;
            }
            // The named class needs an accessible no-argument constructor; the three caught
            // reflection failures print a stack trace and give null.
            Class<?> componentClass = Class.forName(name);
            return componentClass.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        } catch (InstantiationException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Load component info.
     *
     * @param context the context
     */
    public void loadComponentInfo(Context context) {
        // The flag is set before parsing, so a failed parse still marks the factory as
        // initialized.
        isComponentFactoryInit = true;
        LogUtil.e("loadComponentInfo");
        XmlPullParser pullParser = Xml.newPullParser();
        AssetManager assetManager = context.getAssets();
        InputStream is = null;
        try {
            is = assetManager.open("plugin_config.xml");
            pullParser.setInput(is, "utf-8");
            int eventType = pullParser.getEventType();
            LogUtil.e("began pull");
            String tag;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    tag = pullParser.getName();
                    LogUtil.e("tag === >" + tag);
                    if ("plugin".equals(tag)) {//plugin标签的name
                        // Attributes are read by position, not by name: the first must be the
                        // class name and the second the integer type. For example, attributes
                        // holding a class name and "1" map type 1 to that class. A repeated type
                        // replaces the earlier entry. A non-numeric second attribute throws
                        // NumberFormatException and ends the parse through the catch.
                        String name = pullParser.getAttributeValue(0);//根据属性索引获取属性
                        int type = Integer.parseInt(pullParser.getAttributeValue(1));
                        LogUtil.e(type + "====>" + name);
                        supportedComponents.put(type, name);
                    }
                }
                eventType = pullParser.next();
            }
        } catch (Exception e) {
            LogUtil.e("Exception ===> " + e);
            // Entries put before the failure stay in supportedComponents, so if any were read,
            // getComponentName keeps using them and the simulated map is never consulted.
            setSimulateComponents();
        } finally {
            try {
                //must close it
                if (is != null) {
                    is.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Fixed type codes 0 to 8 map to simulated class names; getComponentName uses these only while
     * supportedComponents is empty.
     */
    private void setSimulateComponents() {
        simulateComponents.put(0, "com.meltevia.achive.SimulateUser");
        simulateComponents.put(1, "com.meltevia.achive.SimulatePay");
        simulateComponents.put(2, "com.meltevia.achive.SimulateShare");
        simulateComponents.put(3, "com.meltevia.achive.SimulateLifecycle");
        simulateComponents.put(4, "com.meltevia.achive.SimulatePush");
        simulateComponents.put(5, "com.meltevia.achive.SimulateShareLifecycle");
        simulateComponents.put(6, "com.meltevia.achive.SimulateScreenShot");
        simulateComponents.put(7, "com.meltevia.achive.SimulateVoice");
        simulateComponents.put(8, "com.meltevia.achive.SimulateAds");
    }

    /**
     * Fallback values for getSDKConfigData, written into the same Properties object that was
     * passed in.
     */
    private void setSimulateChannelConfigData(Properties pro) {
        pro.setProperty("appId","-1");    //h5应用id
        pro.setProperty("isDebug", "1");
        pro.setProperty("logOpen", "0");
        pro.setProperty("sdkVersion", "2.0.0");
        pro.setProperty("packageId", "-1"); //渠道包ID,-1模拟测试
        pro.setProperty("channelName", "google");      //渠道名称，模拟测试的时候可以自己写死
        pro.setProperty("testLogOpen", "0");

    }
}
