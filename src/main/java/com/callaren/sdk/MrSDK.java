/*
 * Exposes the SDK entry points a game calls: initialization, account and guest login, payment,
 * logout, phone binding and role reporting. Each entry point hands off to a dialog, a handler or a
 * model/presenter pair. Initialization runs the permission dialog first and only then starts the
 * init request and the game-info download. Login state is shared through the stored token: logOut
 * clears it, and loginWithUI reads it to choose between token login and the login dialog. Role
 * reports are sent to the server, cached in DataCacheHandler, shown through the floating window
 * and written to the local role database.
 */
package com.callaren.sdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.JLibrary;
import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.dialog.MrAlertDialog;
import com.callaren.sdk.dialog.MrBindDialog;
import com.callaren.sdk.dialog.MrLoginDialog;
import com.callaren.sdk.dialog.MrPayWebViewDialog;
import com.callaren.sdk.dialog.MrPermissionDialog;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.MrInitEntity;
import com.callaren.sdk.entity.MrPayEntity;
import com.callaren.sdk.entity.MrRoleEntity;
import com.callaren.sdk.entity.request.RequestInitData;
import com.callaren.sdk.entity.request.RequestRoleInfoData;
import com.callaren.sdk.entity.response.ResponseBindData;
import com.callaren.sdk.entity.response.ResponseLoginData;
import com.callaren.sdk.entity.response.ResponseUidData;
import com.callaren.sdk.handler.DataCacheHandler;
import com.callaren.sdk.handler.DialogManager;
import com.callaren.sdk.handler.GuestLoginHandler;
import com.callaren.sdk.handler.MrUserInfoDbHelper;
import com.callaren.sdk.handler.QueryUidHandler;
import com.callaren.sdk.handler.TokenLoginHandler;
import com.callaren.sdk.model.init.MrGameShowInfoModel;
import com.callaren.sdk.model.init.MrInitModel;
import com.callaren.sdk.model.role.MrRoleInfoModel;
import com.callaren.sdk.present.forceupdate.MrIsForceUpdatePresenter;
import com.callaren.sdk.present.init.MrInitPresenter;
import com.callaren.sdk.present.role.MrRoleInfoPresenter;
import com.callaren.sdk.utils.MetadataHelper;
import com.callaren.sdk.utils.MrAppUtil;
import com.callaren.sdk.utils.MrLogger;
import com.callaren.sdk.utils.MrLoginTokenUtil;
import com.callaren.sdk.utils.SharedPreferenceUtil;
import com.callaren.sdk.windowmanager.FloatingWindowManager;

public class MrSDK {
    /**
     * Initialization goes on to initMr only after the permission dialog reports success; its
     * failure goes to the caller's callback.
     */
    public void init(Context context, MrInitEntity entity, final MrCallback<Void> callback) {
        MrPermissionDialog mrPermissionDialog = new MrPermissionDialog();
        mrPermissionDialog.handlePermission(context, new MrCallback<Void>() {
            @Override
            public void onSuccess(Void responseData) {
                initMr(context, entity, callback);
            }

            @Override
            public void onFail(MrError error) {
                callback.onFail(error);
            }
        });

    }

    /**
     * Being public, initMr can be called directly and so skip the permission step that init puts
     * in front of it.
     */
    public void initMr(Context context, MrInitEntity entity, final MrCallback<Void> callback) {
        MrLogger.d("MrSDK init() is called");
        MrGameShowInfoModel mrGameShowInfoModel = new MrGameShowInfoModel();
        // The game id from metadata fills the single %s of GAMEINFO_FORMATE_URL. The caller's
        // callback is not attached to this request, so its outcome never reaches the caller
        // through this method.
        mrGameShowInfoModel.execute(String.format(MrConstants.GAMEINFO_FORMATE_URL, MetadataHelper.getMrGameId(context)));
        // The init result reaches the caller only through this presenter, which receives the
        // caller's callback.
        MrInitPresenter presenter = new MrInitPresenter(context, callback);
        RequestInitData requestData = new RequestInitData(context);
        new MrInitModel(presenter, requestData).executeTask();
    }
    public void applicationOnCreate(Context context) {
        // JLibrary.InitEntry runs only when the metadata flag checked by isMsaSdkEnable is set.
        // Otherwise this method does nothing.
        if (MetadataHelper.isMsaSdkEnable(context)) {
            JLibrary.InitEntry(context);
        }

    }



