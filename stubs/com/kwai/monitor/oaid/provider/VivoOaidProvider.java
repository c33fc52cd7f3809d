/*
 * Stand-in for the Kuaishou Turbo SDK's Vivo OAID lookup (vendor SDK internal): this device has no
 * Vivo ID service, so it gives no OAID.
 */
package com.kwai.monitor.oaid.provider;

import android.content.Context;

public class VivoOaidProvider {

    public VivoOaidProvider(Context context) {
    }

    public String getOAID() {
        return "";
    }
}
