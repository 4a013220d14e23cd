package com.callaren.common.present.login;

import android.content.Context;

import com.callaren.common.entity.response.ThirdResponseLoginData;
import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.entity.MrError;

import org.json.JSONObject;

// SKELETON: signatures only, to be replaced
public class MrThirdLoginPresent implements MrCallback<JSONObject> {
    public MrThirdLoginPresent(Context context, MrCallback<ThirdResponseLoginData> callback) {
        throw new UnsupportedOperationException("skeleton");
    }

    @Override
    public void onSuccess(JSONObject data) {
        throw new UnsupportedOperationException("skeleton");
    }

    @Override
    public void onFail(MrError error) {
        throw new UnsupportedOperationException("skeleton");
    }
}
