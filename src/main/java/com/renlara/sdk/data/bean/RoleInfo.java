/*
 * Serializable role data implementing IRoleInfo. roleId and serverId are final and fixed by the
 * constructor. Server name, role name, levels and extra info are set through setters and stay at
 * their defaults until then.
 */
package com.renlara.sdk.data.bean;

import com.renlara.sdk.data.interfaces.IRoleInfo;

import java.io.Serializable;

public class RoleInfo implements IRoleInfo, Serializable {
    //角色id
    private final String roleId;
    //服务器id
    private final String serverId;
    @Override
    public String getRoleId() {
        return roleId;
    }

    /**
     * Maps the interface's game zone onto serverId, so both names refer to the value passed to the
     * constructor.
     */
    @Override
    public String getGameZoneId() {
        return serverId;
    }

    //	平台服务器id
    private String platformServerId;
    //  服务器名称
    private String serverName;
    //角色名
    private String roleName;
    //vip等级
    private int vipLevel;
    // 角色等级
    private String roleLevel;
    // 角色扩充信息
    private String rExInfo;

    public RoleInfo(String roleId, String serverId) {
        this.roleId = roleId;
        this.serverId = serverId;
    }

    public String getPlatformServerId() {
        return platformServerId;
    }

    public void setPlatformServerId(String platformServerId) {
        this.platformServerId = platformServerId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    /**
     * roleLevel is held as text, while vipLevel is an int.
     */
    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    /**
     * The accessor names follow the field rExInfo literally, which gives getrExInfo and
     * setrExInfo.
     */
    public String getrExInfo() {
        return rExInfo;
    }

    public void setrExInfo(String rExInfo) {
        this.rExInfo = rExInfo;
    }

    /**
     * Reads 0 until set, whereas the unset string fields read null.
     */
    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
