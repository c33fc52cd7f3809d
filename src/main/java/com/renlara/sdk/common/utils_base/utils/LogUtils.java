/*
 * A static logging wrapper around android.util.Log with two process-wide switches: openDebug,
 * which is off until setDebugLogModel(true), and mLogLevel, which starts at LOG_LEVEL_ALL. Every
 * d, i, w, e and v call first requires openDebug. It then drops the message when the current level
 * is below that method's threshold. A null tag falls back to TAG. The print and json helpers build
 * their text and send it through d, so they obey the same two switches.
 */
package com.renlara.sdk.common.utils_base.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志工具类
 *
 */
public class LogUtils {
    /**
     * The default tag, used by every overload without a tag parameter and whenever a caller passes
     * a null tag.
     */
    public static final String TAG = "Road7SDK";

    /**
     * 设置是否打印日志
     *
     * @param isDebugLog true:打印日志 反之
     */
    public static void setDebugLogModel(boolean isDebugLog) {
        openDebug = isDebugLog;
    }

    /**
     * This static flag is shared by all callers. While it is false, every logging method returns
     * without output, whatever the level.
     */
    private static boolean openDebug = false;

    /**
     * DEBUG =1;
     * INFO =2;
     * WARN=3;
     * ERROR=4;
     * ALL=5;
     */
    public static final int LOG_LEVEL_DEBUG = 1;
    /**
     * 信息
     */
    public static final int LOG_LEVEL_INFO = 2;
    /**
     * 警告
     */
    public static final int LOG_LEVEL_WARN = 3;
    /**
     * 错误
     */
    public static final int LOG_LEVEL_ERROR = 4;
    /**
     * 全部
     */
    public static final int LOG_LEVEL_ALL = 5;
    /**
     * Each call compares this value against its own threshold and drops the message when the level
     * is lower. The default 5 lets everything through. For example, setting 1 keeps d (1 < 1 is
     * false) but drops i (1 < 2).
     */
    private static int mLogLevel = LOG_LEVEL_ALL;

    /**
     * 默认构造子
     */
    protected LogUtils() {
    }

    public static int getLogLevel() {
        return mLogLevel;
    }

    /**
     * 打印分隔线
     */
    public static void print() {
        print(TAG);
    }

    /**
     * 以指定tag打印分隔线
     */
    public static void print(String tag) {
        d(tag, "--------------------");
    }


    /**
     * There is no range check. A value of 0 or below silences every method even with openDebug on,
     * and any value of 2 or more enables all of them.
     */
    public static void setLogLevel(int mLogLevel) {
        LogUtils.mLogLevel = mLogLevel;
    }

    public static void json(String json) {
        json(TAG, json);
    }

    public static void json(String defTag, String json) {
        // An empty format result ends the call with no output.
        String format = JsonUtils.format(json);
        if (TextUtils.isEmpty(format)) {
            return;
        }

        // The leading " \n" starts the JSON on its own line after the logcat prefix, and it counts
        // toward the segment length.
        String finalContent = " \n" + format;
        // Long output is split into 3072-character chunks, each logged by a separate d call. For
        // example, 7000 characters give chunks of 3072, 3072 and 856.
        int segmentSize = 3072;
        long length = finalContent.length();
        if (length <= segmentSize) {
            d(defTag, finalContent);
        } else {
            while (finalContent.length() > segmentSize) {
                String logContent = finalContent.substring(0, segmentSize);
                finalContent = finalContent.substring(segmentSize);
                d(defTag, logContent);
            }
            //最后剩余的
            d(defTag, finalContent);
        }

    }

    /**
     * 打印一组键值对
     */
    public static void print(String key, String value) {
        print(TAG, key, value);
    }


    /**
     * 打印一组键值对
     *
     * @param tag   tag
     * @param key   key
     * @param value value
     */
    public static void print(String tag, String key, String value) {
        d(tag, key + " = " + value);
    }


    /**
     * Debug(调试信息)
     *
     * @param msg 信息
     */
    public static void d(Object msg) {
        d(TAG, msg);
    }

    /**
     * Debug(调试信息)
     *
     * @param tag tag
     * @param msg 信息
     */
    public static void d(String tag, Object msg) {
        if (openDebug) {
            String message;
            // A String is logged as-is. Any other object, including null, is serialized with
            // JsonUtils.toJson before the level check, so the conversion runs even when the level
            // later drops the message.
            if (msg instanceof String) {
                message = (String) msg;
            } else {
                message = JsonUtils.toJson(msg);
            }
            if (getLogLevel() < LOG_LEVEL_DEBUG) {
                return;
            }
            Log.d(tag == null ? TAG : tag, message);
        }
    }

    /**
     * Info(信息)
     *
     * @param msg 信息
     */
    public static void i(String msg) {
        i(TAG, msg);
    }

    /**
     * Info(信息)
     *
     * @param tag tag
     * @param msg 信息
     */
    public static void i(String tag, String msg) {
        if (openDebug) {
            // i, w, e and v all compare against LOG_LEVEL_INFO, so they are emitted under exactly
            // the same conditions.
            if (getLogLevel() < LOG_LEVEL_INFO) {
                return;
            }
            Log.i(tag == null ? TAG : tag, msg);
        }
    }

    /**
     * @param msg 信息
     */
    public static void w(String msg) {
        w(TAG, msg);
    }

    /**
     * @param tag tag
     * @param msg 信息
     */
    public static void w(String tag, String msg) {
        if (openDebug) {
            if (getLogLevel() < LOG_LEVEL_INFO) {
                return;
            }
            Log.w(tag == null ? TAG : tag, msg);
        }

    }

    /**
     * @param msg 信息
     */
    public static void e(String msg) {
        e(TAG, msg);
    }


    /**
     * @param tag tag
     * @param msg 信息
     */
    public static void e(String tag, String msg) {
        if (openDebug) {
            if (getLogLevel() < LOG_LEVEL_INFO) {
                return;
            }
            Log.e(tag == null ? TAG : tag, msg);
        }
    }

    /**
     * @param msg 信息
     */
    public static void v(String msg) {
        v(TAG, msg);
    }

    /**
     * @param tag tag
     * @param msg 信息
     */
    public static void v(String tag, String msg) {
        if (openDebug) {
            if (getLogLevel() < LOG_LEVEL_INFO) {
                return;
            }
            Log.v(tag == null ? TAG : tag, msg);
        }
    }
}
