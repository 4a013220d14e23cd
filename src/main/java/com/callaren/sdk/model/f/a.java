package com.callaren.sdk.model.f;

import com.callaren.sdk.callback.MrCallback;

import org.json.JSONObject;

import java.util.Map;

// SKELETON: signatures only, to be replaced
public class a {
    public a(MrCallback<JSONObject> presenter, Map<String, String> requestData) {
        throw new UnsupportedOperationException("skeleton");
    }

    public void executeTask() {
        throw new UnsupportedOperationException("skeleton");
    }
}
