/*
 * Exposes the WeChat plugin's pay entry activity under this package, unchanged.
 */
package com.renlara.internal.wxapi;

public class WXPayEntryActivity extends com.renlara.sdk.plugin.wechat.wxapi.WXPayEntryActivity {
}
