/*
 * Stand-in for the wrapper of the MSA OAID SDK (a device-ID service that no registry serves).
 * With no OAID provider on this device it reports no ID, and says so through DeviceUtil.
 */
package com.renlara.sdk.common.utils_base.helper;

import android.content.Context;

import com.renlara.sdk.common.utils_base.utils.DeviceUtil;

public class OAIDHelper {

    public interface AppIdsUpdater {
        void OnIdsAvalid(String ids);
    }

    private final AppIdsUpdater updater;

    public OAIDHelper(AppIdsUpdater updater) {
        this.updater = updater;
    }

    public void getDeviceIds(Context context) {
        DeviceUtil.setIsSupportOaid(false);
        if (updater != null) {
            updater.OnIdsAvalid("");
        }
    }
}
