package com.callaren.sdk.present.g;

import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.entity.MrError;

import org.json.JSONObject;

// SKELETON: signatures only, to be replaced
public class a implements MrCallback<JSONObject> {
    @Override
    public void onSuccess(JSONObject data) {
        throw new UnsupportedOperationException("skeleton");
    }

    @Override
    public void onFail(MrError error) {
        throw new UnsupportedOperationException("skeleton");
    }
}
