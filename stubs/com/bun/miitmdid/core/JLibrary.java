package com.bun.miitmdid.core;

import android.content.Context;

// SKELETON: signatures only, to be replaced
public class JLibrary {
    public static void InitEntry(Context context) {
        throw new UnsupportedOperationException("skeleton");
    }
}
