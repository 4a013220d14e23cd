/*
 * Implements SdkApi by forwarding every call to one channel SdkApi that getSdkApi makes lazily
 * from the class name in the app's meta-data, falling back to MrGameSdk. Calls with a Context or
 * an Activity create the channel if needed; calls without one reach it only once it exists and are
 * dropped before that. pay is the one call not forwarded at once: it first posts the order to the
 * server, stores the answer in thirdResponsePayData and only then hands off to the channel's pay.
 * thirdLogin posts a third-party login, and MrThirdLoginPresent handles the answer.
 */
package com.callaren.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.callaren.common.api.SdkApi;
import com.callaren.common.entity.pojo.TencentLoginInfo;
import com.callaren.common.entity.response.ThirdResponsePayData;
import com.callaren.common.impl.mrgame.MrGameSdk;
import com.callaren.common.present.login.MrThirdLoginPresent;
import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.MrInitEntity;
import com.callaren.sdk.entity.MrPayEntity;
import com.callaren.sdk.entity.MrRoleEntity;
import com.callaren.sdk.entity.response.ResponseBindData;
import com.callaren.sdk.entity.response.ResponseLoginData;
import com.callaren.sdk.net.MrHttp;
import com.callaren.sdk.utils.MetadataHelper;
import com.callaren.sdk.utils.SharedPreferenceUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's one entry into the SDK: forwards every call to the channel's SdkApi named in the
 * app's meta-data (MrGameSdk when none is named).
 */
public class CommonMrSdk implements SdkApi {
    static CommonMrSdk instance; // package-private: tests start fresh by clearing it

    /**
     * The channel, null until the first call that carries a Context. Once made it is never
     * replaced, so the meta-data is read only once per instance.
     */
    private SdkApi sdkApi;
    /**
     * The answer to the last placed order: null before the first successful order and overwritten
     * by each one. It is set before the channel's pay runs, so the channel can read it through
     * getThirdResponsePayData.
     */
    private ThirdResponsePayData thirdResponsePayData;

    public static CommonMrSdk getInstance() {
        // Made on the first call; later calls return the same object until tests clear instance.
        if (instance == null) {
            instance = new CommonMrSdk();
        }
        return instance;
    }

    /**
     * The channel's SdkApi, made at the first call that carries a Context.
     */
    private SdkApi getSdkApi(Context ctx) {
        if (sdkApi == null) {
            String channelSdk = MetadataHelper.getChannelSdk(ctx);
            // A null or empty name selects MrGameSdk.
            if (TextUtils.isEmpty(channelSdk)) {
                sdkApi = new MrGameSdk();
            } else {
                try {
                    // The class needs a no-argument constructor. A missing class, or a constructor
                    // that cannot be called, becomes an IllegalStateException naming the class,
                    // and a class that is not an SdkApi throws ClassCastException.
                    sdkApi = (SdkApi) Class.forName(channelSdk).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("channel sdk " + channelSdk, e);
                }
            }
        }
        return sdkApi;
    }

    public ThirdResponsePayData getThirdResponsePayData() {
        return thirdResponsePayData;
    }

    public void thirdLogin(Context ctx, MrThirdLoginPresent present, TencentLoginInfo info) {
        // Posts the login type as the open type and the open id to LOGIN_URL; present turns the
        // JSON answer into saved login data for its own callback.
        Map<String, String> params = new HashMap<>();
        params.put(MrConstants._OPENTYPE, info.getLoginType());
        params.put(MrConstants._OPENID, info.getOpenId());
        MrHttp.post(MrConstants.LOGIN_URL, params, present);
    }

    @Override
    public void applicationOnCreate(Context ctx) {
        getSdkApi(ctx).applicationOnCreate(ctx);
    }

    @Override
    public void init(Activity act, MrInitEntity initEntity, MrCallback<Void> initCallBack) {
        getSdkApi(act).init(act, initEntity, initCallBack);
    }

    @Override
    public void loginWithUI(Activity act, MrCallback<ResponseLoginData> loginCallback) {
        getSdkApi(act).loginWithUI(act, loginCallback);
    }

    @Override
    public void loginByGuest(Activity act, MrCallback<ResponseLoginData> guestLoginCallback) {
        getSdkApi(act).loginByGuest(act, guestLoginCallback);
    }

