package com.callaren.sdk.handler;

import android.app.Dialog;

// SKELETON: signatures only, to be replaced
public class DialogManager {
    public static DialogManager getInstance() {
        throw new UnsupportedOperationException("skeleton");
    }

    public void addDialog(Dialog dialog) {
        throw new UnsupportedOperationException("skeleton");
    }

    public void showDialogs() {
        throw new UnsupportedOperationException("skeleton");
    }
}
