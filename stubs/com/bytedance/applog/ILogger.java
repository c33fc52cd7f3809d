/*
 * Stand-in for the ByteDance AppLog SDK's log sink, which the app may set in InitConfig.
 */
package com.bytedance.applog;

public interface ILogger {
    void log(String msg, Throwable t);
}
