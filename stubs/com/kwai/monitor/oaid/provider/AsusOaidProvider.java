/*
 * Stand-in for the Kuaishou Turbo SDK's Asus OAID lookup (vendor SDK internal): this device has no
 * Asus ID service, so it gives no OAID.
 */
package com.kwai.monitor.oaid.provider;

import android.content.Context;

public class AsusOaidProvider {

    public AsusOaidProvider(Context context) {
    }

    public String getOAID() {
        return "";
    }
}
