/*
 * Logs in by posting the token from MrLoginTokenUtil to the login URL. As with guest login,
 * LoginCallback saves the answer and passes it on.
 */
package com.callaren.sdk.handler;

import android.app.Activity;

import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.response.ResponseLoginData;
import com.callaren.sdk.net.MrHttp;
import com.callaren.sdk.utils.MrLoginTokenUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Login with the stored token.
 */
public class TokenLoginHandler {
    public static void login(final Activity activity, final MrCallback<ResponseLoginData> callback) {
        Map<String, String> params = new HashMap<>();
        // A null token is sent as an empty value by MrHttp.encode.
        params.put(MrConstants._TOKEN, MrLoginTokenUtil.getToken(activity));
        MrHttp.post(MrConstants.LOGIN_URL, params, new LoginCallback(activity, callback));
    }
}
