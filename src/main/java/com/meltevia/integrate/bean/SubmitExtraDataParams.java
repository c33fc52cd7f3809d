/*
 * Pairs an event code with a role and free text, plus an extras map that is created on the first
 * put.
 */
package com.meltevia.integrate.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * A game event (1024 enter game, 1040 create role, 1042 level up, ...) with the role it concerns;
 * keys the game sends beyond the role's are kept as extras.
 */
public class SubmitExtraDataParams {

    private int code;

    private RoleParams roleParams;

    private String exInfo;

    private Map<String, Object> extraParamsMap;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public RoleParams getRoleParams() {
        return roleParams;
    }

    public void setRoleParams(RoleParams roleParams) {
        this.roleParams = roleParams;
    }

    public String getExInfo() {
        return exInfo;
    }

    public void setExInfo(String exInfo) {
        this.exInfo = exInfo;
    }

    /**
     * A repeated key replaces the earlier value; HashMap accepts null keys and values.
     */
    public void put(String key, Object value) {
        if (extraParamsMap == null) {
            extraParamsMap = new HashMap<String, Object>();
        }
        extraParamsMap.put(key, value);
    }

    public Object get(String key) {
        // Returns null both before any put and for a key never put, so neither case can be told
        // apart from a stored null.
        return extraParamsMap == null ? null : extraParamsMap.get(key);
    }

    @Override
    public String toString() {
        // The extras line is left out when nothing was put; HashMap gives no fixed key order.
        return "code == " + code + "\nexInfo == " + exInfo + "\nroleParams == " + roleParams
                + (extraParamsMap == null ? "" : "\n" + extraParamsMap);
    }
}
