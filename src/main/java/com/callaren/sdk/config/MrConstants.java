/*
 * Holds the SDK's shared configuration as constants. It has server endpoints built by appending
 * query strings to a few fixed domain prefixes, and the parameter and JSON key names used in
 * requests and responses. It also has numeric result codes, prebuilt client-side errors and
 * payment-type names. Its static helpers build relative storage paths for the device id,
 * activation time, activation flag and login token, each file named by an MD5 of a fixed string.
 * The screenshot-name helper differs: it combines the app name with the current time instead.
 */
package com.callaren.sdk.config;

import android.content.Context;

import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.utils.Md5Util;
import com.callaren.sdk.utils.MrAppUtil;

import java.io.File;

public class MrConstants {
    public static final String SDK_VERSION = "v1.3.0";

    public static final String SP_USERNAME_KEY = "r2cn_username";
    public static final String SP_GUESTLOGIN_KEY = "r2cn_guestlogin";

    /**
     * Relative path without a leading separator, so callers must resolve it against a root
     * directory. Being non-final, any reassignment changes every path the helpers below build
     * afterwards.
     */
    public static String PATH_PREFIX = "android" + File.separator + "data" + File.separator
            + "rtcn" + File.separator;
    public static String ACTIVATE_FLAG = "R2CNACTIVATEFLAG";

    public static final String MAIN_DOMAIN = "gamehost.example";
    public static final String NET_PROTO = "https://";

    /**
     * Each domain ends in a slash, so appending "?ct=..." gives a request on the domain path
     * itself. These private prefixes are reachable only through the URL constants built from them.
     */
    private static final String LOGIN_DOMAIN = "https://api.gamehost.example/sdk/";
    private static final String PAY_DOMAIN = "https://payment.gamehost.example/";
    private static final String GIFT_DOMAIN = "https://api.gamehost.example/gift/";
    private static final String MESSAGE_DOMAIN = "https://api.gamehost.example/message/";
    private static final String ROLE_DOMAIN = "https://api.gamehost.example/role/";
    public static final String UPDATE_DOMAIN = "https://api.gamehost.example/update/";
    public static final String WEB_PAY_DOMAIN = "https://phalapi.gamehost.example/";


    /**
     * Evaluates to 30000; the unit is set by whichever code reads this value.
     */
    public static final int TIME_OUT = 1000 * 30;
    // api号码
    public static final String INIT_URL = MrConstants.LOGIN_DOMAIN + "?ct=user&ac=init";
    public static final String REGISTER_URL = MrConstants.LOGIN_DOMAIN + "?ct=user&ac=register";
    public static final String LOGIN_URL = MrConstants.LOGIN_DOMAIN + "?ct=user&ac=login";
    public static final String CODE_URL = MrConstants.LOGIN_DOMAIN + "?ct=user&ac=send";
    public static final String TERMS_URL = MrConstants.LOGIN_DOMAIN + "?ct=user&ac=protocol";
    public static final String BIND_URL = MrConstants.LOGIN_DOMAIN + "?ct=user&ac=bind";
    public static final String BIND_PHONE_URL = MrConstants.LOGIN_DOMAIN + "?ct=extend&ac=bindPhone";
    public static final String OBTAIN_BIND_PHONE_CODE_URL = MrConstants.LOGIN_DOMAIN + "?ct=extend&ac=bindPhoneCode";
    public static final String GET_BIND_PHONE_NUM = MrConstants.LOGIN_DOMAIN + "?ct=extend&ac=getBindPhone";
    public static final String ACTIVATE_URL = MrConstants.LOGIN_DOMAIN + "?ct=user&ac=activate";
    public static final String PWD_URL = MrConstants.LOGIN_DOMAIN + "?ct=user&ac=findpsw";
    public static final String UPLOAD_CRASH_INFO_URL = MrConstants.LOGIN_DOMAIN + "?ct=crash";
    public static final String QUERY_USERINFO_URL = MrConstants.LOGIN_DOMAIN + "?ct=user&ac=getuid";
    public static final String QUERY_PAY_ORDER_STATUS = MrConstants.LOGIN_DOMAIN + "?ct=extend&ac=orderState";
    public static final String REALNAME_URL = MrConstants.LOGIN_DOMAIN + "?ct=extend&ac=realname";
    public static final String QUERY_REALNAME_STATE_URL = MrConstants.LOGIN_DOMAIN + "?ct=extend&ac=realname_state";
    public static final String QUERY_USER_DETAIL_INFO_URL = MrConstants.LOGIN_DOMAIN + "?ct=user&ac=detailinfo";
    /**
     * A different endpoint from QUERY_USER_DETAIL_INFO_URL: it goes to the "extend" controller,
     * not "user".
     */
    public static final String QUERY_USER_DETAIL_INFO_URL02 = MrConstants.LOGIN_DOMAIN + "?ct=extend&ac=userdetail";
    public static final String OBTAIN_GAME_BROADCAST_URL = MrConstants.LOGIN_DOMAIN + "?ct=extend&ac=notice";
    public static final String FORGET_PASSWORD_URL = MrConstants.LOGIN_DOMAIN + "?ct=user&ac=forgetpassword";

