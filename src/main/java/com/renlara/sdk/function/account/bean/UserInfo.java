/*
 * Serializable user record used across account flows, holding identity, credentials, account and
 * user type, binding, first-login and real-name verification data. Integer constants list the
 * values used for account type, bind state, user type and verification status. Several String
 * getters turn null into an empty string, while others return whatever is stored, including null.
 * The bind-state getter is computed from binds instead of being read from its own field.
 */
package com.renlara.sdk.function.account.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {

    /**
     * 七路帐号
     */
    public static final int ACCOUNTTYPE_7ROAD = 0;
    /**
     * 邮箱
     */
    public static final int ACCOUNTTYPE_EMAIL = 1;
    /**
     * 手机
     */
    public static final int ACCOUNTTYPE_PHONE = 8;
    /**
     * 手机
     */
    public static final int ACCOUNTTYPE_PHONE_REGISTER = 12;
    /**
     * 静默登录
     */
    public static final int ACCOUNTTYPE_SILENCE_LOGIN = 13;
    /**
     * QQ
     */
    public static final int ACCOUNTTYPE_QQ = 7;
    /**
     * 微信
     */
    public static final int ACCOUNTTYPE_WEIXIN = 9;
    /**
     * 微信小程序
     */
    public static final int ACCOUNTTYPE_WEIXIN_MA = 10;

    /**
     * 未绑定
     */
    public static final int BINDSTATE_UNBIND = 0;
    /**
     * 已绑定
     */
    public static final int BINDSTATE_BINDED = 1;
    /**
     * 游客
     */
    public static final int USER_TYPE_VISTOR = 0;
    /**
     * 正式用户
     */
    public static final int USER_TYPE_POSITIVE = 1;
    /**
     * 静默用户
     */
    public static final int USER_TYPE_SILENCE = 2;
    /***
     * 已实名认证
     */
    public static final int VERIFIED_CODE = 200;
    /**
     * 正在认证中
     */
    public static final int VERIFYING_CODE = 201;

    /**
     * CallBackHelper turns this into the role id for game events with String.valueOf, and also
     * places it first in the registration id.
     */
    private long userId;
    /**
     * 账号类型，取值见 ACCOUNTTYPE_* 常量
     */
    private int accountType;
    private String userName;
    private String password;
    private String pwd;
    private int emailValid;// 是否验证邮箱 1 需要 0 不需要
    private String email;
    private String sdkToken;
    private String thirdPartyId;
    /**
     * 0 游客
     * 1 正式
     * 2 静默
     */
    private int userType;
    // 返回时计算
    private int bindState;// 是否还有游客用户
    private int silenceBind;//绑定游客id
    private int firstLogin;//首次登陆
    private String nickName;
    private String clientDate;// 日期格式yyyyMMdd
    private String gameUserId;
    /**
     * 返回时返回字段sdkLoginToken
     */
    private String sdkLoginToken;

    /**
     * Typed as Object; only whether it is null matters to getBindState.
     */
    private Object binds;
    /**
     * 实名认证状态
     */
    private int verified;//0 未认证，200 认证通过，401 未通过
    /**
     * 注册时
     * 1     完整实名验证
     * 2     移除后四位校验
     * 3     提取后四位校验
     */
    private int verifyType;
    /**
     * 实名认证时 身份证
     */
    private String idCard;

    /**
     * 实名认证时 真实姓名
     */
    private String name;

    /**
     * 实名认证时 年龄
     */
    private int age;


    /**
     * 实名认证信息
     */
    private VerifyBean verifyBean;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        // Null becomes an empty string so callers can compare or concatenate without a null check.
        // The password, pwd, third-party id, nick name and client date getters follow the same
        // pattern.
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password == null ? "" : password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPwd() {
        return pwd == null ? "" : pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public int getUserType() {
        // Expected to be one of the USER_TYPE_* values (0 guest, 1 positive, 2 silent). It forms
        // the last pipe-separated segment of the registration id.
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getThirdPartyId() {
        return thirdPartyId == null ? "" : thirdPartyId;
    }

    public void setThirdPartyId(String thirdPartyId) {
        this.thirdPartyId = thirdPartyId;
    }

    public String getEmail() {
        // Unlike the name getters, this returns null when unset.
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setClientDate(String clientDate) {
        this.clientDate = clientDate;
    }

    public String getClientDate() {
        // Empty string when unset; otherwise the stored text, with no check against the yyyyMMdd
        // format.
        return clientDate == null ? "" : clientDate;
    }

    public String getGameUserId() {
        // May be null. CallBackHelper concatenates it into the registration id, where null shows
        // up as the text null.
        return gameUserId;
    }

    public void setGameUserId(String gameUserId) {
        this.gameUserId = gameUserId;
    }

    public int getEmailValid() {
        return emailValid;
    }

    public void setEmailValid(int emailValid) {
        this.emailValid = emailValid;
    }

    public int getBindState() {
        // Ignores the bindState field: it returns 1 whenever binds is non-null and 0 otherwise.
        // For example, setBindState(1) with binds still null reads back as 0.
        return binds == null ? 0 : 1;
    }

    public void setBindState(int bindState) {
        // The stored value is not read back by any getter in this class.
        this.bindState = bindState;
    }

    public String getSdkToken() {
        return sdkToken;
    }

    public void setSdkToken(String sdkToken) {
        this.sdkToken = sdkToken;
    }


    private String telephone;

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public int getVerifyType() {
        // The field note gives 1 to 3; the setter does no range check.
        return verifyType;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Defaults to 0 when real-name verification has not set it.
     */
    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getVerified() {
        // The field note lists 0, 200 and 401, while the constants define 200 and 201. Values are
        // stored without checking.
        return verified;
    }

    public void setVerified(int verified) {
        this.verified = verified;
    }

    public VerifyBean getVerifyBean() {
        return verifyBean;
    }

    public void setVerifyBean(VerifyBean verifyBean) {
        this.verifyBean = verifyBean;
    }

    public String getSdkLoginToken() {
        return sdkLoginToken;
    }

    public void setSdkLoginToken(String sdkLoginToken) {
        this.sdkLoginToken = sdkLoginToken;
    }

    public Object getBinds() {
        return binds;
    }

    public void setBinds(Object binds) {
        this.binds = binds;
    }

    /**
     * An int flag that defaults to 0; no constant defines its other values.
     */
    public int getFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(int firstLogin) {
        this.firstLogin = firstLogin;
    }

    public int getSilenceBind() {
        return silenceBind;
    }

    public void setSilenceBind(int silenceBind) {
        this.silenceBind = silenceBind;
    }
}
