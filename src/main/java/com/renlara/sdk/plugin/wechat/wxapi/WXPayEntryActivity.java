/*
 * Receives WeChat's pay response. The activity builds an IWXAPI from the cached pay app id and
 * lets it dispatch the launching intent to onReq or onResp. onResp answers the listener stored by
 * the latest WechatPay.pay() call, then closes the activity without a transition.
 */
package com.renlara.sdk.plugin.wechat.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.renlara.sdk.common.utils_base.interfaces.CallBackListener;
import com.renlara.sdk.common.utils_base.utils.LogUtils;
import com.renlara.sdk.common.utils_business.cache.BaseCache;
import com.renlara.sdk.plugin.wechat.pay.WechatPay;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信开放平台和商户约定的支付结果回调页面
 */

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty layout keeps the activity blank while it only relays the result.
        FrameLayout view = new FrameLayout(this);
        setContentView(view);
        LogUtils.d("wxPayEntryActivity onCreate");
        api = WXAPIFactory.createWXAPI(this, BaseCache.getInstance().getWxPayAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return this newer intent rather than the one that created
        // the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
        // Other response types are ignored and leave the activity open.
        if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
            // Read when the answer comes, so a reused activity answers the latest pay() call.
            CallBackListener<Object> payCallback = WechatPay.getInstance().getPayCallback();
            if (payCallback == null) {
                // A process started anew: no pay() call waits for this answer.
            } else if(resp.errCode == BaseResp.ErrCode.ERR_OK) {
                payCallback.onSuccess(null);
            } else if(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL){	// 用户取消支付
                payCallback.onFailure(6010, "支付取消");
            } else {
                LogUtils.e("WechatErrStr:" + "code：" + resp.errCode + "----message：" + resp.errStr);
                payCallback.onFailure(6011, "支付失败");
            }
            finish();
            // Zero animation ids remove the exit transition.
            overridePendingTransition(0, 0);
        }
	}
}
