/*
 * String keys for settings. The channel keys are the property names expected in
 * road7_config.properties, because SDKInfoCache copies each property into BaseCache under its own
 * name and BaseCache's getters read these keys.
 */
package com.renlara.sdk.common.utils_business.config;

public class KeyConfig {

    //=============渠道配置参数==================
    public static final String APP_ID = "appId";
    public static final String APP_KEY = "appKey";
    public static final String APP_NAME = "appName";
    public static final String PACKAGE_ID = "packageId";
    public static final String SDK_TYPE = "sdkType";
    public static final String SDK_NAME = "sdkName";
    public static final String SDK_VERSION = "sdkVersion";
    /**
     * The stored name is gameUrl, so getSdkUrl returns the file's gameUrl entry.
     */
    public static final String SDK_URL = "gameUrl";
    public static final String CHANNEL_ID = "channelId";
    public static final String CHANNEL_NAME = "channelName";
    /**
     * Read as an integer by isLandscape, where 0 or a missing entry means landscape.
     */
    public static final String SDK_SCREEN_ORIENTATION = "screenOrientation";

    public static final String WX_PAY_APP_ID = "wxPayAppId";

    //======================玩家配置=====================
    public static final String PLAYER_USER_ID = "player_user_id";
    public static final String PLAYER_NAME = "player_name";
    public static final String PLAYER_TOKEN = "player_token";
    public static final String PLAYER_GAME_USER_ID = "player_game_user_id";
    public static final String IS_INIT = "is_init";
    public static final String IS_LOGIN = "is_login";
    public static final String CLAUSE_URL = "clause_url";
    public static final String CS_URL = "cs_url";
    public static final String PACKAGE_NAME = "packageName";
}
