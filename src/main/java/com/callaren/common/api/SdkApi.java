/*
 * Declares the calls a game makes on the SDK: login, bind and pay flows that answer through
 * MrCallback, role reports, lifecycle hooks and the exit dialog. CommonMrSdk implements it for the
 * game and forwards each call to a second implementation chosen by meta-data.
 */
package com.callaren.common.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.entity.MrInitEntity;
import com.callaren.sdk.entity.MrPayEntity;
import com.callaren.sdk.entity.MrRoleEntity;
import com.callaren.sdk.entity.response.ResponseBindData;
import com.callaren.sdk.entity.response.ResponseLoginData;

/**
 * What a game calls on the SDK; each channel implements it.
 */
public interface SdkApi {
    void applicationOnCreate(Context ctx);

    void init(Activity act, MrInitEntity initEntity, MrCallback<Void> initCallBack);

    void loginWithUI(Activity act, MrCallback<ResponseLoginData> loginCallback);

    void loginByGuest(Activity act, MrCallback<ResponseLoginData> guestLoginCallback);

    void bindPhone(Activity act, MrCallback<ResponseBindData> bindPhoneCallback);

    void switchUidByPhone(Activity act, MrCallback<ResponseLoginData> switchUidCallback);

    void logOut(Context ctx, MrCallback<Void> logoutCallback);

    void pay(Activity act, MrPayEntity payEntity, MrCallback<Void> payCallback);

    void sendRoleCreateData(Activity act, MrRoleEntity roleEntity);

    void sendRoleLoginData(Activity act, MrRoleEntity roleEntity);

    void sendRoleLevelData(Context ctx, MrRoleEntity roleEntity);

    void sendRoleVipLevelData(Context ctx, MrRoleEntity roleEntity);

    void registerLogout(Context ctx, MrCallback<Void> registerLogoutCallback);

    void onCreate(Activity act);

    void onStart(Activity act);

    void onResume(Activity act);

    void onPause(Activity act);

    void onStop(Activity act);

    void onDestroy(Activity act);

    void onRestart(Activity act);

    /**
     * CommonMrSdk forwards the four methods that take no Context only after an earlier call has
     * made its channel.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void handleIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Configuration newConfig);

    /**
     * GameActivity calls showExitGameDialog when this is true and finishes itself otherwise.
     */
    boolean hasExitGameDiaolg();

    void showExitGameDialog(Activity act);
}
