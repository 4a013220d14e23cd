/*
 * Checks with the server whether the installed version must be updated and reports a boolean to
 * the caller. doIsneedUpdate posts the app's version name with this object as the response
 * callback, so the answer comes back through onSuccess or onFail. On a forced update the presenter
 * builds a dialog that cannot be cancelled, whose button opens the answer's URL, and hands it to
 * DialogManager's queue instead of showing it. It then answers true; failures pass straight
 * through to the caller.
 */
package com.callaren.sdk.present.forceupdate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import com.callaren.nuodun.R;
import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.handler.DialogManager;
import com.callaren.sdk.net.MrHttp;
import com.callaren.sdk.utils.MrAppUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server whether this app version must be updated. A forced update queues the update
 * dialog in DialogManager and answers true.
 */
public class MrIsForceUpdatePresenter implements MrCallback<JSONObject> {
    private final Activity activity;
    private final MrCallback<Boolean> callback;

    public MrIsForceUpdatePresenter(Activity activity, MrCallback<Boolean> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void doIsneedUpdate() {
        Map<String, String> params = new HashMap<>();
        params.put(MrConstants._APP_VERSION, MrAppUtil.getVersionName(activity));
        MrHttp.post(MrConstants.UPDATE_APK_URL, params, this);
    }

    @Override
    public void onSuccess(JSONObject data) {
        // optInt gives 0 when "isforce" is missing or unparsable, so only a 1 forces the update:
        // {"isforce":1,...} queues the dialog, while {} answers false.
        if (data.optInt("isforce") == 1) {
            // The dialog is queued before the caller hears true, so it already exists when the
            // caller acts on the answer; an absent URL reads as an empty string.
            DialogManager.getInstance().addDialog(createUpdateDialog(data.optString(MrConstants._URL)));
            callback.onSuccess(true);
        } else {
            callback.onSuccess(false);
        }
    }

    @Override
    public void onFail(MrError error) {
        callback.onFail(error);
    }

    private Dialog createUpdateDialog(final String url) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mr_update_apk);
        // Back presses and outside taps cannot dismiss it, so the player is left with the update
        // button below.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.update_downOrpause_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
        return dialog;
    }
}
