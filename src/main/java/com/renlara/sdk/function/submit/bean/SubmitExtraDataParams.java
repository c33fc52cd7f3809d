package com.renlara.sdk.function.submit.bean;

/**
 * One game event for the channel server: its code (GameEventCode), the role and the pass-through
 * info.
 */
public class SubmitExtraDataParams {

    /**
     * A GameEventCode value; SubmitManager logs it with any failure.
     */
    private int code;
    /**
     * The role sent with the event; SubmitManager passes it to SubmitTask unchanged.
     */
    private GameRoleBean roleParams;
    private String exInfo;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public GameRoleBean getRoleParams() {
        return roleParams;
    }

    public void setRoleParams(GameRoleBean roleParams) {
        this.roleParams = roleParams;
    }

    public String getExInfo() {
        return exInfo;
    }

    public void setExInfo(String exInfo) {
        this.exInfo = exInfo;
    }
}
