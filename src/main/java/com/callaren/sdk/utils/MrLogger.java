/*
 * Sends debug and error messages to Android's log under the single tag "MrSDK".
 */
package com.callaren.sdk.utils;

import android.util.Log;

public class MrLogger {
    private static final String TAG = "MrSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
