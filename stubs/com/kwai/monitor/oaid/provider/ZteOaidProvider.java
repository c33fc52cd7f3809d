/*
 * Stand-in for the Kuaishou Turbo SDK's Zte OAID lookup (vendor SDK internal): this device has no
 * Zte ID service, so it gives no OAID.
 */
package com.kwai.monitor.oaid.provider;

import android.content.Context;

public class ZteOaidProvider {

    public ZteOaidProvider(Context context) {
    }

    public String getOAID() {
        return "";
    }
}
