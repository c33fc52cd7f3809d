package com.renlara.sdk.common.utils_base.net.constant;

//对外输出的错误码
@SuppressWarnings({"WeakerAccess", "unused"})
public class ErrCode {
    /**
     * 未知错误
     */
    public static final int UN_KNOW = 0;
    /**
     * 成功
     */
    public static final int SUCCESS = 200;
    /**
     * 输入流为空
     */
    public static final int INPUT_EMPTY = 1000;
    /**
     * 网络错误
     */
    public static final int NET_ERROR = 500;


    /**
     * ---------渠道--------
     */
    /**
     * 登录错误
     */
    public static final int CHANNEL_LOGIN_FAIL = 1501;
    /**
     * 登录取消
     */
    public static final int CHANNEL_LOGIN_CANCEL = 1502;
    /**
     * 切换账号失败
     */
    public static final int CHANNEL_SWITCH_ACCOUNT_FAIL = 1503;
    /**
     * 切换账号取消
     */
    public static final int CHANNEL_SWITCH_ACCOUNT_CANCEL = 1504;
    /**
     * 登出错误
     */
    public static final int CHANNEL_LOGOUT_FAIL = 1505;
    /**
     * 登出取消
     */
    public static final int CHANNEL_LOGOUT_CANCEL = 1506;

    /**
     * ---------CORE--------
     */

    /**
     * 未初始化成功
     */
    public static final int NO_INIT = 6001;

    /**
     * 未登录成功
     */
    public static final int NO_LOGIN = 6002;

    /**
     * 登录信息为空
     */
    public static final int LOGIN_INFO_EMPTY = 6003;

    /**
     * ---------支付--------
     */


    /**
     * 支付取消
     */
    public static final int PAY_CANCEL = 6010;
    /**
     * 支付失败
     */
    public static final int PAY_FAIL = 6011;

    /**
     * 支付无结果
     */
    public static final int PAY_NO_RESULT = 6012;
    /**
     * 支付处理中
     */
    public static final int PAY_PENDING = 6013;
    /**
     * 支付网络错误
     */
    public static final int PAY_NET_ERROR = 6014;

    /**
     * 支付重复支付
     */
    public static final int PAY_DUPLICATE = 6015;

}
