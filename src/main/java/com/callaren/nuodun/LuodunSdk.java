/*
 * Bridges the SdkApi contract onto HuosdkManager. init registers one init listener, one login
 * listener and one logout listener, and later calls such as loginWithUI, logOut and pay open
 * channel UI whose results come back through those listeners. A channel login is not returned as
 * it is: its member id is turned into a third-party login through CommonMrSdk, and a force-update
 * check runs before the stored login callback receives the result. Callbacks and the current
 * Activity are kept in fields between the request and the listener firing, so init must run before
 * login, logout or pay. Payment and role reports are copied field by field into the channel's
 * CustomPayParam and RoleInfo.
 */
package com.callaren.nuodun;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;

import com.game.sdk.HuosdkManager;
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
import com.callaren.common.CommonMrSdk;
import com.callaren.common.api.SdkApi;
import com.callaren.common.entity.pojo.TencentLoginInfo;
import com.callaren.common.entity.response.ThirdResponseLoginData;
import com.callaren.common.entity.response.ThirdResponsePayData;
import com.callaren.common.present.login.MrThirdLoginPresent;
import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.MrInitEntity;
import com.callaren.sdk.entity.MrPayEntity;
import com.callaren.sdk.entity.MrRoleEntity;
import com.callaren.sdk.entity.response.ResponseBindData;
import com.callaren.sdk.entity.response.ResponseLoginData;
import com.callaren.sdk.handler.DataCacheHandler;
import com.callaren.sdk.handler.DialogManager;
import com.callaren.sdk.present.forceupdate.MrIsForceUpdatePresenter;
import com.callaren.sdk.utils.MrAppUtil;
import com.callaren.sdk.utils.MrLogger;

public class LuodunSdk implements SdkApi {

    /**
     * Set by loginWithUI and read by the login listener and ThirdMrLoginCallback. A successful
     * login nulls it so the same request never gets a second success, while failures leave it in
     * place.
     */
    private MrCallback<ResponseLoginData> loginCallback;  //登录回调
    /**
     * Activity used for the third-party login and for the force-update dialogs. init and
     * loginWithUI both overwrite it, so the most recent one wins.
     */
    private Activity act;
    /**
     * Set only by logOut and used only for logout events of type 1; switch-account and
     * token-invalid events go to the listener held by DataCacheHandler instead.
     */
    private MrCallback<Void> logoutCallback;


    @Override
    public void applicationOnCreate(Context ctx) {

    }

