/*
 * Mutable holder of a role's data, filled by the game through setters after construction; only
 * userId is fixed, by the constructor, and it has no setter. The same object feeds event reports
 * through SubmitExtraDataParams and payments through PayManager, which copies most of these fields
 * into its PayBean.
 */
package com.renlara.sdk.function.submit.bean;

/**
 * The player's role as the channel reports it: with each game event (SubmitTask), with a payment
 * (PayManager) and to customer service.
 */
public class GameRoleBean {

    /**
     * PayManager parses this with Long.parseLong, so for a payment it must be a decimal number.
     */
    private String userId;
    private String gameZoneId;
    private String roleId;
    private String roleName;
    /**
     * Defaults to 0 if the game never sets it, and PayManager then sends the level as "0".
     */
    private int roleLevel;
    private int vipLevel;
    private String gameExt;
    /**
     * Like vipLevel, an int that is 0 unless set, and it goes into the order as a number.
     */
    private int gameCoin;
    private String gameOrderId;
    /**
     * PayManager passes this on as the order's exInfo.
     */
    private String rExInfo;
    /**
     * PayManager sends this one value as both the productId and the productName of the order.
     */
    private String productName;
    private String createRoleTime;
    private String loading;
    private PayGameEventBean payGameEventBean;

    public GameRoleBean(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getGameZoneId() {
        return gameZoneId;
    }

    public void setGameZoneId(String gameZoneId) {
        this.gameZoneId = gameZoneId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getGameExt() {
        return gameExt;
    }

    public void setGameExt(String gameExt) {
        this.gameExt = gameExt;
    }

    public int getGameCoin() {
        return gameCoin;
    }

    public void setGameCoin(int gameCoin) {
        this.gameCoin = gameCoin;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public String getrExInfo() {
        return rExInfo;
    }

    public void setrExInfo(String rExInfo) {
        this.rExInfo = rExInfo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCreateRoleTime() {
        return createRoleTime;
    }

    public void setCreateRoleTime(String createRoleTime) {
        this.createRoleTime = createRoleTime;
    }

    public String getLoading() {
        return loading;
    }

    public void setLoading(String loading) {
        this.loading = loading;
    }

    public PayGameEventBean getPayGameEventBean() {
        return payGameEventBean;
    }

    public void setPayGameEventBean(PayGameEventBean payGameEventBean) {
        this.payGameEventBean = payGameEventBean;
    }
}
