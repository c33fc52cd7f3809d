/*
 * Relative endpoint paths for the backend, grouped by service prefix (config-sdk, user-sdk,
 * extend-sdk, pay-sdk), each followed by the road7 segment. They carry no host, so a caller must
 * join them to a base address before sending a request.
 */
package com.renlara.sdk.config;

public class Constants {
    /**
     * 初始化
     */
    public static final String URL_INIT = "config-sdk/road7/config/init";
    /**
     * 注册+登录
     */
    public static final String URL_REGISTER_AND_LOGIN = "user-sdk/road7/user/cn/register";

    /**
     * Path for login by token.
     */
    public static final String URL_AUTO_LOGIN = "user-sdk/road7/user/token/login";
    /**
     * 账号登录
     */
    public static final String URL_ACCOUNT_LOGIN = "user-sdk/road7/user/login";
    /**
     * 账号升级
     */
    public static final String URL_ACCOUNT_UPDATE = "user-sdk/road7/user/visitor/account/upgrade";
    /**
     * 发送验证码
     */
    public static final String URL_SEND_VERIFY_CODE = "user-sdk/road7/user/validatecode/get";
    /**
     * 确认验证码
     */
    public static final String URL_CHECK_VERIFY_CODE = "user-sdk/road7/user/forget/password/smsCheck";

    /**
     * Code check for the phone rebinding reset flow. It is separate from URL_CHECK_VERIFY_CODE,
     * which sits under the forgotten-password path.
     */
    public static final String URL_CHECK_VERIFY_CODE_V2 = "user-sdk/road7/user/telephone/bind/reset/code/check/v2";
    /**
     * 校验用户名和手机
     */
    public static final String URL_CHECK_USER = "user-sdk/road7/user/forget/password/userCheck";
    /**
     * 重置密码
     */
    public static final String URL_REST_PASSWORD = "user-sdk/road7/user/forget/password/reset";

    /**
     * Path for silent registration.
     */
    public static final String URL_REGISTER_SILENCE = "user-sdk/road7/user/silence/register";

    /**
     * Path for reporting user actions.
     */
    public static final String URL_EVENT_REPORT = "extend-sdk/road7/user/county/user/action/report";

    /**
     * Path for reporting installed app information.
     */
    public static final String URL_APP_INFO = "extend-sdk/road7/report/user/installed/app/info";

    /**
     * Path for fetching the notice list.
     */
    public static final String URL_NOTICE = "extend-sdk/road7/extend/notice/list";

    /**
     * Order list path, at its v2 variant.
     */
    public static final String URL_ORDER_LIST = "pay-sdk/road7/pay/order/list/v2";
    /**
     * 创建订单
     */
    public static final String URL_CREATE_ORDER = "pay-sdk/road7/pay/order/create";
    /**
     * 完成支付
     */
    public static final String URL_FINSH_PAY = "pay-sdk/road7/pay/order/finish";

    /**
     * Path for submitting game role info.
     */
    public static final String URL_SUBMIT_ROLE = "extend-sdk/road7/game/roleinfo/submit";
    /**
     * 修改密码
     */
    public static final String URL_CHANGE_PASSWORD = "user-sdk/road7/user/password/setting";
    /**
     * 绑定手机号
     */
    public static final String URL_BIND_CONTACT ="user-sdk/road7/user/contact/bind/v2";

    /**
     * Despite the _V2 suffix, this path has no v2 segment, while URL_BIND_CONTACT does.
     */
    public static final String URL_BIND_CONTACT_V2 ="user-sdk/road7/user/reset/bind/telephone";

    /**
     * Requests the code that URL_CHECK_VERIFY_CODE_V2 later checks in the same reset flow.
     */
    public static final String URL_VERIFY_CODE_V2 = "user-sdk/road7/user/telephone/bind/reset/code/get/v2";
    /**
     * 实名认证
     */
    public static final String URL_REAL_NAME_AUTH = "/user-sdk/road7/user/verified";
    /**
     * 支付界面产品列表
     */
    public static final String URL_PRODUCT_LIST = "config-sdk/road7/config/paywindow/cn/get";
}
