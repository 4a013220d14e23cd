/*
 * Posts a role report form to ROLE_INFO_URL; the presenter gets the answer's data object, or an
 * MrError, on the main thread.
 */
package com.callaren.sdk.model.role;

import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.net.MrHttp;

import org.json.JSONObject;

import java.util.Map;

/**
 * Posts the role report.
 */
public class MrRoleInfoModel {
    private final MrCallback<JSONObject> presenter;
    private final Map<String, String> requestData;

    public MrRoleInfoModel(MrCallback<JSONObject> presenter, Map<String, String> requestData) {
        this.presenter = presenter;
        this.requestData = requestData;
    }

    /**
     * Each call starts a new request.
     */
    public void executeTask() {
        MrHttp.post(MrConstants.ROLE_INFO_URL, requestData, presenter);
    }
}