    /**
     * The payment URLs carry only an "ac" parameter, with no "ct" part like the other groups.
     */
    public static final String PLACE_ORDER_URL = MrConstants.PAY_DOMAIN + "?ac=sdkOrder";
    public static final String NOTIFY_ORDER_URL = MrConstants.PAY_DOMAIN + "?ac=sdkResponse";
    public static final String QUERY_ITEM_URL = MrConstants.PAY_DOMAIN + "?ac=productList";

    public static final String ROLE_INFO_URL = MrConstants.ROLE_DOMAIN + "?ct=role";

    public static final String QQVIP_GIFT_URL = MrConstants.GIFT_DOMAIN + "?ct=QQVip";
    public static final String GAME_GIFTS_URL = MrConstants.GIFT_DOMAIN + "?ct=cdk&ac=gift";
    public static final String GAME_GIFT_RECEIVE_URL = MrConstants.GIFT_DOMAIN + "?ct=cdk&ac=receive";
    public static final String GAME_CDK_EXCHANGE_URL = MrConstants.GIFT_DOMAIN + "?ct=cdk&ac=exchange";
    public static final String GAME_GIFT_READ_URL = MrConstants.GIFT_DOMAIN + "?ct=cdk&ac=giftRead";
    public static final String MESSAGE_LIST_URL = MrConstants.MESSAGE_DOMAIN + "?ct=message&ac=getList";
    public static final String MESSAGE_DETAIL_URL = MrConstants.MESSAGE_DOMAIN + "?ct=message&ac=detail";
    public static final String MESSAGE_HAS_NEWS_URL = MrConstants.MESSAGE_DOMAIN + "?ct=message&ac=hasNew";
    public static final String BROADCAST_HIDE_NOTICE = MrConstants.MESSAGE_DOMAIN + "?ct=notice&ac=hideNotice";
    public static final String BROADCAST_GET_NOTICE = MrConstants.MESSAGE_DOMAIN + "?ct=notice&ac=getNotice";
    public static final String UPDATE_APK_URL = MrConstants.UPDATE_DOMAIN + "?ct=sdkDownload&ac=isForceUpdate";
    /**
     * These WX values and the message keys below are non-final statics, so any code can reassign
     * them at runtime, unlike the final constants around them.
     */
    public static String WX_URL = "https://mpwx.codehost.example/code/unlimit";
    public static String WX_APPID_VAULE = "YOUR_WX_APPID";
    /**
     * Underscore-prefixed constants hold key names used in requests or responses, not the values
     * themselves. For example, _WX_APPID names the field and WX_APPID_VAULE supplies its value.
     */
    public static String _WX_APPID = "appid";
    public static String _WX_SCENE = "scene";
    public static String _WX_CODE = "image";
    public static String _MESSAGEID = "messageId";
    public static String _MESSAGE_LIST = "list";
    public static String _HAS_NEW_MESSAGE = "hasNew";
    public static String _MESSAGE_ID = "id";
    public static String _MESSAGE_TYPE = "type";
    public static String _MESSAGE_TITLE = "title";
    public static String _MESSAGE_DIGEST = "digest";
    public static String _MESSAGE_ISREAD = "isRead";
    public static String _MESSAGE_CREATETIME = "createTime";
    public static String _MESSAGE_CONTENT = "content";
    public static String _MESSAGE_EXTRA = "extra";
    public static final String _CDK = "cdk";
    public static final String _WAREHOUSE_LIST = "warehouse_list";
    public static final String _GIFT_DETAIL = "gift_detail";
    public static final String _CDK_DETAIL = "cdk_detail";
    public static final String _GIFT_LIST = "gift_list";
    public static final String _HAS_NEW_GIFT = "has_new_gift";
    public static final String _GIFT_NAME = "gift_name";
    public static final String _GIFT_ID = "gift_id";
    public static final String _GIFT_IS_GET = "is_get";
    public static final String _CDK_NAME = "cdk_name";
    public static final String _CDK_START_TIME = "start_time";
    public static final String _CDK_END_TIME = "end_time";
    public static final String _CDK_IS_EXCHANGE = "is_exchange";


