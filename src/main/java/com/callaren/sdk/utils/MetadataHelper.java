/*
 * Reads settings from the application's manifest meta-data bundle. Every getter goes through
 * getString, which turns an absent bundle, an absent key or an unknown package into an empty
 * string, so callers never get null and must treat "" as unset.
 */
package com.callaren.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the meta-data that the game declares in its manifest's application element.
 */
public class MetadataHelper {
    public static final String MR_GAME_ID = "MR_GAME_ID";
    public static final String MR_MSA_SDK_ENABLE = "MR_MSA_SDK_ENABLE";
    /** Class name of the channel's SdkApi; MrGameSdk when absent. */
    public static final String MR_CHANNEL_SDK = "MR_CHANNEL_SDK";

    public static String getMrGameId(Context context) {
        return getString(context, MR_GAME_ID);
    }

    public static boolean isMsaSdkEnable(Context context) {
        // parseBoolean is true only for "true" in any case, so an absent key gives false; a
        // boolean value stored with putBoolean becomes "true" through String.valueOf and is
        // accepted.
        return Boolean.parseBoolean(getString(context, MR_MSA_SDK_ENABLE));
    }

    public static String getChannelSdk(Context context) {
        return getString(context, MR_CHANNEL_SDK);
    }

    private static String getString(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // metaData is null when the application declares no meta-data at all.
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
