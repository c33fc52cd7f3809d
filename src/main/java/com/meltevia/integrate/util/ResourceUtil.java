package com.meltevia.integrate.util;

/**
 * The aggregation SDK's name for the common name-to-id lookup (layouts, views, strings, ... of the app's package).
 */
public class ResourceUtil extends com.renlara.sdk.common.utils_ui.ResourceUtil {
}
