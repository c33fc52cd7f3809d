/*
 * Stand-in for the Kuaishou Turbo SDK's Lenovo OAID lookup (vendor SDK internal): this device has no
 * Lenovo ID service, so it gives no OAID.
 */
package com.kwai.monitor.oaid.provider;

import android.content.Context;

public class LenovoOaidProvider {

    public LenovoOaidProvider(Context context) {
    }

    public String getOAID() {
        return "";
    }
}
