/*
 * Stand-in for the Kuaishou Turbo SDK's Nubia OAID lookup (vendor SDK internal): this device has no
 * Nubia ID service, so it gives no OAID.
 */
package com.kwai.monitor.oaid.provider;

import android.content.Context;

public class NubiaOaidProvider {

    public NubiaOaidProvider(Context context) {
    }

    public String getOAID() {
        return "";
    }
}
