/*
 * Null context or null params fail at once with this class's UNKNOWN_ERROR code. Otherwise the
 * order callback either reports the order failure with the original pay way, or builds a
 * GameRoleBean from the returned params and passes it to startPay. Both payment outcomes tell
 * SDKHelper first and then send a PayEvent to GameEventManager; the two events differ only in
 * transaction id and success flag. Money and role level come in as strings and are parsed by the
 * two helpers, which return fallback values instead of throwing.
 */
package com.renlara.internal.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.callback.MakeOrderCallBack;
import com.meltevia.integrate.helper.SDKHelper;
import com.renlara.analysis.GameEventManager;
import com.renlara.analysis.bean.PayEvent;
import com.renlara.internal.interfaces.PayInterface;
import com.renlara.sdk.Road7Platform;
import com.renlara.sdk.function.account.AccountManager;
import com.renlara.sdk.function.pay.bean.PayResultBean;
import com.renlara.sdk.function.submit.bean.GameRoleBean;
import com.renlara.sdk.interfaces.PayCallBack;

/**
 * Creates an order through MelteviaSDK, then starts Road7 payment with role data from the order and
 * reports the outcome to the framework and analytics.
 */
public class PayHelper implements PayInterface {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static PayHelper instance;

    public static PayHelper getInstance() {
        if (instance == null) {
            instance = new PayHelper();
        }
        return instance;
    }

    @Override
    public void pay(final Activity context, final PayParams param) {
        if (context == null) {
            // Fails with pay way 0 before any order is made.
            SDKHelper.payFail(0, UNKNOWN_ERROR, "context is null");
            return;
        }
        if (param == null) {
            SDKHelper.payFail(0, UNKNOWN_ERROR, "param is null");
            return;
        }
        MelteviaSDK.makeOrder(context, param, new MakeOrderCallBack() {
            @Override
            public void makeOrderSuccess(final PayParams payParams) {
                // A successful order that returns no params is still treated as a payment failure,
                // reported with the caller's original pay way.
                if (payParams == null) {
                    SDKHelper.payFail(param.getPayWay(), UNKNOWN_ERROR, "pay fail");
                    return;
                }
                // Keyed by the platform account's user id, then filled from the role data and
                // order fields that the order call returned.
                GameRoleBean gameRoleBean = new GameRoleBean(String.valueOf(AccountManager.INSTANCE.getUserId()));
                gameRoleBean.setGameZoneId(payParams.getRoleParams().getServerId());
                gameRoleBean.setRoleId(payParams.getRoleParams().getRoleId());
                gameRoleBean.setRoleName(payParams.getRoleParams().getRoleName());
                // Role level arrives as a string; a non-numeric value becomes -10000 through
                // parseInteger.
                gameRoleBean.setRoleLevel(parseInteger(payParams.getRoleParams().getRoleLevel()));
                gameRoleBean.setVipLevel(payParams.getRoleParams().getVipLevel());
                gameRoleBean.setGameExt(payParams.getGameExInfo());
                gameRoleBean.setGameCoin(payParams.getShowCoin());
                gameRoleBean.setGameOrderId(payParams.getOrderId());
                gameRoleBean.setrExInfo(payParams.getRoleParams().getrExInfo());
                // The platform's product name field receives the product id, not the product name.
                gameRoleBean.setProductName(payParams.getProductId());
                Road7Platform.getInstance().startPay(context, gameRoleBean, new PayCallBack() {
                    @Override
                    public void payFinish(PayResultBean payResultBean) {
                        // The framework is told of success before the analytics event is built.
                        SDKHelper.paySuccess(payParams);
                        PayEvent payEvent = new PayEvent();
                        payEvent.setTransactionId(payResultBean.getTransactionId());
                        payEvent.setProductType(payParams.getVirtualCoinType() == null ? "" : payParams.getVirtualCoinType());
                        payEvent.setProductName(payParams.getProductName());
                        payEvent.setProductId(payParams.getProductId());
                        payEvent.setNumber(payParams.getCount());
                        payEvent.setPayChannel("");
                        // In both outcomes the currency is fixed to "￥" and the pay channel is
                        // left empty.
                        payEvent.setCoinType("￥");
                        payEvent.setSuccess(true);
                        payEvent.setMoney(parseMoney(payParams.getMoney()));
                        GameEventManager.INSTANCE.onEventPay(payEvent);

                    }

                    @Override
                    public void payFail(String failMsg) {
                        // A failure uses the pay way from the original request params and the
                        // fixed UNKNOWN_ERROR code, whatever the platform's message says.
                        SDKHelper.payFail(param.getPayWay(), UNKNOWN_ERROR, failMsg);
                        PayEvent payEvent = new PayEvent();
                        payEvent.setTransactionId("");
                        payEvent.setProductType(payParams.getVirtualCoinType() == null ? "" : payParams.getVirtualCoinType());
                        payEvent.setProductName(payParams.getProductName());
                        payEvent.setProductId(payParams.getProductId());
                        payEvent.setNumber(payParams.getCount());
                        payEvent.setPayChannel("");
                        payEvent.setCoinType("￥");
                        payEvent.setSuccess(false);
                        payEvent.setMoney(parseMoney(payParams.getMoney()));
                        GameEventManager.INSTANCE.onEventPay(payEvent);
                    }
                });

            }

            @Override
            public void makeOrderFail(int payWay, int errorCode, String msg) {
                // The callback's own payWay is ignored in favour of the request's, while the
                // order's error code and message pass through unchanged.
                SDKHelper.payFail(param.getPayWay(), errorCode, msg);
            }
        });

    }

    private int parseMoney(String money) {
        try {
            // Null or empty gives 0, and a non-numeric string also gives 0 through the catch; the
            // int cast drops fractions, so "12.5" becomes 12.
            if (TextUtils.isEmpty(money)) {
                return 0;
            }
            double price = Double.parseDouble(money);
            return (int) price;
        } catch (Exception e) {

        }
        return 0;
    }

    private int parseInteger(String intStr) {
        // -10000 is returned when parsing fails, for example for null, "" or "1.5"; every call
        // logs its result at error level.
        int result = -10000;
        try {
            result = Integer.parseInt(intStr);
        } catch (Exception e) {
            Log.e("PocketSDK", e.getMessage());
        }
        Log.e("PocketSDK", "parseInteger=" + result);
        return result;
    }

    /**
     * Error code used for every failure this class raises itself, including platform payment
     * failures.
     */
    private static final int UNKNOWN_ERROR = 111101;

}
