package com.callaren.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.entity.response.ResponseLoginData;

// SKELETON: signatures only, to be replaced
public class MrLoginDialog extends Dialog {
    public MrLoginDialog(Activity activity, MrCallback<ResponseLoginData> callback) {
        super(activity);
        throw new UnsupportedOperationException("skeleton");
    }
}
