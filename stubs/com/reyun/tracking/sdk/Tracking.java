/*
 * Stand-in for the Reyun TrackingIO SDK (an ad-attribution service that no registry serves): each
 * call is logged with its values under the tag "Reyun".
 */
package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class Tracking {

    public static void setDebugMode(boolean debug) {
        log("setDebugMode", debug);
    }

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        log("initWithKeyAndChannelId", appKey, channelId);
    }

    public static void setRegisterWithAccountID(String accountId) {
        log("setRegisterWithAccountID", accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        log("setLoginSuccessBusiness", accountId);
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, float amount) {
        log("setPayment", transactionId, paymentType, currencyType, amount);
    }

    public static void setEvent(String eventName) {
        log("setEvent", eventName);
    }

    private static void log(String call, Object... values) {
        Log.i("Reyun", call + Arrays.toString(values));
    }
}
