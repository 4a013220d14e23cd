package com.callaren.sdk.dialog;

import android.content.Context;

import com.callaren.sdk.callback.MrCallback;

// SKELETON: signatures only, to be replaced
public class MrPermissionDialog {
    public void handlePermission(Context context, MrCallback<Void> callback) {
        throw new UnsupportedOperationException("skeleton");
    }
}
