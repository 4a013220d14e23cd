/*
 * Login data from a third-party login; all parsing is done by ResponseLoginData.
 */
package com.callaren.common.entity.response;

import com.callaren.sdk.entity.response.ResponseLoginData;

import org.json.JSONObject;

public class ThirdResponseLoginData extends ResponseLoginData {
    public ThirdResponseLoginData(JSONObject data) {
        super(data);
    }
}
