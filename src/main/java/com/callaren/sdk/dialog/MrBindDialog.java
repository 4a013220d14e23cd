package com.callaren.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.entity.response.ResponseBindData;

// SKELETON: signatures only, to be replaced
public class MrBindDialog extends Dialog {
    public MrBindDialog(Activity activity, MrCallback<ResponseBindData> callback) {
        super(activity);
        throw new UnsupportedOperationException("skeleton");
    }

    public void setEditPasswordGone() {
        throw new UnsupportedOperationException("skeleton");
    }
}
