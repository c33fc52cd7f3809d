/*
 * Stand-in for the ByteDance AppLog SDK's game events (an ad-attribution service that no registry
 * serves): each call is logged with its values under the tag "AppLog".
 */
package com.bytedance.applog;

public class GameReportHelper {

    public static void onEventRegister(String method, boolean success) {
        AppLog.log("onEventRegister", method, success);
    }

    public static void onEventLogin(String method, boolean success) {
        AppLog.log("onEventLogin", method, success);
    }

    public static void onEventCreateGameRole(String roleId) {
        AppLog.log("onEventCreateGameRole", roleId);
    }

    public static void onEventUpdateLevel(int level) {
        AppLog.log("onEventUpdateLevel", level);
    }

    public static void onEventPurchase(String type, String name, String id, int number, String channel,
                                       String currency, boolean success, int amount) {
        AppLog.log("onEventPurchase", type, name, id, number, channel, currency, success, amount);
    }
}