    @Override
    public void init(final Activity act, final MrInitEntity initEntity, final MrCallback<Void> initCallBack) {
        // Saved before initSdk so the listeners registered below can reach an Activity even if
        // loginWithUI is never called.
        this.act = act;
        HuosdkManager huosdkManager = HuosdkManager.getInstance();
        huosdkManager.initSdk(act, new OnInitSdkListener() {
            // On success the channel's code and message are dropped; on error the message is kept
            // and the code is replaced with -1.
            @Override
            public void initSuccess(String code, String message) {
                initCallBack.onSuccess(null);
            }

            @Override
            public void initError(String code, String message) {
                initCallBack.onFail(new MrError(-1, message));
            }
        });

        // Registered once here, this listener serves every later showLogin call, including the one
        // in loginWithUI and the retry below.
        huosdkManager.addLoginListener(new OnLoginListener() {
            @Override
            public void loginSuccess(LogincallBack logincallBack) {
                // The channel member id serves as the token for the third-party login. It reads
                // the act field rather than the init parameter, so an Activity passed to a later
                // loginWithUI is the one used.
                String token = logincallBack.mem_id;
                startThirdMrLogin(LuodunSdk.this.act, token);
            }

            @Override
            public void loginError(LoginErrorMsg loginErrorMsg) {
                // Error code 2 reopens the channel login UI instead of reporting a failure, so the
                // pending loginCallback waits for a later attempt to finish. Any other code fails
                // it with -1 and the channel message, and is dropped if no login was requested.
                if (loginErrorMsg.code == 2) {
                    HuosdkManager.getInstance().showLogin(true);
                } else {
                    if (null != loginCallback) {
                        loginCallback.onFail(new MrError(-1, loginErrorMsg.msg));
                    }
                }
            }
        });
        // type: 1 普通注销, 2 切换账号, 3 token失效
        huosdkManager.addLogoutListener(new OnLogoutListener() {

            @Override
            public void logoutSuccess(int type, String msg, String token) {
                MrLogger.d("LuodunSdk logoutSuccess");
                // Type 1 goes to the callback stored by logOut; types 2 and 3 go to the listener
                // stored by registerLogout. Any other type is only logged.
                if (1 == type) {
                    logoutCallback.onSuccess(null);
                    MrLogger.d("TYPE_NORMAL_LOGOUT");
                } else if (2 == type) {
                    DataCacheHandler.getLogoutListener().onSuccess(null);
                    MrLogger.d("TYPE_SWITCH_ACCOUNT");
                } else if (3 == type) {
                    DataCacheHandler.getLogoutListener().onSuccess(null);
                    MrLogger.d("TYPE_TOKEN_INVALID");
                }
            }

            @Override
            public void logoutError(int type, String msg, String token) {
                MrLogger.d("LuodunSdk logoutError");
                if (1 == type) {
                    // Failures follow the same routing as successes, always with code -1 and the
                    // same fixed message, whatever msg the channel passed.
                    logoutCallback.onFail(new MrError(-1 ,"注销失败"));
                    MrLogger.d("TYPE_NORMAL_LOGOUT");
                } else if (2 == type) {
                    DataCacheHandler.getLogoutListener().onFail(new MrError(-1 ,"注销失败"));
                    MrLogger.d("TYPE_SWITCH_ACCOUNT");
                } else if (3 == type) {
                    DataCacheHandler.getLogoutListener().onFail(new MrError(-1 ,"注销失败"));
                    MrLogger.d("TYPE_TOKEN_INVALID");
                }

            }
        });
    }

    /**
     * 开始三方登录
     * @param ctx
     * @param token
     */
    private void startThirdMrLogin(Context ctx, String token) {
        // Example: member id 1234 gives login type luodun and open id luodun1234. The result
        // arrives in ThirdMrLoginCallback through the presenter handed to CommonMrSdk.thirdLogin.
        final TencentLoginInfo tencentLoginInfo = new TencentLoginInfo();
        tencentLoginInfo.setLoginType("luodun");
        tencentLoginInfo.setOpenId("luodun"+token);
        MrThirdLoginPresent mrThirdLoginPresent = new MrThirdLoginPresent(ctx, new ThirdMrLoginCallback());
        CommonMrSdk.getInstance().thirdLogin(ctx, mrThirdLoginPresent,  tencentLoginInfo);
    }

    @Override
    public void loginWithUI(Activity act, MrCallback<ResponseLoginData> loginCallback) {
        // The callback is stored before showLogin because the outcome is delivered by the listener
        // registered in init. Calling again before the first login finishes replaces the earlier
        // callback.
        this.act = act;
        this.loginCallback = loginCallback;
        HuosdkManager.getInstance().showLogin(true);

    }

    /**
     * Guest login, phone binding and account switch do nothing here, and their callbacks are never
     * invoked.
     */
    @Override
    public void loginByGuest(Activity act, MrCallback<ResponseLoginData> guestLoginCallback) {

    }

    @Override
    public void bindPhone(Activity act, MrCallback<ResponseBindData> bindPhoneCallback) {

    }
    @Override
    public void switchUidByPhone(Activity act, MrCallback<ResponseLoginData> switchUidCallback) {

    }

    @Override
    public void logOut(Context ctx, MrCallback<Void> logoutCallback) {
        // Stored so the logout listener's type-1 branch can answer it; HuosdkManager.logout does
        // not hand a result back to this call.
        this.logoutCallback=logoutCallback;
        HuosdkManager.getInstance().logout();
    }

