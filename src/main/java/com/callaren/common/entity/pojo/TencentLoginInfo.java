package com.callaren.common.entity.pojo;

// SKELETON: signatures only, to be replaced
public class TencentLoginInfo {
    public void setLoginType(String loginType) {
        throw new UnsupportedOperationException("skeleton");
    }

    public void setOpenId(String openId) {
        throw new UnsupportedOperationException("skeleton");
    }
}
