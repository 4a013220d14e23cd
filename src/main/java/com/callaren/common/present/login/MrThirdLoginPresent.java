/*
 * Turns the server's JSON answer to a third-party login into ThirdResponseLoginData, saves it and
 * only then passes it to the wrapped callback. Failures pass straight through unchanged.
 * CommonMrSdk.thirdLogin uses it as the callback of its post.
 */
package com.callaren.common.present.login;

import android.content.Context;

import com.callaren.common.entity.response.ThirdResponseLoginData;
import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.utils.SharedPreferenceUtil;

import org.json.JSONObject;

public class MrThirdLoginPresent implements MrCallback<JSONObject> {
    private Context context;
    private MrCallback<ThirdResponseLoginData> callback;

    public MrThirdLoginPresent(Context context, MrCallback<ThirdResponseLoginData> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject data) {
        ThirdResponseLoginData loginData = new ThirdResponseLoginData(data);
        // Saved before the callback runs, so code that the callback triggers already finds the new
        // login stored.
        SharedPreferenceUtil.saveLoginData(context, loginData);
        callback.onSuccess(loginData);
    }

    @Override
    public void onFail(MrError error) {
        callback.onFail(error);
    }
}
