/*
 * Logs in as a guest by posting the user type, a device id and the game id to the register URL.
 * LoginCallback saves the answer and passes it on. The device id is read from a file in the app's
 * files directory, or made and written on first use, so later launches send the same id.
 */
package com.callaren.sdk.handler;

import android.app.Activity;
import android.content.Context;

import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.response.ResponseLoginData;
import com.callaren.sdk.net.MrHttp;
import com.callaren.sdk.utils.MetadataHelper;
import com.callaren.sdk.utils.MrLogger;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Guest login: the server keeps one guest account per device id.
 */
public class GuestLoginHandler {
    public static void login(final Activity activity, final MrCallback<ResponseLoginData> callback) {
        Map<String, String> params = new HashMap<>();
        params.put(MrConstants._USERTYPE, "guest");
        params.put(MrConstants._DEVICE_ID, getDeviceId(activity));
        params.put(MrConstants._GAME_ID, MetadataHelper.getMrGameId(activity));
        MrHttp.post(MrConstants.REGISTER_URL, params, new LoginCallback(activity, callback));
    }

    /**
     * The device id is a UUID made on first use and kept in the app's files.
     */
    private static String getDeviceId(Context context) {
        // The file sits in internal app storage, so clearing app data or reinstalling produces a
        // new id.
        File file = new File(context.getFilesDir(), MrConstants.getDeviceIdAppSaveFileName());
        try {
            if (file.exists()) {
                // Read back as the whole file content, with nothing trimmed.
                return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            }
            String deviceId = UUID.randomUUID().toString();
            Files.write(file.toPath(), deviceId.getBytes(StandardCharsets.UTF_8));
            return deviceId;
        } catch (IOException e) {
            MrLogger.e("device id failed: " + e);
            // On an IO failure the request still goes out, with an empty device id.
            return "";
        }
    }
}
