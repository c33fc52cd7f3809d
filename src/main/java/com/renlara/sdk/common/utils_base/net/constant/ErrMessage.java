package com.renlara.sdk.common.utils_base.net.constant;

//对外输出的错误提示信息
@SuppressWarnings({"WeakerAccess", "unused"})
public class ErrMessage {
    /**
     * 未知错误
     */
    public static final String UNKNOWN_ERROR = "未知错误";
    /**
     * 输入流为空
     */
    public static final String INPUT_EMPTY = "没有输入流";
    /**
     * 网络错误
     */
    public static final String NET_WORSE = "请确认网络是否正常";

    /**
     * 下单失败
     */
    public static final String CREATE_ORDER_FAIL = "下单失败";


    /**
     * 登录信息失效
     */
    public static final String LOGIN_INFO_EMPTY = "登录信息失效";

    /**
     * 5秒内无法重新调用登录
     */
    public static final String RETRY = "5秒内无法重新调用登录";

    //core 人为错误码
    /**
     * 未初始化
     */
    public static final String NO_INIT = "请先初始化";
    /**
     * 未登录
     */
    public static final String NO_LOGIN = "请先登陆";
    /**
     * 支付取消
     */
    public static final String PAY_CANCEL = "支付取消";
    /**
     * 支付失败
     */
    public static final String PAY_FAIL = "支付失败";
    /**
     * 支付无结果
     */
    public static final String PAY_NO_RESULT = "没有正确返回支付结果";
    /**
     * 支付处理中
     */
    public static final String PAY_PENDING = "支付处理中";

    /**
     * 支付网络连接错误
     */
    public static final String PAY_NET_ERROR = "支付网络连接错误";

    /**
     * 重复支付
     */
    public static final String PAY_DUPLICATE = "重复支付";
    /**
     * 暂时未开通支付功能
     */
    public static final String PAY_NOT_OPEN = "暂时未开通支付功能";
    /**
     * 支付接口传入参数有误
     */
    public static final String PAY_PARAMS_ERROR = "支付接口传入参数有误";

    /**
     * 支付成功
     */
    public static final String PAY_SUCCESS = "支付成功";

}
