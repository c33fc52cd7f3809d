/*
 * Stand-in for the Kuaishou Turbo SDK's Huawei OAID lookup (vendor SDK internal): this device has no
 * Huawei ID service, so it gives no OAID.
 */
package com.kwai.monitor.oaid.provider;

import android.content.Context;

public class HuaweiOaidProvider {

    public HuaweiOaidProvider(Context context) {
    }

    public String getOAID() {
        return "";
    }
}
