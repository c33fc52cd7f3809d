/*
 * Starts a WeChat payment from an order JSON. pay() keeps the listener, parses the order, caches
 * its appid, registers the app and sends a PayReq to WeChat. It reports only parse or send
 * failures itself; the final outcome is delivered later by the pay entry activity through
 * getPayCallback().
 */
package com.renlara.sdk.plugin.wechat.pay;

import android.content.Context;

import com.renlara.sdk.common.utils_base.interfaces.CallBackListener;
import com.renlara.sdk.common.utils_base.utils.LogUtils;
import com.renlara.sdk.common.utils_business.cache.BaseCache;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import org.json.JSONObject;

/**
 * @description 微信支付
 */
public class WechatPay {
	private static WechatPay INSTANCE;
	private CallBackListener<Object> payCallback;

	public static final String TAG = "WechatPay";

	private WechatPay() {
	}

	public static WechatPay getInstance() {
		synchronized (WechatPay.class) {
			if (INSTANCE == null) {
				synchronized (WechatPay.class) {
					if (INSTANCE == null) {
						INSTANCE = new WechatPay();
					}
				}
			}
			return INSTANCE;
		}
	}

	/**
	 * 微信支付
	 *
	 * @param data
	 */
	public void pay(Context context, Map<String, Object> data, CallBackListener<Object> payCallback) {
		this.payCallback = payCallback;
		// Expects a JSON object string with appid, partnerid, prepayid, noncestr, timestamp,
		// package and sign. A missing "orderInfo" becomes "null" and fails parsing.
		String wechatOrderInfo = String.valueOf(data.get("orderInfo"));
		try {
			LogUtils.d(TAG, "wechatOrderInfo:" + URLDecoder.decode(wechatOrderInfo, "UTF-8"));
		}catch (UnsupportedEncodingException e) {
			LogUtils.d(TAG, e.getMessage());
		}
		try {
			JSONObject json = new JSONObject(wechatOrderInfo);
			String wxPayAppId = json.getString("appid");
			// Stored under wxPayAppId in the shared cache; the entry activity builds its API from
			// the cache's app id.
			BaseCache.getInstance().put("wxPayAppId", wxPayAppId);
			IWXAPI msgApi = WXAPIFactory.createWXAPI(context, wxPayAppId, true);
			msgApi.registerApp(wxPayAppId);
			PayReq request = new PayReq();
			request.appId = wxPayAppId;
			request.partnerId = json.getString("partnerid");
			request.prepayId = json.getString("prepayid");
			request.nonceStr = json.getString("noncestr");
			request.timeStamp = json.getString("timestamp");
			request.packageValue = json.getString("package");
			request.sign = json.getString("sign");
			msgApi.sendReq(request);
		} catch (Exception e) {
			payCallback.onFailure(6011, "支付失败");
		}
	}

	public void onResume(Context context) {
		LogUtils.d(TAG, "onResume:" + context);
	}

	public CallBackListener<Object> getPayCallback() {
		return payCallback;
	}
}
