/*
 * Starts a payment in two steps: it copies the game's role and order into a PayBean, asks the
 * product-list endpoint which pay channels sell that product, and only on a non-empty answer keeps
 * the bean and channel list and opens the PAY screen. That screen reads both back through
 * getPayBean and getPayChannelList, so they must be stored before the jump. A failed or empty
 * answer reports payFail and leaves any earlier values in place.
 */
package com.renlara.sdk.function.pay;

import android.app.Activity;

import com.renlara.sdk.common.utils_base.net.base.BaseNetTask;
import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack;
import com.renlara.sdk.config.Constants;
import com.renlara.sdk.function.CallBackHelper;
import com.renlara.sdk.function.pay.bean.PayBean;
import com.renlara.sdk.function.pay.bean.PayChannelBean;
import com.renlara.sdk.function.pay.bean.PaymentBean;
import com.renlara.sdk.function.submit.bean.GameRoleBean;
import com.renlara.sdk.ui.DialogType;
import com.renlara.sdk.ui.activity.SDKActivity;

import java.util.List;
import java.util.Map;

/**
 * 支付: asks the channel server which pay channels sell the product, then opens the PAY screen,
 * which reads the channels and the order's PayBean from here.
 */
public class PayManager {

    private static PayManager instance;

    /**
     * Set together with payBean, only when an answer lists at least one channel; null until the
     * first such answer, and replaced by each later one.
     */
    private List<PayChannelBean> payChannelList;
    private PayBean payBean;

    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    public void startPay(final Activity activity, GameRoleBean gameRoleBean) {
        final PayBean bean = new PayBean();
        // parseLong throws NumberFormatException if the role's userId is null or not a decimal
        // number, before any request is sent.
        bean.setUserId(Long.parseLong(gameRoleBean.getUserId()));
        bean.setGameOrderId(gameRoleBean.getGameOrderId());
        // The role's productName carries the product id the order was made for.
        bean.setProductId(gameRoleBean.getProductName());
        bean.setProductName(gameRoleBean.getProductName());
        bean.setGameZoneId(gameRoleBean.getGameZoneId());
        bean.setRoleId(gameRoleBean.getRoleId());
        bean.setRoleName(gameRoleBean.getRoleName());
        // The level travels as text, so role level 12 becomes "12".
        bean.setLevel(String.valueOf(gameRoleBean.getRoleLevel()));
        bean.setVipLevel(gameRoleBean.getVipLevel());
        bean.setGameCoin(gameRoleBean.getGameCoin());
        bean.setGameExInfo(gameRoleBean.getGameExt());
        bean.setExInfo(gameRoleBean.getrExInfo());
        new BaseNetTask<PaymentBean>(null, new IBaseCallBack<PaymentBean>() {
            @Override
            public void onSuccess(PaymentBean data) {
                if (data == null || data.getPayments() == null || data.getPayments().isEmpty()) {
                    CallBackHelper.payFail("no pay channel");
                    return;
                }
                // Stored only after the check above, so the PAY screen never opens with a bean
                // from a request that found no channel.
                payBean = bean;
                payChannelList = data.getPayments();
                SDKActivity.jump(activity, new DialogType(DialogType.UIType.PAY));
            }

            @Override
            public void onFailure(int code, String errMessage) {
                CallBackHelper.payFail(errMessage);
            }
        }) {
            @Override
            public String getUrl() {
                return Constants.URL_PRODUCT_LIST;
            }

            @Override
            public Map<String, Object> getParams() {
                // The four order fields are put in before sign(params), so sign is given the
                // complete map.
                Map<String, Object> params = mergeMap();
                params.put("userId", bean.getUserId());
                params.put("productId", bean.getProductId());
                params.put("gameZoneId", bean.getGameZoneId());
                params.put("roleId", bean.getRoleId());
                sign(params);
                return params;
            }

            @Override
            public boolean isCustomResult() {
                return true;
            }
        }.execute();
    }

    public List<PayChannelBean> getPayChannelList() {
        return payChannelList;
    }

    public PayBean getPayBean() {
        return payBean;
    }
}
