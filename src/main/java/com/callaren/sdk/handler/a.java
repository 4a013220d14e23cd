package com.callaren.sdk.handler;

import android.app.Activity;

import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.entity.response.ResponseLoginData;

// SKELETON: signatures only, to be replaced
public class a {
    public static void a(Activity activity, MrCallback<ResponseLoginData> callback) {
        throw new UnsupportedOperationException("skeleton");
    }
}
