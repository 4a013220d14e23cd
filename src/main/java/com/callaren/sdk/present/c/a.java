package com.callaren.sdk.present.c;

import android.content.Context;

import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.entity.MrError;

import org.json.JSONObject;

// SKELETON: signatures only, to be replaced
public class a implements MrCallback<JSONObject> {
    public a(Context context, MrCallback<Void> callback) {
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
