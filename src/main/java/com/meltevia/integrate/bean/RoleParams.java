/*
 * Carries one role's identity and progress as the game reports them, with plain accessors and a
 * multi-line text dump.
 */
package com.meltevia.integrate.bean;

/**
 * The player's role: server, role id, name and level, as the game reports them.
 */
public class RoleParams {

    private String roleId;

    private String roleName;

    private String serverId;

    private String serverName;

    /**
     * Level is kept as text rather than a number, so whatever the game sends is stored unchanged.
     */
    private String roleLevel;

    private String platformServerId;

    private String rExInfo;

    /**
     * The only numeric field; left unset it reads 0.
     */
    private int vipLevel;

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

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getPlatformServerId() {
        return platformServerId;
    }

    public void setPlatformServerId(String platformServerId) {
        this.platformServerId = platformServerId;
    }

    public String getrExInfo() {
        return rExInfo;
    }

    public void setrExInfo(String rExInfo) {
        this.rExInfo = rExInfo;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    @Override
    public String toString() {
        // Gives one "name == value" pair per line, in its own order rather than field order; unset
        // strings show as null and an unset vipLevel as 0. Example: only serverId "s1" set gives
        // "serverId == s1", then "serverName == null", and so on.
        return "serverId == " + serverId + "\nserverName == " + serverName + "\nroleId == " + roleId
                + "\nroleName == " + roleName + "\nroleLevel == " + roleLevel + "\nvipLevel == " + vipLevel
                + "\nplatformServerId == " + platformServerId + "\nrExInfo == " + rExInfo;
    }
}
