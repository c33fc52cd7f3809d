/*
 * Stand-in for the Kuaishou Turbo SDK's Xiaomi OAID lookup (vendor SDK internal): this device has no
 * Xiaomi ID service, so it gives no OAID.
 */
package com.kwai.monitor.oaid.provider;

import android.content.Context;

public class XiaomiOaidProvider {

    public XiaomiOaidProvider(Context context) {
    }

    public String getOAID() {
        return "";
    }
}
