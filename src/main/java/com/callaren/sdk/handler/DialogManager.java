/*
 * Keeps one queue of dialogs and shows them one at a time. addDialog enqueues and calls
 * showDialogs, which polls the head only when no dialog is showing, and each shown dialog's
 * dismiss listener calls showDialogs again to move on. For example, add A then B: A shows and B
 * waits, and dismissing A shows B.
 */
package com.callaren.sdk.handler;

import android.app.Dialog;
import android.content.DialogInterface;

import java.util.LinkedList;

/**
 * A queue of dialogs shown one after another, never two at once. The manager takes over each
 * queued dialog's OnDismissListener to show the next one. Used on the main thread only.
 */
public class DialogManager {
    private static DialogManager instance;
    private final LinkedList<Dialog> dialogs = new LinkedList<>();
    private Dialog current;

    public static DialogManager getInstance() {
        // Created on first call, without synchronization.
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    /**
     * Shows the dialog at once when none is showing, else queues it.
     */
    public void addDialog(Dialog dialog) {
        dialogs.add(dialog);
        showDialogs();
    }

    /**
     * Shows the head of the queue when no dialog is showing.
     */
    public void showDialogs() {
        // While one dialog is showing, the new one waits in the queue until that dialog's dismiss
        // listener runs.
        if (current != null && current.isShowing()) {
            return;
        }
        current = dialogs.poll();
        // An empty queue leaves current null, so the next addDialog shows at once.
        if (current == null) {
            return;
        }
        current.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showDialogs();
            }
        });
        current.show();
    }
}
