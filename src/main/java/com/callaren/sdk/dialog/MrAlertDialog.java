package com.callaren.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;

// SKELETON: signatures only, to be replaced
public class MrAlertDialog extends Dialog {
    public interface OnClickListener {
        void onClick(MrAlertDialog dialog);
    }

    public MrAlertDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void setTitle(CharSequence title) {
        throw new UnsupportedOperationException("skeleton");
    }

    public void setContent(String content) {
        throw new UnsupportedOperationException("skeleton");
    }

    public void setConfirmButton(String text, OnClickListener listener) {
        throw new UnsupportedOperationException("skeleton");
    }

    public void setCancelButton(String text, OnClickListener listener) {
        throw new UnsupportedOperationException("skeleton");
    }

    public void isHideCancelButton(boolean hide) {
        throw new UnsupportedOperationException("skeleton");
    }
}
