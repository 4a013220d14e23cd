package com.callaren.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.entity.MrPayEntity;

// SKELETON: signatures only, to be replaced
public class MrPayWebViewDialog extends Dialog {
    public MrPayWebViewDialog(Activity activity, MrPayEntity payEntity, MrCallback<Void> callback) {
        super(activity);
        throw new UnsupportedOperationException("skeleton");
    }
}