    /**
     * Zero is the success code. Codes 101 to 121 cover account, phone, password and code-sending
     * cases, 506 to 508 are system-level, and 1001 is a code error. The negative -9001 to -9003
     * codes belong to ordering and payment.
     */
    public static final int RESPONSE_SUCCESS = 0;
    public static final int E_ACCOUNT_ABNORMAL = 111;
    public static final int E_CODE_ERROR = 1001;
    public static final int E_ACCOUNT_FORMAT = 101; // 账号格式错误
    public static final int E_PHONE_FORMAT = 102; // 手机号格式错误
    public static final int E_ACCOUNT_EXIST = 103; // 账号已存在
    public static final int E_PHONE_EXIST = 104; // 手机号已存在
    public static final int E_PASSWORD_FORMAT = 105; // 密码格式错误
    public static final int E_ACCOUNT_NO_EXIST = 106;
    public static final int E_PHONE_NO_EXIST = 114;
    public static final int E_PASSWORD_ERROR = 107;
    public static final int E_CODE_SEND_MULTI = 121;
    public static final int E_ACCOUNT_OR_PASSWORD_NULL = 109; // 账号和密码不能为空
    public static final int E_LOGIN_ERROR_MULTI = 110; // 连续登陆有误
    public static final int E_CURRENT_ACCOUNT_ALREADY_BOUND = 112; // 该账号已绑定其他手机号,无需重复绑定
    public static final int E_CURRENT_PHONE_ALREADY_BOUND = 113; // 该手机号已经绑定账号,不能重复绑定
    public static final int E_PLACE_ORDER_ERROR = -9002;
    public static final int E_QUERY_ITEM_ERROR = -9001;
    public static final int E_PAY_ERROR = -9003;
    public static final int E_API_NO_EXIST = 507;
    public static final int E_TOKEN_ERROR = 108;
    public static final int E_SYSTEM_INTERNAL_ERROR = 506;
    public static final int E_SYSTEM_BUSY = 508;

    /**
     * Each error is one shared instance created when the class loads. Their codes, -3000 to -3002,
     * do not overlap any result code defined above, so they can be told apart from those.
     */
    public static final MrError NULL_ERROR = new MrError(-3000, "response is null");
    public static final MrError CANCEL_ERROR = new MrError(-3001, "user cancel the task");
    public static final MrError ILLEGAL_ERROR = new MrError(-3002, "response validate sign failed in client");


    /**
     * These strings are the values carried for a payment type, as opposed to _PAY_TYPE, which is
     * the key name.
     */
    public static final String R2_PAY_TYPE_UNION = "unionpay";
    public static final String R2_PAY_TYPE_ALI = "alipay";
    public static final String R2_PAY_TYPE_WECHAT = "wechatpay";


    /**
     * String.format fills the single %s with the game id in MrSDK.initMr. For example, a game id
     * of 123 turns the tail into data/123/res.txt.
     */
    public static final String GAMEINFO_FORMATE_URL = "https://ldp.gamehost.example/data/%s/res.txt";

    public static final String _MESSAGE = "msg";

    public static final String _LANG = "lang";
    public static final String _PRODUCT_ID = "productid";
    public static final String _PAY_TYPE = "paytype";
    public static final String _ISRT = "isrt";
    public static final String _TOKEN = "token";

    /**
     * Request and response field names. The constants keep key spelling consistent between the
     * code that writes a field and the code that reads it.
     */
    public static final String _GAME_ID = "gameid";
    public static final String _GAME_CNO = "gamecno";
    public static final String _ROLE_NAME = "rolename";
    public static final String _ROLE_LEVEL = "rolelevel";
    public static final String _SERVER_ID = "serverid";
    public static final String _ROLE_ID = "roleid";
    public static final String _PHONE = "phone";
    public static final String _USERNAME = "username";
    public static final String _PASSWORD = "password";
    public static final String _CODE = "code";
    public static final String _MONEY = "money";
    public static final String _PRODUCT_IDS = "productids";
    public static final String _IMEI = "imei";
    public static final String _MAC = "mac";
    public static final String _SIGN = "sign";
    public static final String _PLATFORM = "platform";
    public static final String _NOTIFY_URL = "notifyurl";
    public static final String _VSIGN = "vsign";
    public static final String _VERIFY = "verify";
    public static final String _ISNEW = "isnew";
    public static final String _FULLNAME = "fullname";
    public static final String _IDCARDNUM = "idcardnum";
    public static final String _DEVICE_ID = "deviceid";
    public static final String _AD_ID = "adid";

