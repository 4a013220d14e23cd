/*
 * Carries one role report from the game as plain strings. RequestRoleInfoData sends type, server
 * id, role id, name and level to the server, DataCacheHandler can hold it as the current role, and
 * MrUserInfoDbHelper writes every field as one table row. Nothing is checked, so levels, money and
 * create time pass on in whatever form the game gives.
 */
package com.callaren.sdk.entity;

public class MrRoleEntity {
    /**
     * Sent as the report's type field; its values are not checked here.
     */
    private String type;
    /**
     * Written to the local table only; the server report takes its uid from stored preferences
     * instead.
     */
    private String userid;
    private String serverId;
    private String serverName;
    private String roleid;
    private String roleName;
    private String partyName;
    private String roleLevel;
    private String vipLevel;
    private String moneynum;
    /**
     * Stored as text in the roleCreateTime column, in whatever form the game gives.
     */
    private String roleCreateTime;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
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

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getMoneynum() {
        return moneynum;
    }

    public void setMoneynum(String moneynum) {
        this.moneynum = moneynum;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }
}
