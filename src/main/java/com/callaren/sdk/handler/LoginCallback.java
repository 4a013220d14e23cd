/*
 * Turns a raw JSON login answer into a ResponseLoginData callback; both guest and token login use
 * it.
 */
package com.callaren.sdk.handler;

import android.content.Context;

import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.response.ResponseLoginData;
import com.callaren.sdk.utils.SharedPreferenceUtil;

import org.json.JSONObject;

/**
 * A login answer: saved as every login saves it, then handed to the caller.
 */
class LoginCallback implements MrCallback<JSONObject> {
    private final Context context;
    private final MrCallback<ResponseLoginData> callback;

    LoginCallback(Context context, MrCallback<ResponseLoginData> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject data) {
        ResponseLoginData loginData = new ResponseLoginData(data);
        // Saved before the caller hears of it, so code run in onSuccess can already read the
        // stored login.
        SharedPreferenceUtil.saveLoginData(context, loginData);
        callback.onSuccess(loginData);
    }

    @Override
    public void onFail(MrError error) {
        // Failures pass through unchanged, and nothing is saved.
        callback.onFail(error);
    }
}
