// Stand-in for the channel's own SDK (com.game.sdk, sign-in and billing), which is not served by the
// registries: it signs in the member id that a run or a test sets, bills nothing unless told to.
package com.game.sdk;

import android.app.Activity;

import com.game.sdk.domain.CustomPayParam;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.SubmitRoleInfoCallBack;
import com.game.sdk.listener.OnInitSdkListener;
import com.game.sdk.listener.OnLoginListener;
import com.game.sdk.listener.OnLogoutListener;
import com.game.sdk.listener.OnPaymentListener;

public class HuosdkManager {
    private static HuosdkManager instance;

    private OnLoginListener loginListener;
    private OnLogoutListener logoutListener;
    private String memberId;
    private String loginMemberId;
    private boolean paid;
    private RoleInfo roleInfo;
    private boolean floatViewShown;

    public static HuosdkManager getInstance() {
        if (instance == null) {
            instance = new HuosdkManager();
        }
        return instance;
    }

    public void initSdk(Activity activity, OnInitSdkListener listener) {
        listener.initSuccess("1", "init success");
    }

    public void addLoginListener(OnLoginListener listener) {
        loginListener = listener;
    }

    public void addLogoutListener(OnLogoutListener listener) {
        logoutListener = listener;
    }

    /**
     * The member who signs in at the next showLogin; none makes the sign-in fail.
     */
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void showLogin(boolean show) {
        if (memberId == null) {
            LoginErrorMsg errorMsg = new LoginErrorMsg();
            errorMsg.code = 1;
            errorMsg.msg = "login failed";
            loginListener.loginError(errorMsg);
            return;
        }
        loginMemberId = memberId;
        LogincallBack logincallBack = new LogincallBack();
        logincallBack.mem_id = loginMemberId;
        loginListener.loginSuccess(logincallBack);
    }

    public void logout() {
        raiseLogout(1);
    }

    /**
     * Ends the session: 1 normal logout, 2 switched account, 3 dead token.
     */
    public void raiseLogout(int type) {
        String memId = loginMemberId;
        loginMemberId = null;
        logoutListener.logoutSuccess(type, "logout", memId);
    }

    /**
     * Whether showPay bills the payment; unpaid until set.
     */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void showPay(CustomPayParam param, OnPaymentListener listener) {
        if (paid) {
            listener.paymentSuccess(new PaymentCallbackInfo());
        } else {
            PaymentErrorMsg errorMsg = new PaymentErrorMsg();
            errorMsg.msg = "unpaid";
            listener.paymentError(errorMsg);
        }
    }

    public void setRoleInfo(RoleInfo roleInfo, SubmitRoleInfoCallBack callBack) {
        this.roleInfo = roleInfo;
        callBack.submitSuccess();
    }

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }

    public void showFloatView() {
        floatViewShown = true;
    }

    public void removeFloatView() {
        floatViewShown = false;
    }

    public void recycle() {
        floatViewShown = false;
        loginListener = null;
        logoutListener = null;
    }
}
