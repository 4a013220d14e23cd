/*
 * Checks the SDK's two runtime permissions and, when any is missing, shows an explainer dialog
 * before asking the system for them. handlePermission reports success at once when all are
 * granted. Otherwise confirm requests only the missing ones and reports success, and cancel
 * reports CANCEL_ERROR. On the confirm path the context is cast to Activity, so it must be one.
 */
package com.callaren.sdk.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.view.View;

import com.callaren.nuodun.R;
import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.config.MrConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Explains the dangerous permissions the SDK declares before asking for them.
 */
public class MrPermissionDialog {
    /**
     * Request code handed to requestPermissions and seen again in the activity's permission
     * result.
     */
    private static final int REQUEST_CODE = 1;
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public void handlePermission(final Context context, final MrCallback<Void> callback) {
        final List<String> denied = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            // Passing this process's pid and uid tests the app's own grant.
            if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.onSuccess(null);
            return;
        }
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.mr_permission_dialog);
        // Not cancelable, so the back key cannot close it and it ends only through one of the two
        // buttons.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.mr_permission_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ((Activity) context).requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
                // Success is reported as soon as the system request is made, without waiting for
                // the user's answer.
                callback.onSuccess(null);
            }
        });
        dialog.findViewById(R.id.mr_permission_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onFail(MrConstants.CANCEL_ERROR);
            }
        });
        dialog.show();
    }
}
