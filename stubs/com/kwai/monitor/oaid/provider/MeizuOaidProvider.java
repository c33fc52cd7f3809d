/*
 * Stand-in for the Kuaishou Turbo SDK's Meizu OAID lookup (vendor SDK internal): this device has no
 * Meizu ID service, so it gives no OAID.
 */
package com.kwai.monitor.oaid.provider;

import android.content.Context;

public class MeizuOaidProvider {

    public MeizuOaidProvider(Context context) {
    }

    public String getOAID() {
        return "";
    }
}