    @Override
    public void pay(Activity act, final MrPayEntity payEntity, final MrCallback<Void> mrCallback) {
        // Reads the order most recently prepared in CommonMrSdk, so that data must already be set
        // for this purchase. Both the channel order id and ext carry its cno.
        final ThirdResponsePayData thirdResponsePayData = CommonMrSdk.getInstance().getThirdResponsePayData();
        CustomPayParam customPayParam = new CustomPayParam();

        String order_id = thirdResponsePayData.getCno();
        // The price string is parsed as a float, so 6.00 becomes 6.0f. A non-numeric price throws
        // NumberFormatException before the pay UI opens.
        float product_price = Float.parseFloat(thirdResponsePayData.getPrice());
        // Each purchase is one unit at a fixed exchange rate of 100, and the description repeats
        // the product name.
        int product_count = 1;
        String product_id = payEntity.getProductid();
        String product_name = payEntity.getProductName();
        String product_desc = payEntity.getProductName();
        int exchange_rate = 100;
        String ext = thirdResponsePayData.getCno();


        customPayParam.setCp_order_id(order_id);
        customPayParam.setProduct_price(product_price);
        customPayParam.setProduct_count(product_count);
        customPayParam.setProduct_id(product_id);
        customPayParam.setProduct_name(product_name);
        customPayParam.setProduct_desc(product_desc);
        customPayParam.setExchange_rate(exchange_rate);
        customPayParam.setCurrency_name("元宝");
        customPayParam.setExt(ext);

        final RoleInfo roleInfo = new RoleInfo();
        // Role data sent with a payment has no party name, a zero balance and times of 0, since
        // none of these are taken from payEntity.
        int role_type = 5;//1 角色登录 2 创建角色 3 角色升级 5 角色充值
        String role_server_id = payEntity.getServerid();
        String role_server_name = payEntity.getServerName();
        String role_id = payEntity.getRoleid();
        String role_name = payEntity.getRolename();
        String role_gang = "";
        String role_level = payEntity.getRolelevel();
        String role_vip = payEntity.getVipLevel();
        float role_balence = 0;
        String role_ctime = "0";
        String role_rlevel_mtime = "0";

        roleInfo.setRole_type(role_type);
        roleInfo.setServer_id(role_server_id);
        roleInfo.setServer_name(role_server_name);
        roleInfo.setRole_id(role_id);
        roleInfo.setRole_name(role_name);
        roleInfo.setParty_name(role_gang);
        roleInfo.setRole_level(role_level);
        roleInfo.setRole_vip(role_vip);
        roleInfo.setRole_balence(role_balence);
        roleInfo.setRolelevel_ctime(role_ctime);
        roleInfo.setRolelevel_mtime(role_rlevel_mtime);
        customPayParam.setRoleinfo(roleInfo);

        // Success reports no data to the caller; a failure becomes an MrError with code -1 and the
        // channel's message.
        HuosdkManager.getInstance().showPay(customPayParam, new OnPaymentListener() {

            @Override
            public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
                mrCallback.onSuccess(null);
            }

            @Override
            public void paymentError(PaymentErrorMsg paymentErrorMsg) {
                mrCallback.onFail(new MrError(-1, paymentErrorMsg.msg));
            }
        });
    }

    @Override
    public void registerLogout(Context ctx, MrCallback<Void> registerLogoutCallback) {
        // Stored globally in DataCacheHandler rather than in a field, and read by the logout
        // listener for switch-account and token-invalid events.
        DataCacheHandler.setLogoutListener(registerLogoutCallback);
    }


    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void onResume(Activity act) {
        // The channel's floating view is shown on every resume and removed on stop, and
        // HuosdkManager is recycled when the Activity is destroyed.
        HuosdkManager.getInstance().showFloatView();
    }

    @Override
    public void onStop(Activity act) {
        HuosdkManager.getInstance().removeFloatView();
    }

    @Override
    public void onDestroy(Activity act) {
        HuosdkManager.getInstance().recycle();
    }

    @Override
    public boolean hasExitGameDiaolg() {
        // Returns false, and showExitGameDialog does nothing, so this adapter provides no exit
        // confirmation of its own.
        return false;
    }

    @Override
    public void showExitGameDialog(Activity act) {

    }

    /**
     * The remaining lifecycle, result, permission, configuration and onCreate hooks are empty for
     * this channel.
     */
    @Override
    public void onStart(Activity act) {

    }

    @Override
    public void onPause(Activity act) {

    }

    @Override
    public void onRestart(Activity act) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onCreate(Activity act) {

    }

    @Override
    public void sendRoleCreateData(Activity act, MrRoleEntity roleEntity) {
        // Builds a role-create report (type 2) from roleEntity. getMoneynum must hold a number,
        // because Float.parseFloat throws NumberFormatException otherwise and nothing is
        // submitted. The level-change time is sent as 0.
        RoleInfo roleInfo = new RoleInfo();
        int role_type = 2;//1 角色登录 2 创建角色 3 角色升级 5 角色充值
        String role_server_id = roleEntity.getServerId();
        String role_server_name = roleEntity.getServerName();
        String role_id = roleEntity.getRoleid();
        String role_name = roleEntity.getRoleName();
        String role_gang = roleEntity.getPartyName();
        String role_level = roleEntity.getRoleLevel();
        String role_vip = roleEntity.getVipLevel();
        float role_balence = Float.parseFloat(roleEntity.getMoneynum());
        String role_ctime = roleEntity.getRoleCreateTime();
        String role_rlevel_mtime = "0";

        roleInfo.setRole_type(role_type);
        roleInfo.setServer_id(role_server_id);
        roleInfo.setServer_name(role_server_name);
        roleInfo.setRole_id(role_id);
        roleInfo.setRole_name(role_name);
        roleInfo.setParty_name(role_gang);
        roleInfo.setRole_level(role_level);
        roleInfo.setRole_vip(role_vip);
        roleInfo.setRole_balence(role_balence);
        roleInfo.setRolelevel_ctime(role_ctime);
        roleInfo.setRolelevel_mtime(role_rlevel_mtime);

        // The submit result is only logged; the caller gets no notice of success or failure.
        HuosdkManager.getInstance().setRoleInfo(roleInfo, new SubmitRoleInfoCallBack() {
            @Override
            public void submitSuccess() {
                MrLogger.d("洛顿sdk上报创角成功");
            }

            @Override
            public void submitFail(String errorMsg) {
                MrLogger.d("洛顿sdk上报创角失败");
            }
        });
    }

    @Override
    public void sendRoleLoginData(Activity act, MrRoleEntity roleEntity) {
        // Uses the same mapping as sendRoleCreateData, with type 1 for role login, the same parsed
        // balance and a level-change time of 0.
        RoleInfo roleInfo = new RoleInfo();
        int role_type = 1;//1 角色登录 2 创建角色 3 角色升级 5 角色充值
        String role_server_id = roleEntity.getServerId();
        String role_server_name = roleEntity.getServerName();
        String role_id = roleEntity.getRoleid();
        String role_name = roleEntity.getRoleName();
        String role_gang = roleEntity.getPartyName();
        String role_level = roleEntity.getRoleLevel();
        String role_vip = roleEntity.getVipLevel();
        float role_balence = Float.parseFloat(roleEntity.getMoneynum());
        String role_ctime = roleEntity.getRoleCreateTime();
        String role_rlevel_mtime = "0";

        roleInfo.setRole_type(role_type);
        roleInfo.setServer_id(role_server_id);
        roleInfo.setServer_name(role_server_name);
        roleInfo.setRole_id(role_id);
        roleInfo.setRole_name(role_name);
        roleInfo.setParty_name(role_gang);
        roleInfo.setRole_level(role_level);
        roleInfo.setRole_vip(role_vip);
        roleInfo.setRole_balence(role_balence);
        roleInfo.setRolelevel_ctime(role_ctime);
        roleInfo.setRolelevel_mtime(role_rlevel_mtime);

        HuosdkManager.getInstance().setRoleInfo(roleInfo, new SubmitRoleInfoCallBack() {
            @Override
            public void submitSuccess() {
                MrLogger.d("洛顿sdk上报角色登录成功");
            }

            @Override
            public void submitFail(String errorMsg) {
                MrLogger.d("洛顿sdk上报角色登录失败");
            }
        });
    }

    @Override
    public void sendRoleLevelData(Context context, MrRoleEntity roleEntity) {
        RoleInfo roleInfo = new RoleInfo();
        // Level-up report (type 3). Unlike the create and login reports, the level-change time is
        // the current epoch time in milliseconds, written as a decimal string.
        int role_type = 3;//1 角色登录 2 创建角色 3 角色升级 5 角色充值
        String role_server_id = roleEntity.getServerId();
        String role_server_name = roleEntity.getServerName();
        String role_id = roleEntity.getRoleid();
        String role_name = roleEntity.getRoleName();
        String role_gang = roleEntity.getPartyName();
        String role_level = roleEntity.getRoleLevel();
        String role_vip = roleEntity.getVipLevel();
        float role_balence = Float.parseFloat(roleEntity.getMoneynum());
        String role_ctime = roleEntity.getRoleCreateTime();
        String role_rlevel_mtime = String.valueOf(System.currentTimeMillis());

        roleInfo.setRole_type(role_type);
        roleInfo.setServer_id(role_server_id);
        roleInfo.setServer_name(role_server_name);
        roleInfo.setRole_id(role_id);
        roleInfo.setRole_name(role_name);
        roleInfo.setParty_name(role_gang);
        roleInfo.setRole_level(role_level);
        roleInfo.setRole_vip(role_vip);
        roleInfo.setRole_balence(role_balence);
        roleInfo.setRolelevel_ctime(role_ctime);
        roleInfo.setRolelevel_mtime(role_rlevel_mtime);

        HuosdkManager.getInstance().setRoleInfo(roleInfo, new SubmitRoleInfoCallBack() {
            @Override
            public void submitSuccess() {
                MrLogger.d("洛顿sdk上报角色升级成功");
            }

            @Override
            public void submitFail(String errorMsg) {
                MrLogger.d("洛顿sdk上报角色升级失败");
            }
        });

    }

    /**
     * VIP level changes are not reported to the channel.
     */
    @Override
    public void sendRoleVipLevelData(Context context, MrRoleEntity roleEntity) {

    }

    /**
     * An inner class, so it reads the outer act and loginCallback at the moment the third-party
     * login returns, not when it was created.
     */
    class ThirdMrLoginCallback implements MrCallback<ThirdResponseLoginData> {
        @Override
        public void onSuccess(final ThirdResponseLoginData responseLoginData) {
            // A successful third-party login still waits for the force-update check. If no update
            // is needed, the login data is delivered once and loginCallback is cleared. If an
            // update is needed, DialogManager's dialogs are shown and the login result is
            // withheld.
            MrIsForceUpdatePresenter presenter = new MrIsForceUpdatePresenter(act,
                    new MrCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean needUpdate) {
                            if (!needUpdate) {
                                if (null != loginCallback) {
                                    loginCallback.onSuccess(responseLoginData);
                                    loginCallback = null;
                                }
                            } else {
                                DialogManager.getInstance().showDialogs();
                            }
                        }

                        @Override
                        public void onFail(MrError mrError) {
                            // If the update check itself fails, a dialog that back and outside
                            // touches cannot close leaves only the confirm button, which exits the
                            // game process.
                            AlertDialog.Builder builder = new AlertDialog.Builder(act);
                            builder.setMessage("网络异常，请检查网络再次尝试。");
                            builder.setTitle("提示");
                            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    MrAppUtil.exitGameProcess(act);
                                }
                            });
                            AlertDialog alertDialog = builder.create();
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.setCancelable(false);
                            alertDialog.show();
                        }
                    });
            presenter.doIsneedUpdate();


        }

        @Override
        public void onFail(MrError mrError) {
            // Third-party login failures are forwarded unchanged, and loginCallback is kept,
            // unlike on the success path.
            if (null != loginCallback) {
                loginCallback.onFail(mrError);
            }
        }
    }


}
