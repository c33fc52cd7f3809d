package com.renlara.sdk.common.utils_base.utils;

import com.renlara.sdk.data.tools.Utils;

/**
 * The context helpers (checkPermission) under the name their callers use; they stand in RData's Utils.
 */
public class ContextUtils extends Utils {
}
