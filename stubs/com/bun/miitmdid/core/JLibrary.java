package com.bun.miitmdid.core;

import android.content.Context;

/**
 * Stand-in for the entry class of the device-identifier (MSA) SDK, which the registries do not
 * serve and which reads a device: InitEntry records that it was started and with which context.
 */
public class JLibrary {
    private static Context startedContext;

    public static void InitEntry(Context context) {
        startedContext = context;
    }

    /**
     * The context the SDK was last started with, or null when it was never started.
     */
    public static Context getStartedContext() {
        return startedContext;
    }
}
