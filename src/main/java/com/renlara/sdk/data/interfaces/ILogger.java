package com.renlara.sdk.data.interfaces;

import com.renlara.sdk.data.tools.LogLevel;

/**
 * RData's leveled logger; each message is a format string with its arguments.
 */
public interface ILogger {
  void setLogLevel(LogLevel logLevel, boolean debug);

  void debug(String message, Object... parameters);

  void info(String message, Object... parameters);

  void warn(String message, Object... parameters);

  /**
   * Unlike the other levels, this is printed even when the log level suppresses output.
   */
  void warnInProduction(String message, Object... parameters);

  void error(String message, Object... parameters);
}
