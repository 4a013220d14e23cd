/*
 * Builds a themed two-button prompt from the mr_alert_dialog layout. Callers fill in the title,
 * the text and both buttons before showing it. Clicks go only to the listener passed in; the
 * dialog does not close itself.
 */
package com.callaren.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.callaren.nuodun.R;

/**
 * A title, a text and a confirm and a cancel button; each button calls its listener with the
 * dialog, which the listener dismisses itself.
 */
public class MrAlertDialog extends Dialog {
    public interface OnClickListener {
        void onClick(MrAlertDialog dialog);
    }

    private final TextView titleView;
    private final TextView contentView;
    private final Button submitButton;
    private final Button cancelButton;

    public MrAlertDialog(Activity activity) {
        super(activity, R.style.mr_alert_dialog_style);
        // The layout is set before the views are looked up, because the lookups need it.
        setContentView(R.layout.mr_alert_dialog);
        titleView = findViewById(R.id.mr_alert_dialog_title);
        contentView = findViewById(R.id.mr_alert_dialog_content);
        submitButton = findViewById(R.id.mr_alert_dialog_submit);
        cancelButton = findViewById(R.id.mr_alert_dialog_cancel);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes into the layout's title view rather than the window title.
        titleView.setText(title);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setConfirmButton(String text, OnClickListener listener) {
        setButton(submitButton, text, listener);
    }

    public void setCancelButton(String text, OnClickListener listener) {
        setButton(cancelButton, text, listener);
    }

    public void isHideCancelButton(boolean hide) {
        // GONE also removes the space the button took in the layout.
        cancelButton.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    private void setButton(Button button, String text, final OnClickListener listener) {
        button.setText(text);
        // The listener is called on every click and the dialog is not dismissed. A null listener
        // throws only when the button is clicked, and a button never set has no listener and does
        // nothing.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(MrAlertDialog.this);
            }
        });
    }
}
