/*
 * Runs an Alipay payment from an order string and turns the SDK's status code into a success or
 * failure call on the listener. pay() stores the listener in a shared field, starts a worker
 * thread that calls PayTask.payV2, and posts the result map to a Handler, which reads the status
 * and answers the stored listener. Because the listener lives in one field, a later pay() replaces
 * it, and any pending result then goes to the newer listener.
 */
package com.renlara.sdk.plugin.alipay.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.renlara.sdk.common.utils_base.interfaces.CallBackListener;
import com.renlara.sdk.common.utils_base.utils.JsonUtils;
import com.renlara.sdk.common.utils_base.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

public class AlipayPay {
    public static final String TAG = "AlipayPay";

    private static AlipayPay INSTANCE;
    private CallBackListener<Object> payCallback;

    private AlipayPay() {
    }

    /**
     * Both null checks run under the same class lock, so only one instance is ever created.
     */
    public static AlipayPay getInstance() {
        synchronized (AlipayPay.class) {
            if (INSTANCE == null) {
                synchronized (AlipayPay.class) {
                    if (INSTANCE == null) {
                        INSTANCE = new AlipayPay();
                    }
                }
            }
            return INSTANCE;
        }
    }

    /**
     * 支付宝支付业务
     */
    public void pay(final Context context, Map<String, Object> data, CallBackListener<Object> payCallback) {
        this.payCallback = payCallback;
        // String.valueOf turns a missing "orderInfo" into the text "null", which is then passed on
        // unchanged.
        String alipayOrderInfo = String.valueOf(data.get("orderInfo"));
        try {
            // Decoding is for the log only; payV2 receives the undecoded string.
            LogUtils.d(TAG, "alipayOrderInfo" + URLDecoder.decode(alipayOrderInfo, "UTF-8"));
        }catch (UnsupportedEncodingException e) {
            LogUtils.d(TAG, e.getMessage());
        }
        Runnable payRunnable = () -> {
            // The context must be an Activity, or this cast throws on the worker thread.
            PayTask alipay = new PayTask((Activity) context);
            Map<String, String> result = alipay.payV2(alipayOrderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static final int SDK_PAY_FLAG = 1;
    /**
     * The Handler is created with the instance, so results are handled on the looper of the thread
     * that first called getInstance().
     */
    private final Handler mHandler = new Handler(Looper.myLooper(), new Handler.Callback() {
        @SuppressWarnings("unchecked")
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The result is round-tripped through JSON to get a Map<String, Object> for
                    // PayResult.
                    Map<String, Object> checkMap = JsonUtils.getMapForJson(JsonUtils.toJson(msg.obj));
                    PayResult payResult = new PayResult(checkMap);
                    //支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
					/*
					  对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
					 */
                    if (TextUtils.equals(resultStatus, "9000")) {//支付成功
                        payCallback.onSuccess(resultInfo);
                    } else if (TextUtils.equals(resultStatus, "6001")) {//支付取消 8:正在处理 5:重复请求
                        payCallback.onFailure(6010, "支付取消");
                    } else if (TextUtils.equals(resultStatus, "6002")) {//支付网络连接错误
                        payCallback.onFailure(6014, "支付网络连接错误");
                    } else if (TextUtils.equals(resultStatus, "5000")){//重复支付
                        payCallback.onFailure(6015, "重复支付");
                    } else if (TextUtils.equals(resultStatus, "8000")){//支付处理中
                        payCallback.onFailure(6013, "支付处理中");
                    } else {
                        LogUtils.e("AliErrStr:" + resultStatus);
                        payCallback.onFailure(6011, "支付失败");
                    }
                    break;
                }
            }
            // Returning true marks every message as handled, including unknown what values.
            return true;
        }

    });

}
