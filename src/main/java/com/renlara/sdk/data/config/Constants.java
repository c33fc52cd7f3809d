/*
 * Holds the upload server base address and shared key strings. BASE_URL stays empty until
 * setBaseUrl picks one of the two regional addresses, so any request building must come after that
 * call.
 */
package com.renlara.sdk.data.config;

public final class Constants {

    public static String BASE_URL = "";
    private static final String CN_URL = "https://upload-log.sdk.example/";
    private static final String OVERSEA_URL = "https://sg-upload-log.sdk.example/";

    /**
     * Both Area values are handled, so any non-null area sets BASE_URL; a null area throws
     * NullPointerException at the switch.
     */
    public static void setBaseUrl(Area area) {
        switch (area) {
            case cn:
                BASE_URL = CN_URL;
                break;
            case oversea:
                BASE_URL = OVERSEA_URL;
                break;
            default:
        }
    }

    public static final String HEARTBEAT_INFO = "heartbeat_info";
    public static final String HEARTBEAT_INTERVAL = "heartbeat_interval";
    public static final String HEARTBEAT_SWITCH = "heartbeat_switch";

    public static final String LOGTAG = "RData";

    public static final String logId = "logId";
    public static final String appKey = "appKey";

}
