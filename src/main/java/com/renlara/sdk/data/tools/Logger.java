/*
 * Filters messages by android.util.Log priority against the current LogLevel, formats them with
 * Locale.US, and prints them to logcat. warnInProduction skips the filter.
 */
package com.renlara.sdk.data.tools;

import android.util.Log;

import com.renlara.sdk.data.config.Constants;
import com.renlara.sdk.data.interfaces.ILogger;

import java.util.Locale;

/**
 * Logs to logcat under the tag "RData" from the level set by the config; warnInProduction messages
 * (the mode notice) are printed at any level.
 */
public class Logger implements ILogger {

    /**
     * Until setLogLevel runs, the threshold is one above ASSERT, so debug, info, warn and error
     * print nothing.
     */
    private LogLevel logLevel = LogLevel.SUPRESS;

    @Override
    public void setLogLevel(LogLevel logLevel, boolean debug) {
        this.logLevel = logLevel;
    }

    @Override
    public void debug(String message, Object... parameters) {
        log(Log.DEBUG, message, parameters);
    }

    @Override
    public void info(String message, Object... parameters) {
        log(Log.INFO, message, parameters);
    }

    @Override
    public void warn(String message, Object... parameters) {
        log(Log.WARN, message, parameters);
    }

    @Override
    public void warnInProduction(String message, Object... parameters) {
        Log.w(Constants.LOGTAG, format(message, parameters));
    }

    @Override
    public void error(String message, Object... parameters) {
        log(Log.ERROR, message, parameters);
    }

    private void log(int priority, String message, Object... parameters) {
        // Suppose the level is DEBUG (3): warn (5) and error (6) both pass. Under SUPRESS
        // (ASSERT+1 = 8), no priority passes.
        if (priority >= logLevel.priority) {
            Log.println(priority, Constants.LOGTAG, format(message, parameters));
        }
    }

    private static String format(String message, Object... parameters) {
        // A message with no arguments is used as it is, so a '%' in plain text cannot make
        // String.format throw.
        return parameters.length == 0 ? message : String.format(Locale.US, message, parameters);
    }
}
