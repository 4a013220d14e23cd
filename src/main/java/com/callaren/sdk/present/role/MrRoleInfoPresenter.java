/*
 * Receives the answer to a role report and only writes it to the log: debug level with the data on
 * success, error level with code and message on failure, with nothing passed back to the game.
 */
package com.callaren.sdk.present.role;

import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.utils.MrLogger;

import org.json.JSONObject;

/**
 * The role report's presenter: the answer is only logged.
 */
public class MrRoleInfoPresenter implements MrCallback<JSONObject> {
    @Override
    public void onSuccess(JSONObject data) {
        MrLogger.d("role info reported: " + data);
    }

    @Override
    public void onFail(MrError error) {
        MrLogger.e("role info report failed: " + error.getCode() + " " + error.getMsg());
    }
}
