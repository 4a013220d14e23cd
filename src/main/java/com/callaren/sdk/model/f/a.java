package com.callaren.sdk.model.f;

import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.net.MrHttp;

import org.json.JSONObject;

import java.util.Map;

/**
 * Posts the role report.
 */
public class a {
    private final MrCallback<JSONObject> presenter;
    private final Map<String, String> requestData;

    public a(MrCallback<JSONObject> presenter, Map<String, String> requestData) {
        this.presenter = presenter;
        this.requestData = requestData;
    }

    public void executeTask() {
        MrHttp.post(MrConstants.ROLE_INFO_URL, requestData, presenter);
    }
}
