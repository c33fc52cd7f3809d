/*
 * Stand-in for the Tencent GDT user-action SDK's game actions (an ad-attribution service that no
 * registry serves): each call is logged with its values under the tag "GDT".
 */
package com.qq.gdt.action;

public class ActionUtils {

    public static void onRegister(String method, boolean success) {
        GDTAction.log("onRegister", method, success);
    }

    public static void onLogin(String method, boolean success) {
        GDTAction.log("onLogin", method, success);
    }

    public static void onCreateRole(String role) {
        GDTAction.log("onCreateRole", role);
    }

    public static void onUpdateLevel(int level) {
        GDTAction.log("onUpdateLevel", level);
    }

    /** value is in fen. */
    public static void onPurchase(String type, String name, String id, int number, String channel,
                                  String currency, int value, boolean success) {
        GDTAction.log("onPurchase", type, name, id, number, channel, currency, value, success);
    }
}
