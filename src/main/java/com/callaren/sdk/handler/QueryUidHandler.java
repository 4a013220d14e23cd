/*
 * Posts an open id and open type to the query URL and turns the answer's data object into a
 * ResponseUidData for the caller. Failures from MrHttp pass through unchanged.
 */
package com.callaren.sdk.handler;

import android.app.Activity;

import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.response.ResponseUidData;
import com.callaren.sdk.net.MrHttp;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for the uid of a third-party id.
 */
public class QueryUidHandler {
    public static void queryUid(Activity activity, String openid, String opentype, final MrCallback<ResponseUidData> callback) {
        Map<String, String> params = new HashMap<>();
        params.put(MrConstants._OPENID, openid);
        params.put(MrConstants._OPENTYPE, opentype);
        MrHttp.post(MrConstants.QUERY_USERINFO_URL, params, new MrCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                ResponseUidData uidData = new ResponseUidData();
                // optString gives an empty uid when the data has none, and that still counts as
                // success.
                uidData.setUid(data.optString(MrConstants._UID));
                callback.onSuccess(uidData);
            }

            @Override
            public void onFail(MrError error) {
                callback.onFail(error);
            }
        });
    }
}
