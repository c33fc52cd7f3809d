/*
 * Keeps one process-wide map of SDK settings tied to the Application. init creates the single
 * instance, and getInstance returns it or throws if init has not run. put stores entries, and
 * SDKInfoCache pushes every decoded config entry here; get reads them with a fallback. The typed
 * getters wrap get for fixed KeyConfig keys, casting to String or parsing numbers.
 */
package com.renlara.sdk.common.utils_business.cache;

import android.app.Application;
import android.content.Context;

import com.renlara.sdk.common.utils_base.exception.Road7Exception;
import com.renlara.sdk.common.utils_business.config.KeyConfig;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public class BaseCache {
    private final Application mAppContext;
    private final ConcurrentHashMap<String, Object> mConfigs = new ConcurrentHashMap<>();
    private final ReentrantLock mLock = new ReentrantLock();
    private static BaseCache sCache;


    public Context getApplication() {
        return mAppContext;
    }


    private BaseCache(Application AppContext) {
        mAppContext = AppContext;
    }

    public static BaseCache getInstance() {
        if (sCache == null)
            throw new Road7Exception("get(Context) never called");
        return sCache;
    }

    /**
     * Only the first call builds the instance; later calls return it and ignore their argument,
     * and the locked second check stops two racing first calls from both building one.
     */
    public static BaseCache init(Application AppContext) {
        if(sCache == null) {
            synchronized(BaseCache.class) {
                if (sCache == null) {
                    sCache = new BaseCache(AppContext);
                }
            }
        }
        return sCache;
    }

    public void put(String key,Object value){
        // Nulls are dropped, so put(key, null) leaves an earlier value in place instead of
        // clearing it.
        if (value == null)
            return;
        mLock.lock();
        mConfigs.put(key,value);
        mLock.unlock();
    }

    public Object get(String key, Object defaut){
        Object object = defaut;
        mLock.lock();
        if (mConfigs.containsKey(key))
            object =  mConfigs.get(key);
        mLock.unlock();
        return object;
    }

    /**
     * get APPID
     * @return appId
     */
    public int getAppId(){
        // Parses the value's text, so "12" and 12 both give 12; a missing key gives 0 and
        // non-numeric text throws NumberFormatException.
        return Integer.parseInt(get(KeyConfig.APP_ID, "0").toString());
    }

    /**
     * 获取渠道的appKey
     * @return appKey
     */
    public String getAppKey(){
        return (String)get(KeyConfig.APP_KEY, "");
    }

    /**
     * 获取渠道的GameName
     * @return GameName
     */
    public String getGameName(){
        return (String)get(KeyConfig.APP_NAME, "");
    }

    /**
     * 获取渠道的packageId
     * @return packageId
     */
    public  String getPackageId(){
        return (String)get(KeyConfig.PACKAGE_ID, "");
    }

    /**
     *  获取sdk的类型
     * @return sdkTpye
     */
    public  String getSdkType(){
        // Unlike the other String getters, a missing entry yields "1" rather than an empty string.
        return (String)get(KeyConfig.SDK_TYPE, "1");
    }

    /**
     * 获取sdk的名称
     * @return  sdkName
     */
    public String getSdkName(){
        return (String)get(KeyConfig.SDK_NAME, "");
    }

    /**
     *  获取sdk版本
     * @return  sdkVersion
     */
    public String getSdkVersion(){
        return (String)get(KeyConfig.SDK_VERSION, "");
    }

    /**
     *  获取sdkurl
     * @return  sdkurl
     */
    public String getSdkUrl(){
        return (String)get(KeyConfig.SDK_URL, "");
    }

    /**
     *  获取渠道ID
     * @return  渠道ID
     */
    public String getChannelId(){
        return (String)get(KeyConfig.CHANNEL_ID, "");
    }

    /**
     *  获取渠道名称
     * @return  渠道名称
     */
    public String getChannelName(){
        return (String)get(KeyConfig.CHANNEL_NAME, "");
    }

    /**
     * 获取微信支付APPID
     */
    public String getWxPayAppId(){
        return (String)get(KeyConfig.WX_PAY_APP_ID, "");
    }

    /**
     * 获取屏幕方向 (0 为横屏)
     */
    public boolean isLandscape(){
        // A missing key counts as landscape: the default 0 parses to 0 and returns true, while a
        // stored "1" returns false.
        return Integer.parseInt(get(KeyConfig.SDK_SCREEN_ORIENTATION, 0).toString())== 0;
    }




}
