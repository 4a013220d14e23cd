/*
 * Builds the init request form from the game id, SDK version, package name and app version name;
 * MrInitModel posts it.
 */
package com.callaren.sdk.entity.request;

import android.content.Context;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.utils.MetadataHelper;
import com.callaren.sdk.utils.MrAppUtil;

import java.util.HashMap;

/**
 * The init request's fields.
 */
public class RequestInitData extends HashMap<String, String> {
    public RequestInitData(Context context) {
        // A null from a helper goes out as an empty value, since MrHttp.encode turns null into an
        // empty string.
        put(MrConstants._GAME_ID, MetadataHelper.getMrGameId(context));
        put(MrConstants._SDK_VERSION, MrConstants.SDK_VERSION);
        put(MrConstants._PACKAGE_NAME, context.getPackageName());
        put(MrConstants._APP_VERSION, MrAppUtil.getVersionName(context));
    }
}