    /**
     * The caller's callback gets onSuccess only after the force-update check returns false. When
     * an update is forced, the queued dialogs are shown and the caller is not called. With no
     * stored token the login dialog opens directly; otherwise loginCallback is handed to
     * TokenLoginHandler.login.
     */
    public void loginWithUI(final Activity activity, final MrCallback<ResponseLoginData> callback) {
        MrLogger.d("loginWithUI() is called in the thread = " + Thread.currentThread().getId());
        String token = MrLoginTokenUtil.getToken(activity.getApplicationContext());
        MrCallback<ResponseLoginData> loginCallback = new MrCallback<ResponseLoginData>() {
            @Override
            public void onSuccess(final ResponseLoginData data) {
                // The uid is cached before the force-update check, so DataCacheHandler holds it
                // even when a forced update stops the flow.
                DataCacheHandler.setUserid(data.getUid());
                MrIsForceUpdatePresenter isForceUpdatePresenter = new MrIsForceUpdatePresenter(activity, new MrCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean responseData) {
                        if (!responseData) {
                            // The bind reminder is queued only when the preference allows it and
                            // the account has no phone on record. An empty or null phone counts as
                            // none.
                            if (SharedPreferenceUtil.isBindWarn(activity) && TextUtils.isEmpty(data.getPhone())) {
                                MrBindDialog mrBindDialog = new MrBindDialog(activity, null);
                                // When a username is already stored, the bind dialog hides its
                                // password field.
                                boolean isShow = !TextUtils.isEmpty(SharedPreferenceUtil.getUsername(activity));
                                if (isShow) {
                                    mrBindDialog.setEditPasswordGone();
                                }
                                // The popup time is recorded when the dialog is queued, not when
                                // DialogManager later shows it.
                                SharedPreferenceUtil.setBindWarnPopupTime(activity, System.currentTimeMillis());
                                // The dialog is only queued here; DialogManager decides when
                                // queued dialogs appear.
                                DialogManager.getInstance().addDialog(mrBindDialog);
                            }
                            callback.onSuccess(data);
                        } else {
                            DialogManager.getInstance().showDialogs();
                        }
                    }

                    @Override
                    public void onFail(MrError error) {
                        // If the update check itself fails, the user gets a single-button alert
                        // whose confirm ends the game process. The caller's callback is never
                        // invoked on this path.
                        MrAlertDialog mrAlertDialog = new MrAlertDialog(activity);
                        mrAlertDialog.setContent("网络异常，请检查网络再次尝试。");
                        mrAlertDialog.setTitle("提示");
                        mrAlertDialog.setConfirmButton("确认", new MrAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(MrAlertDialog dialog) {
                                dialog.dismiss();
                                MrAppUtil.exitGameProcess(activity);
                            }
                        });
                        mrAlertDialog.isHideCancelButton(true);
                        mrAlertDialog.show();
                    }
                });
                isForceUpdatePresenter.doIsneedUpdate();
            }

            @Override
            public void onFail(MrError error) {
                // Here `this` is loginCallback itself. A failed token login therefore falls back
                // to the login dialog, and a later success from that dialog runs the same uid
                // caching and force-update path.
                MrLoginDialog mrLoginDialog = new MrLoginDialog(activity, this);
                mrLoginDialog.show();
            }

        };

        // A null or empty token opens the login dialog at once; any other token is tried first
        // through TokenLoginHandler.
        if (TextUtils.isEmpty(token)) {
            MrLoginDialog mrLoginDialog = new MrLoginDialog(activity, loginCallback);
            mrLoginDialog.show();
        } else {
            TokenLoginHandler.login(activity, loginCallback);
        }
    }

    public void loginByGuest(final Activity activity, final MrCallback<ResponseLoginData> callback) {
        MrLogger.d("loginByGuest() is called in the thread = " + Thread.currentThread().getId());
        GuestLoginHandler.login(activity, callback);
    }

    public void pay(final Activity activity, final MrPayEntity mrPayEntity, final MrCallback<Void> callback) {
        MrLogger.d("pay() is called in the thread = " + Thread.currentThread().getId());
        // An invalid entity is only logged. No dialog opens and the callback receives neither
        // success nor failure.
        if (!mrPayEntity.isValid()) {
            MrLogger.e("mrPayEntity is not valid");
            return;
        }
        // From here on the pay dialog holds the callback and reports the payment result through
        // it.
        MrPayWebViewDialog mrPayWebViewDialog = new MrPayWebViewDialog(activity, mrPayEntity, callback);
        mrPayWebViewDialog.show();
    }

    public void logOut(final Context context, final MrCallback<Void> callback) {
        // Once the token is cleared, the next loginWithUI finds it empty and opens the login
        // dialog. The callback is then called synchronously with null.
        MrLoginTokenUtil.clearToken(context);
        callback.onSuccess(null);
    }

    public void bindPhone(final Activity activity, final MrCallback<ResponseBindData> callback) {
        MrLogger.d("bindPhone() is called in the thread = " + Thread.currentThread().getId());
        MrBindDialog mrBindDialog = new MrBindDialog(activity, callback);
        mrBindDialog.show();
    }

    public void switchUidByPhone(final Activity activity, final MrCallback<ResponseLoginData> callback) {
        MrLogger.d("switchUidByPhone() is called in the thread = " + Thread.currentThread().getId());
    }


    private void queryUidByTPUid(final Activity activity, String openid, String opentype, final MrCallback<ResponseUidData> callback) {
        MrLogger.d("queryUidByTPUid() is called in the thread = " + Thread.currentThread().getId());
        QueryUidHandler.queryUid(activity, openid, opentype, callback);
    }

    public void registerLogout(Context context, MrCallback<Void> callback) {
        MrLogger.d("setLogoutListener() is called");
        // The callback is handed to DataCacheHandler, so whatever triggers a logout there decides
        // when it fires.
        DataCacheHandler.setLogoutListener(callback);

    }

    public void sendRoleCreateData(Activity activity, MrRoleEntity mrRoleEntity) {
        // The type string tells the role request which event is reported; sendRoleLoginData uses
        // "login" instead.
        mrRoleEntity.setType("create");
        sendRoleInfoData(activity, mrRoleEntity);
        DataCacheHandler.setRoleEntity(mrRoleEntity); //缓存角色信息
        showFloatingWindow(activity);

        //存储角色信息数据库
        MrUserInfoDbHelper mhelper = new MrUserInfoDbHelper(activity);
        // The userid is read from preferences and set only after the request was built and the
        // entity cached, just before the database insert.
        mrRoleEntity.setUserid(SharedPreferenceUtil.getUserid(activity));
        mhelper.insertRoleEntity(mrRoleEntity);

    }

    public void sendRoleLoginData(Activity activity, MrRoleEntity mrRoleEntity) {
        // Same sequence as sendRoleCreateData, except that no userid is set before the insert. The
        // entity is stored with whatever userid it already carries.
        mrRoleEntity.setType("login");
        sendRoleInfoData(activity, mrRoleEntity);
        DataCacheHandler.setRoleEntity(mrRoleEntity); //缓存角色信息
        showFloatingWindow(activity);
        MrUserInfoDbHelper mhelper = new MrUserInfoDbHelper(activity);
        mhelper.insertRoleEntity(mrRoleEntity);
    }

    public void sendRoleVipLevelData(Context context, MrRoleEntity module) {
    }

    public void sendRoleLevelData(Context context, MrRoleEntity module) {
    }

    private void sendRoleInfoData(Activity activity, MrRoleEntity mrRoleEntity) {


        // The presenter gets no callback, so the result of the role report is not passed back to
        // the game.
        MrRoleInfoPresenter presenter = new MrRoleInfoPresenter();
        RequestRoleInfoData requestData = new RequestRoleInfoData(activity, mrRoleEntity);
        new MrRoleInfoModel(presenter, requestData).executeTask();
    }

    public void showFloatingWindow(Activity activity) {
        MrLogger.d("MrSDK showFloatingWindow");
        //如果开启了悬浮窗口
        if (DataCacheHandler.isFloatOpen()) {
            // FloatingWindowManager.setSmallViewVisible(true) runs whether or not the float window
            // is enabled. Only the addSmallView call depends on that flag.
            FloatingWindowManager.addSmallView(activity);
        }
        FloatingWindowManager.setSmallViewVisible(true);
    }
}
