/*
 * Small helpers for the app's label, its version name and ending the game's process.
 */
package com.callaren.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public class MrAppUtil {
    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest sets none, so "" is returned instead;
            // MrIsForceUpdatePresenter sends this value as the app version.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Finishes the activity and ends the game's process.
     */
    public static void exitGameProcess(Activity activity) {
        activity.finish();
        // killProcess on myPid ends this process at once, so no code after this call and no
        // pending callbacks run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
