package com.callaren.sdk.net;

import com.callaren.sdk.callback.MrCallback;

import org.json.JSONObject;

import java.util.Map;

// SKELETON: signatures only, to be replaced
public class MrHttp {
    public static String url(String url) {
        throw new UnsupportedOperationException("skeleton");
    }

    public static void post(String url, Map<String, String> params, MrCallback<JSONObject> callback) {
        throw new UnsupportedOperationException("skeleton");
    }

    public static void get(String url, MrCallback<String> callback) {
        throw new UnsupportedOperationException("skeleton");
    }
}
