/*
 * Adapts the SdkApi contract to a single MrSDK instance. Application start, init, login, guest
 * login, phone binding, account switch, logout, payment and role reports are passed straight
 * through with their callbacks, so results reach the caller unchanged. Activity lifecycle,
 * permission, intent and configuration hooks do nothing here. The class supplies its own exit
 * confirmation dialog and also exposes MrSDK's floating window.
 */
package com.callaren.common.impl.mrgame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.callaren.common.api.SdkApi;
import com.callaren.sdk.MrSDK;
import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.dialog.MrAlertDialog;
import com.callaren.sdk.entity.MrInitEntity;
import com.callaren.sdk.entity.MrPayEntity;
import com.callaren.sdk.entity.MrRoleEntity;
import com.callaren.sdk.entity.response.ResponseBindData;
import com.callaren.sdk.entity.response.ResponseLoginData;
import com.callaren.sdk.utils.MrAppUtil;

/**
 * description: 联运渠道，调用mrcn的登录方式
 */
public class MrGameSdk implements SdkApi {
    /**
     * Created once per adapter and shared by every delegating method, so the instance that
     * receives applicationOnCreate and init is the same one later asked to log in or pay.
     */
    MrSDK mrSdk = new MrSDK();

    @Override
    public void applicationOnCreate(Context ctx) {
        mrSdk.applicationOnCreate(ctx);
    }

    @Override
    public void init(Activity act, MrInitEntity initEntity, MrCallback<Void> initCallBack) {
        mrSdk.init(act, initEntity, initCallBack);
    }

    @Override
    public void loginWithUI(Activity act, MrCallback<ResponseLoginData> loginCallback) {
        mrSdk.loginWithUI(act, loginCallback);
    }

    @Override
    public void loginByGuest(Activity act, MrCallback<ResponseLoginData> guestLoginCallback) {
        mrSdk.loginByGuest(act, guestLoginCallback);
    }

    @Override
    public void bindPhone(Activity act, MrCallback<ResponseBindData> bindPhoneCallback) {
        mrSdk.bindPhone(act, bindPhoneCallback);
    }

    @Override
    public void switchUidByPhone(Activity act, MrCallback<ResponseLoginData> switchUidCallback) {
        mrSdk.switchUidByPhone(act, switchUidCallback);
    }

    @Override
    public void logOut(Context ctx, MrCallback<Void> logoutCallback) {
        mrSdk.logOut(ctx, logoutCallback);
    }

    @Override
    public void pay(Activity act, MrPayEntity payEntity, MrCallback<Void> payCallback) {
        mrSdk.pay(act, payEntity, payCallback);
    }

    @Override
    public void sendRoleCreateData(Activity act, MrRoleEntity roleEntity) {
        mrSdk.sendRoleCreateData(act, roleEntity);
    }

    @Override
    public void sendRoleLoginData(Activity act, MrRoleEntity roleEntity) {
        mrSdk.sendRoleLoginData(act, roleEntity);
    }

    @Override
    public void registerLogout(Context ctx, MrCallback<Void> registerLogoutCallback) {
        mrSdk.registerLogout(ctx, registerLogoutCallback);
    }

    /**
     * From here through onConfigurationChanged every hook is empty, and none of these events reach
     * mrSdk.
     */
    @Override
    public void onStart(Activity act) {
    }

    @Override
    public void onResume(Activity act) {
    }

    @Override
    public void onPause(Activity act) {
    }

    @Override
    public void onStop(Activity act) {
    }

    @Override
    public void onDestroy(Activity act) {
    }

    @Override
    public void onRestart(Activity act) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void handleIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * Returns true to report that this adapter has an exit dialog of its own, the one built in
     * showExitGameDialog.
     */
    @Override
    public boolean hasExitGameDiaolg() {
        return true;
    }


    @Override
    public void showExitGameDialog(final Activity act) {
        // A new dialog is built on each call. Confirm dismisses it and then ends the game process
        // through MrAppUtil.exitGameProcess; cancel only dismisses it, so the game keeps running.
        MrAlertDialog dialog = new MrAlertDialog(act);
        dialog.setContent("确认退出游戏吗？");
        dialog.setTitle("提示");
        dialog.setConfirmButton("确认", new MrAlertDialog.OnClickListener() {
            @Override
            public void onClick(MrAlertDialog dialog) {
                dialog.dismiss();
                MrAppUtil.exitGameProcess(act);
            }
        });
        dialog.setCancelButton("取消", new MrAlertDialog.OnClickListener() {
            @Override
            public void onClick(MrAlertDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    @Override
    public void onCreate(Activity act) {
    }

    /**
     * Role level and VIP level reports are not forwarded to mrSdk; only role create and role login
     * data are.
     */
    @Override
    public void sendRoleLevelData(Context ctx, MrRoleEntity roleEntity) {
    }

    @Override
    public void sendRoleVipLevelData(Context ctx, MrRoleEntity roleEntity) {
    }
    public void showFloatingWindow(Activity act){
        mrSdk.showFloatingWindow(act);
    }
}
