/*
 * Posts the init form to INIT_URL; the presenter gets the answer's data object, or an MrError, on
 * the main thread.
 */
package com.callaren.sdk.model.init;

import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.net.MrHttp;

import org.json.JSONObject;

import java.util.Map;

/**
 * The init request.
 */
public class MrInitModel {
    private final MrCallback<JSONObject> presenter;
    private final Map<String, String> requestData;

    public MrInitModel(MrCallback<JSONObject> presenter, Map<String, String> requestData) {
        this.presenter = presenter;
        this.requestData = requestData;
    }

    /**
     * Each call starts a new request.
     */
    public void executeTask() {
        MrHttp.post(MrConstants.INIT_URL, requestData, presenter);
    }
}
