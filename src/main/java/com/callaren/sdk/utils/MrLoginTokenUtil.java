/*
 * Stores the login token as a UTF-8 file in the app's internal files directory rather than in
 * preferences. Reading, saving and clearing all resolve the same file through tokenFile.
 */
package com.callaren.sdk.utils;

import android.content.Context;

import com.callaren.sdk.config.MrConstants;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The login token, kept in the app's files under MrConstants' login token file name.
 */
public class MrLoginTokenUtil {
    private static File tokenFile(Context context) {
        // The name is taken from MrConstants on every call, so reads and writes always agree on
        // the path.
        return new File(context.getFilesDir(), MrConstants.getLoginTokenAppSaveFileName());
    }

    /**
     * The stored token, or "" when none is stored.
     */
    public static String getToken(Context context) {
        File file = tokenFile(context);
        try {
            // An I/O error is logged and treated as no token, the same as a missing file, so
            // callers cannot tell the two apart.
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            MrLogger.e("read token failed: " + e);
            return "";
        }
    }

    public static void saveToken(Context context, String token) {
        try {
            // Files.write creates or truncates the file, so a new token replaces the old one
            // whole.
            Files.write(tokenFile(context).toPath(), token.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            MrLogger.e("save token failed: " + e);
        }
    }

    public static void clearToken(Context context) {
        // The result of delete is ignored, so clearing with no file does nothing, and getToken
        // then returns "".
        tokenFile(context).delete();
    }
}
