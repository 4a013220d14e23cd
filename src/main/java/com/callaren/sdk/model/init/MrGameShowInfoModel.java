/*
 * Fetches the game info by GET and sets the floating-window switch in DataCacheHandler from its
 * float field. A failed request or a body that is not JSON is only logged, and the switch stays as
 * it was.
 */
package com.callaren.sdk.model.init;

import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.handler.DataCacheHandler;
import com.callaren.sdk.net.MrHttp;
import com.callaren.sdk.utils.MrLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the game's res.txt; its float switch opens or closes the floating window.
 */
public class MrGameShowInfoModel {
    public void execute(String url) {
        MrHttp.get(url, new MrCallback<String>() {
            @Override
            public void onSuccess(String responseData) {
                try {
                    // optInt gives 0 for a missing float key, so only the value 1 opens the
                    // window; for example {"float":2} closes it.
                    DataCacheHandler.setFloatOpen(new JSONObject(responseData).optInt("float") == 1);
                } catch (JSONException e) {
                    MrLogger.e("game info is not json: " + responseData);
                }
            }

            @Override
            public void onFail(MrError error) {
                MrLogger.e("game info failed: " + error.getMsg());
            }
        });
    }
}
