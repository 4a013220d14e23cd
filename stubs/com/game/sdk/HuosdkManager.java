package com.game.sdk;

import android.app.Activity;

import com.game.sdk.domain.CustomPayParam;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.SubmitRoleInfoCallBack;
import com.game.sdk.listener.OnInitSdkListener;
import com.game.sdk.listener.OnLoginListener;
import com.game.sdk.listener.OnLogoutListener;
import com.game.sdk.listener.OnPaymentListener;

// SKELETON: signatures only, to be replaced
public class HuosdkManager {
    public static HuosdkManager getInstance() {
        throw new UnsupportedOperationException("skeleton");
    }

    public void initSdk(Activity activity, OnInitSdkListener listener) {
        throw new UnsupportedOperationException("skeleton");
    }

    public void addLoginListener(OnLoginListener listener) {
        throw new UnsupportedOperationException("skeleton");
    }

    public void addLogoutListener(OnLogoutListener listener) {
        throw new UnsupportedOperationException("skeleton");
    }

    public void showLogin(boolean show) {
        throw new UnsupportedOperationException("skeleton");
    }

    public void logout() {
        throw new UnsupportedOperationException("skeleton");
    }

    public void showPay(CustomPayParam param, OnPaymentListener listener) {
        throw new UnsupportedOperationException("skeleton");
    }

    public void setRoleInfo(RoleInfo roleInfo, SubmitRoleInfoCallBack callBack) {
        throw new UnsupportedOperationException("skeleton");
    }

    public void showFloatView() {
        throw new UnsupportedOperationException("skeleton");
    }

    public void removeFloatView() {
        throw new UnsupportedOperationException("skeleton");
    }

    public void recycle() {
        throw new UnsupportedOperationException("skeleton");
    }
}
