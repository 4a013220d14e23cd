/*
 * Handles the init request's answer: it stores the server's bind-warning switch through
 * SharedPreferenceUtil and then tells the game's callback that init succeeded, or passes the error
 * on unchanged.
 */
package com.callaren.sdk.present.init;

import android.content.Context;

import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.utils.SharedPreferenceUtil;

import org.json.JSONObject;

/**
 * The init presenter: keeps the bind-warning switch, then reports to the game.
 */
public class MrInitPresenter implements MrCallback<JSONObject> {
    private final Context context;
    private final MrCallback<Void> callback;

    public MrInitPresenter(Context context, MrCallback<Void> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject data) {
        // Stored before the callback, so anything reading isBindWarn after init sees the new
        // value; a missing "bindwarn" reads as 0 and stores false, clearing an earlier true.
        SharedPreferenceUtil.setBindWarn(context, data.optInt("bindwarn") == 1);
        callback.onSuccess(null);
    }

    @Override
    public void onFail(MrError error) {
        callback.onFail(error);
    }
}
