package com.callaren.sdk.entity.request;

import android.content.Context;

import java.util.HashMap;

// SKELETON: signatures only, to be replaced
public class h extends HashMap<String, String> {
    public h(Context context) {
        throw new UnsupportedOperationException("skeleton");
    }
}
