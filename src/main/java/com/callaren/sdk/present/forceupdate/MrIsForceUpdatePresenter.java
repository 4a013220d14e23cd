package com.callaren.sdk.present.forceupdate;

import android.app.Activity;

import com.callaren.sdk.callback.MrCallback;

// SKELETON: signatures only, to be replaced
public class MrIsForceUpdatePresenter {
    public MrIsForceUpdatePresenter(Activity activity, MrCallback<Boolean> callback) {
        throw new UnsupportedOperationException("skeleton");
    }

    public void doIsneedUpdate() {
        throw new UnsupportedOperationException("skeleton");
    }
}
