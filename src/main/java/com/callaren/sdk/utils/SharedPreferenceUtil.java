/*
 * Keeps login and bind-warning state in the "mr_sdk" SharedPreferences file in private mode. Login
 * data is split: saveLoginData writes the token through MrLoginTokenUtil's file and the uid and
 * username here, so reading a full login needs both classes. Every write uses apply, which updates
 * the in-memory values at once and writes to disk in the background, so a get right after a set
 * sees the new value.
 */
package com.callaren.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.response.ResponseLoginData;

public class SharedPreferenceUtil {
    private static final String SP_NAME = "mr_sdk";
    private static final String SP_UID_KEY = "r2cn_uid";
    private static final String SP_BIND_WARN_KEY = "r2cn_bindwarn";
    private static final String SP_BIND_WARN_TIME_KEY = "r2cn_bindwarn_time";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * What every login keeps: the token, the uid and the account's username.
     */
    public static void saveLoginData(Context context, ResponseLoginData data) {
        MrLoginTokenUtil.saveToken(context, data.getToken());
        // The token goes to its file first; the uid and username then go in one edit, so they are
        // stored together.
        sp(context).edit().putString(SP_UID_KEY, data.getUid())
                .putString(MrConstants.SP_USERNAME_KEY, data.getUsername()).apply();
    }

    public static String getUsername(Context context) {
        return sp(context).getString(MrConstants.SP_USERNAME_KEY, "");
    }

    /**
     * The stored user id.
     */
    public static String getUserid(Context context) {
        return sp(context).getString(SP_UID_KEY, "");
    }

    public static boolean isBindWarn(Context context) {
        return sp(context).getBoolean(SP_BIND_WARN_KEY, false);
    }

    public static void setBindWarn(Context context, boolean bindWarn) {
        sp(context).edit().putBoolean(SP_BIND_WARN_KEY, bindWarn).apply();
    }

    public static void setBindWarnPopupTime(Context context, long time) {
        sp(context).edit().putLong(SP_BIND_WARN_TIME_KEY, time).apply();
    }
}
