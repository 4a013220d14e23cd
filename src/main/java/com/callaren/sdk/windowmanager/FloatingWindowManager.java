package com.callaren.sdk.windowmanager;

import android.app.Activity;

// SKELETON: signatures only, to be replaced
public class FloatingWindowManager {
    public static void e(Activity activity) {
        throw new UnsupportedOperationException("skeleton");
    }

    public static void a(boolean show) {
        throw new UnsupportedOperationException("skeleton");
    }
}