    /**
     * Key names for product entries in the item list; the leading-underscore convention is not
     * used here.
     */
    public static final String PRODUCT = "product";
    public static final String PRODUCT_GOLD = "gold";
    public static final String PRODUCT_NAME = "product_name";
    public static final String PRODUCT_PRICE = "price";
    public static final String PRODUCT_SUMMARY = "summary";


    /**
     * Key names for a third-party account identity, such as the openid and opentype that MrSDK
     * passes to QueryUidHandler.
     */
    public static final String _OPENTYPE = "opentype";
    public static final String _OPENID = "openid";

    public static final String _DATA = "data";
    public static final String _CNO = "cno";
    public static final String _PAYCODE = "paycode";
    public static final String _TITLE = "title";

    public static final String _RID = "rid";
    public static final String _STATE = "state";
    public static final String _RECEIPTDATA = "receiptdata";
    public static final String _PAYDATA = "paydata";
    public static final String _TYPE = "type";
    public static final String _TIME = "time";


    /**
     * Key names describing the app, device and network, with the inline comments giving the
     * meaning of some.
     */
    public static final String _URL = "url";
    public static final String _APP_VERSION = "appversion";  //app版本号
    public static final String _OS_VERSION = "osversion"; // android版本号
    public static final String _PACKAGE_NAME = "packagename";
    public static final String _PACKAGE_SIZE = "packagesize";
    public static final String _CHANNEL = "channel";
    public static final String _SDK_VERSION = "sdkversion";
    public static final String _USERTYPE = "usertype";
    public static final String _UID = "uid";
    public static final String _OS = "os";


    public static final String _EXTRA_DATA = "extradata";
    public static final String _BRAND = "brand";
    public static final String _NETWORK_TYPE = "networktype";
    public static final String _OPERATORS = "operators";  //移动运营商

    /**
     * Unlike the other path helpers, the hashed name serves as both directory and file name, and
     * no package name is used. Every app using this SDK therefore resolves the same path: for a
     * hash h it is PATH_PREFIX + h + separator + h.
     */
    public static String getDeviceIdSdCardSaveFilePath(Context context) {
        String deviceIdAppSaveFileName = getDeviceIdAppSaveFileName();
        return PATH_PREFIX + deviceIdAppSaveFileName
                + File.separator + deviceIdAppSaveFileName;
    }

    /**
     * The name is recomputed from a fixed string through Md5Util.md5 on every call.
     */
    public static String getDeviceIdAppSaveFileName() {
        return Md5Util.md5("r2cndeviceidsavename");
    }

    /**
     * Uses the package name as the directory, so each app gets its own activation-time file, named
     * by the hash from getActivateTimeAppSaveFileName.
     */
    public static String getActivateTimeSdCardSaveFilePath(Context context) {
        return PATH_PREFIX + context.getPackageName()
                + File.separator + getActivateTimeAppSaveFileName();
    }

    /**
     * Same scheme as the device-id name: Md5Util.md5 applied to a fixed string on every call, so
     * the name never changes between runs.
     */
    public static String getActivateTimeAppSaveFileName() {
        return Md5Util.md5("r2activatetimesavename");
    }

    /**
     * Same layout as the activation-time path: PATH_PREFIX, then the package name, then the hashed
     * flag file name.
     */
    public static String getActivateFlagSdCardSaveFilePath(Context context) {
        return PATH_PREFIX + context.getPackageName()
                + File.separator + getActivateFlagAppSaveFileName();
    }


    /**
     * Hash of a fixed string, computed on each call like the other file-name helpers.
     */
    public static String getActivateFlagAppSaveFileName() {
        return Md5Util.md5("r2activateflagsavename");
    }

    /**
     * The login token file also sits under the per-package directory, so apps sharing this SDK do
     * not overwrite one another's token file.
     */
    public static String getLoginTokenSdCardSaveFilePath(Context context) {
        return PATH_PREFIX + context.getPackageName()
                + File.separator + getLoginTokenAppSaveFileName();
    }

    /**
     * Recomputed with Md5Util.md5 on each call from its own fixed string, distinct from the other
     * names.
     */
    public static String getLoginTokenAppSaveFileName() {
        return Md5Util.md5("r2cnlogintokensavename");
    }

    /**
     * The path is relative and not under PATH_PREFIX. The current time in milliseconds makes each
     * call produce a new name: app name A at time t gives the fixed folder, then A, the fixed
     * suffix, t and ".jpg". Two calls in the same millisecond produce the same name.
     */
    public static String getAccountInfoImageSdCardSaveFilePath(Context context) {
        String appName = MrAppUtil.getAppName(context);

        return "我的游戏" + File.separator + appName + "_账号截图"
                + System.currentTimeMillis() + ".jpg";
    }

}
