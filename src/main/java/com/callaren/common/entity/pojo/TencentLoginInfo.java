/*
 * Holds the two values CommonMrSdk.thirdLogin posts, getLoginType as the open type and getOpenId
 * as the open id; both stay null until set.
 */
package com.callaren.common.entity.pojo;

/**
 * A third-party login: the party's type and the user's id there.
 */
public class TencentLoginInfo {
    private String loginType;
    private String openId;

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
