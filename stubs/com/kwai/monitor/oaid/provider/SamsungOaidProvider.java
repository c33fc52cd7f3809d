/*
 * Stand-in for the Kuaishou Turbo SDK's Samsung OAID lookup (vendor SDK internal): this device has no
 * Samsung ID service, so it gives no OAID.
 */
package com.kwai.monitor.oaid.provider;

import android.content.Context;

public class SamsungOaidProvider {

    public SamsungOaidProvider(Context context) {
    }

    public String getOAID() {
        return "";
    }
}
