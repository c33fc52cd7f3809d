/*
 * Stand-in for the Kuaishou Turbo SDK's Oppo OAID lookup (vendor SDK internal): this device has no
 * Oppo ID service, so it gives no OAID.
 */
package com.kwai.monitor.oaid.provider;

import android.content.Context;

public class OppoOaidProvider {

    public OppoOaidProvider(Context context) {
    }

    public String getOAID() {
        return "";
    }
}
