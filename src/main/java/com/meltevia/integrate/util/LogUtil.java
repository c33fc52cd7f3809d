package com.meltevia.integrate.util;

import com.renlara.sdk.common.utils_base.utils.LogUtils;

/**
 * The aggregation SDK's name for the common LogUtils.
 */
public class LogUtil extends LogUtils {
}
