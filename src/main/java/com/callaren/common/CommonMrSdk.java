package com.callaren.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.callaren.common.api.SdkApi;
import com.callaren.common.entity.pojo.TencentLoginInfo;
import com.callaren.common.entity.response.ThirdResponsePayData;
import com.callaren.common.present.login.MrThirdLoginPresent;
import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.entity.MrInitEntity;
import com.callaren.sdk.entity.MrPayEntity;
import com.callaren.sdk.entity.MrRoleEntity;
import com.callaren.sdk.entity.response.ResponseBindData;
import com.callaren.sdk.entity.response.ResponseLoginData;

// SKELETON: signatures only, to be replaced
public class CommonMrSdk implements SdkApi {
    public static CommonMrSdk getInstance() {
        throw new UnsupportedOperationException("skeleton");
    }

    public ThirdResponsePayData getThirdResponsePayData() {
        throw new UnsupportedOperationException("skeleton");
    }

    public void thirdLogin(Context ctx, MrThirdLoginPresent present, TencentLoginInfo info) {
        throw new UnsupportedOperationException("skeleton");
    }

    @Override
    public void applicationOnCreate(Context ctx) {
        throw new UnsupportedOperationException("skeleton");
    }

    @Override
    public void init(Activity act, MrInitEntity initEntity, MrCallback<Void> initCallBack) {
        throw new UnsupportedOperationException("skeleton");
    }

    @Override
    public void loginWithUI(Activity act, MrCallback<ResponseLoginData> loginCallback) {
        throw new UnsupportedOperationException("skeleton");
    }

    @Override
    public void loginByGuest(Activity act, MrCallback<ResponseLoginData> guestLoginCallback) {
        throw new UnsupportedOperationException("skeleton");
    }

    @Override
    public void bindPhone(Activity act, MrCallback<ResponseBindData> bindPhoneCallback) {
        throw new UnsupportedOperationException("skeleton");
    }

    @Override
    public void switchUidByPhone(Activity act, MrCallback<ResponseLoginData> switchUidCallback) {
        throw new UnsupportedOperationException("skeleton");
    }

    @Override
    public void logOut(Context ctx, MrCallback<Void> logoutCallback) {
        throw new UnsupportedOperationException("skeleton");
    }

    @Override
    public void pay(Activity act, MrPayEntity payEntity, MrCallback<Void> payCallback) {
        throw new UnsupportedOperationException("skeleton");
    }

    @Override
    public void sendRoleCreateData(Activity act, MrRoleEntity roleEntity) {
        throw new UnsupportedOperationException("skeleton");
    }

    @Override
    public void sendRoleLoginData(Activity act, MrRoleEntity roleEntity) {
        throw new UnsupportedOperationException("skeleton");
    }

    @Override
    public void sendRoleLevelData(Context ctx, MrRoleEntity roleEntity) {
        throw new UnsupportedOperationException("skeleton");
    }

    @Override
    public void sendRoleVipLevelData(Context ctx, MrRoleEntity roleEntity) {
        throw new UnsupportedOperationException("skeleton");
    }

    @Override
    public void registerLogout(Context ctx, MrCallback<Void> registerLogoutCallback) {
        throw new UnsupportedOperationException("skeleton");
    }

    @Override
    public void onCreate(Activity act) {
        throw new UnsupportedOperationException("skeleton");
    }

    @Override
    public void onStart(Activity act) {
        throw new UnsupportedOperationException("skeleton");
    }

    @Override
    public void onResume(Activity act) {
        throw new UnsupportedOperationException("skeleton");
    }

    @Override
    public void onPause(Activity act) {
        throw new UnsupportedOperationException("skeleton");
    }

    @Override
    public void onStop(Activity act) {
        throw new UnsupportedOperationException("skeleton");
    }

    @Override
    public void onDestroy(Activity act) {
        throw new UnsupportedOperationException("skeleton");
    }

    @Override
    public void onRestart(Activity act) {
        throw new UnsupportedOperationException("skeleton");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        throw new UnsupportedOperationException("skeleton");
    }

    @Override
    public void handleIntent(Intent intent) {
        throw new UnsupportedOperationException("skeleton");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        throw new UnsupportedOperationException("skeleton");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        throw new UnsupportedOperationException("skeleton");
    }

    @Override
    public boolean hasExitGameDiaolg() {
        throw new UnsupportedOperationException("skeleton");
    }

    @Override
    public void showExitGameDialog(Activity act) {
        throw new UnsupportedOperationException("skeleton");
    }
}
