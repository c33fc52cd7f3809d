/*
 * Groups the string keys for channel switches and stored values, such as agreement and panel
 * display flags, app-list reporting times and silent login, as public constants in a final class.
 * Any lookup matches the key text, not the field name. Renaming a field is harmless, but changing
 * a value breaks anything that reads the old key.
 */
package com.renlara.sdk.config;

public final class ChannelKeyConfig {
    //app列表上报根据用户id存储上次登录的用户id
    public static final String LAST_USER_ID = "last_user_id";
    /**
     * Key for whether the user agreement has been selected.
     */
    public static final String IS_SELECTED_USER_AGREEMENT = "is_selected_user_agreement";
    //登录是否显示用户注册协议
    public static final String IS_SELF_REGISTER_DISPLAY_FLAG = "is_self_register_display_flag";
    //登录是否显示游客登陆协议
    public static final String IS_VISITOR_DISPLAY_FLAG = "is_visitor_display_flag";
    // 是否显示改密面板
    public static final String IS_CHANGE_PASSWORD_FLAG = "is_change_password_flag";
    //是否显示忘记密码面板
    public static final String IS_FORGET_PASSWORD_FLAG = "is_forget_password_flag";
    //是否显示账号安全中心
    public static final String IS_SAFE_SETTING_FLAG = "is_safe_setting_flag";
    //是否显示充值历史按钮
    public static final String IS_CHARGE_HISTORY_FLAG = "is_charge_history_flag";
    //是否显示游客实名认证
    public static final String IS_CERTIFICATION_FLAG = "is_certification_flag";
    //是否跳过游客实名认证
    public static final String IS_CERTIFICATION_SKIP_FLAG = "is_certification_skip_flag";
    //游客是否重新绑定手机号
    public static final String IS_REST_BIND_CONTACT_FLAG = "is_rest_bind_contact_flag";
    //app列表上报起始时间
    public static final String APPLIST_REPORT_START_TIME = "appListReportStartTime";
    //app列表上报结束时间
    public static final String APPLIST_REPORT_END_TIME = "appListReportEndTime";
    //是否上传app信息
    public static final String IS_APP_LIST_REPORT_FLAG = "is_app_list_report_flag";
    //是否静默登录
    public static final String IS_SILENCE_LOGIN_FLAG = "is_silence_login_flag";
    /**
     * This value is camelCase like the app-list time keys, unlike the snake_case flag keys, so
     * callers must use the exact text.
     */
    public static final String QUESTION_REMIND = "getQuestionRemind";

}