    @Override
    public void bindPhone(Activity act, MrCallback<ResponseBindData> bindPhoneCallback) {
        getSdkApi(act).bindPhone(act, bindPhoneCallback);
    }

    @Override
    public void switchUidByPhone(Activity act, MrCallback<ResponseLoginData> switchUidCallback) {
        getSdkApi(act).switchUidByPhone(act, switchUidCallback);
    }

    @Override
    public void logOut(Context ctx, MrCallback<Void> logoutCallback) {
        getSdkApi(ctx).logOut(ctx, logoutCallback);
    }

    /**
     * Places the order first and keeps its answer for the channel's pay; a failed order goes to
     * the caller's onFail.
     */
    @Override
    public void pay(final Activity act, final MrPayEntity payEntity, final MrCallback<Void> payCallback) {
        // The order request: the game id from meta-data, the uid from SharedPreferenceUtil, then
        // the pay entity's product id, price, game order number, server id and role id.
        Map<String, String> params = new HashMap<>();
        params.put(MrConstants._GAME_ID, MetadataHelper.getMrGameId(act));
        params.put(MrConstants._UID, SharedPreferenceUtil.getUserid(act));
        params.put(MrConstants._PRODUCT_ID, payEntity.getProductid());
        params.put(MrConstants.PRODUCT_PRICE, payEntity.getPrice());
        params.put(MrConstants._GAME_CNO, payEntity.getGameCno());
        params.put(MrConstants._SERVER_ID, payEntity.getServerid());
        params.put(MrConstants._ROLE_ID, payEntity.getRoleid());
        MrHttp.post(MrConstants.PLACE_ORDER_URL, params, new MrCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // Stored before the hand-off, so the channel sees this order's number and price.
                thirdResponsePayData = new ThirdResponsePayData(data);
                // The caller's callback goes on to the channel, so success is reported by the
                // channel's pay, not here.
                getSdkApi(act).pay(act, payEntity, payCallback);
            }

            @Override
            public void onFail(MrError error) {
                // A failed order stops here; the channel's pay is never called.
                payCallback.onFail(error);
            }
        });
    }

    @Override
    public void sendRoleCreateData(Activity act, MrRoleEntity roleEntity) {
        getSdkApi(act).sendRoleCreateData(act, roleEntity);
    }

    @Override
    public void sendRoleLoginData(Activity act, MrRoleEntity roleEntity) {
        getSdkApi(act).sendRoleLoginData(act, roleEntity);
    }

    @Override
    public void sendRoleLevelData(Context ctx, MrRoleEntity roleEntity) {
        getSdkApi(ctx).sendRoleLevelData(ctx, roleEntity);
    }

    @Override
    public void sendRoleVipLevelData(Context ctx, MrRoleEntity roleEntity) {
        getSdkApi(ctx).sendRoleVipLevelData(ctx, roleEntity);
    }

    @Override
    public void registerLogout(Context ctx, MrCallback<Void> registerLogoutCallback) {
        getSdkApi(ctx).registerLogout(ctx, registerLogoutCallback);
    }

    @Override
    public void onCreate(Activity act) {
        getSdkApi(act).onCreate(act);
    }

    @Override
    public void onStart(Activity act) {
        getSdkApi(act).onStart(act);
    }

    @Override
    public void onResume(Activity act) {
        getSdkApi(act).onResume(act);
    }

    @Override
    public void onPause(Activity act) {
        getSdkApi(act).onPause(act);
    }

    @Override
    public void onStop(Activity act) {
        getSdkApi(act).onStop(act);
    }

    @Override
    public void onDestroy(Activity act) {
        getSdkApi(act).onDestroy(act);
    }

    @Override
    public void onRestart(Activity act) {
        getSdkApi(act).onRestart(act);
    }

    // The calls below carry no Context: they reach the channel once an earlier call has made it.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (sdkApi != null) {
            sdkApi.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        if (sdkApi != null) {
            sdkApi.handleIntent(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (sdkApi != null) {
            sdkApi.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (sdkApi != null) {
            sdkApi.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean hasExitGameDiaolg() {
        // Returns false before a channel exists, even if that channel would have an exit dialog.
        return sdkApi != null && sdkApi.hasExitGameDiaolg();
    }

    @Override
    public void showExitGameDialog(Activity act) {
        // Unlike the checks above, this creates the channel if needed.
        getSdkApi(act).showExitGameDialog(act);
    }
}
