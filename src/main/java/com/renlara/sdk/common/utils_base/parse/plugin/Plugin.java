package com.renlara.sdk.common.utils_base.parse.plugin;

/**
 * Base of the pay plug-ins; the plug-in APIs start each one through init before its first use.
 */
public abstract class Plugin {

    protected synchronized void initPlugin() {
    }

    /**
     * Returns its argument, so creation and init fit in one expression.
     */
    public static <T extends Plugin> T init(T plugin) {
        plugin.initPlugin();
        return plugin;
    }
}
