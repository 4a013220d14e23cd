package com.callaren.sdk.handler;

import android.app.Activity;

import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.entity.response.n;

// SKELETON: signatures only, to be replaced
public class d {
    public static void a(Activity activity, String openid, String opentype, MrCallback<n> callback) {
        throw new UnsupportedOperationException("skeleton");
    }
}
