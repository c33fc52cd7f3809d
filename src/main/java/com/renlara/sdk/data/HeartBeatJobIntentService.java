/*
 * Runs a repeating background loop. Each round sends a heartbeat event built from stored JSON,
 * then flushes cached packages, then sleeps. The loop runs while the job is not stopped and both
 * RDataFactory.heartBeatStarted and heartBeatResume stay true. Any exception ends the work.
 */
package com.renlara.sdk.data;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.text.TextUtils;

import com.renlara.sdk.common.utils_base.utils.JsonUtils;
import com.renlara.sdk.common.utils_business.cache.SharePreferencesCache;
import com.renlara.sdk.data.bean.RDataEvent;
import com.renlara.sdk.data.factory.RDataFactory;

public class HeartBeatJobIntentService extends JobIntentService {

    //保持一致即可
    static final int JOB_ID = 73984;

    public static void enqueueWork(Context context, Intent work) {
        // JobIntentService expects every enqueue for this class to use the same job id.
        enqueueWork(context, HeartBeatJobIntentService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        try {
            // Marks the loop as running. Clearing heartBeatStarted or heartBeatResume elsewhere
            // ends it after the current sleep.
            RDataFactory.heartBeatStarted = true;
            while (!isStopped() && RDataFactory.heartBeatStarted && RDataFactory.heartBeatResume) {
                sendHeartbeat();
                RDataFactory.getCachePackageHandler().sendPackage(this);
                // Debug mode pauses 10000 ms. Otherwise the stored interval string is parsed as
                // milliseconds, and a non-numeric value throws, which the catch turns into the end
                // of this work.
                Thread.sleep(RData.getDataInstance().getDataConfig().isDebug() ? 10000:Long.parseLong(SharePreferencesCache.getString("heartbeat_interval","0")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendHeartbeat() {
        String heartParam = SharePreferencesCache.getString("heartbeat_info","");
        // With no stored parameters, this round sends no heartbeat event, but the cached-package
        // flush in the loop still runs.
        if(TextUtils.isEmpty(heartParam)) return;
        RDataEvent event = new RDataEvent("heart", JsonUtils.string2Map(heartParam));
        RDataFactory.getHeartbeatPackageHandler().sendPackage(getApplication(),event);
    }

    @Override
    public boolean onStopCurrentWork() {
        return super.onStopCurrentWork();
    }

}
