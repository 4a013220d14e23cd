/*
 * Collects a phone number, an SMS code and, unless hidden, a password, and talks to the server in
 * two steps. The code button posts the phone to CODE_URL, and the confirm button posts the login
 * token, phone, code and password to BIND_PHONE_URL. Input and server errors land in the warning
 * view and the dialog stays open. Only a successful bind dismisses it and passes the bound phone
 * to the callback. Skip dismisses with no callback at all.
 */
package com.callaren.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.callaren.nuodun.R;
import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.response.ResponseBindData;
import com.callaren.sdk.net.MrHttp;
import com.callaren.sdk.utils.MrLoginTokenUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds a phone to the logged-in account with an SMS code. The callback may be null.
 */
public class MrBindDialog extends Dialog {
    private final Activity activity;
    private final MrCallback<ResponseBindData> callback;
    private final EditText phoneEt;
    private final EditText codeEt;
    private final EditText pwdEt;
    private final TextView warningTv;

    public MrBindDialog(Activity activity, MrCallback<ResponseBindData> callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
        // requestWindowFeature has to come before setContentView, which in turn has to come before
        // the view lookups.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mr_bind_warn);
        phoneEt = findViewById(R.id.r2_bind_phone_et);
        codeEt = findViewById(R.id.r2_bind_code_et);
        pwdEt = findViewById(R.id.r2_bind_pwd_et);
        warningTv = findViewById(R.id.r2_et_warning_tv);
        findViewById(R.id.r2_et_code_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        findViewById(R.id.mr_bind_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bind();
            }
        });
        findViewById(R.id.mr_bind_skip_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setEditPasswordGone() {
        // With the field gone, bind() leaves the password out of the request.
        pwdEt.setVisibility(View.GONE);
    }

    private void sendCode() {
        // Trimmed, so a phone of only spaces counts as empty.
        String phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            warningTv.setText(R.string.r2_err_phone_empty);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(MrConstants._PHONE, phone);
        MrHttp.post(MrConstants.CODE_URL, params, new MrCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // Success clears any earlier warning; the code itself is not seen here.
                warningTv.setText("");
            }

            @Override
            public void onFail(MrError error) {
                warningTv.setText(error.getMsg());
            }
        });
    }

    private void bind() {
        String phone = phoneEt.getText().toString().trim();
        String code = codeEt.getText().toString().trim();
        // The phone is checked before the code, so with both empty only the phone message shows.
        if (TextUtils.isEmpty(phone)) {
            warningTv.setText(R.string.r2_err_phone_empty);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            warningTv.setText(R.string.r2_err_code_empty);
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The token comes from MrLoginTokenUtil for this activity, tying the bind to the current
        // login.
        params.put(MrConstants._TOKEN, MrLoginTokenUtil.getToken(activity));
        params.put(MrConstants._PHONE, phone);
        params.put(MrConstants._CODE, code);
        // The password is not trimmed and is sent only while its field is visible.
        if (pwdEt.getVisibility() == View.VISIBLE) {
            params.put(MrConstants._PASSWORD, pwdEt.getText().toString());
        }
        MrHttp.post(MrConstants.BIND_PHONE_URL, params, new MrCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                ResponseBindData bindData = new ResponseBindData();
                // The phone is taken from the server's answer, not the typed field; a missing key
                // gives an empty string.
                bindData.setPhone(data.optString(MrConstants._PHONE));
                // Dismissed before the callback, so the callback runs with the dialog already
                // closed.
                dismiss();
                if (callback != null) {
                    callback.onSuccess(bindData);
                }
            }

            @Override
            public void onFail(MrError error) {
                warningTv.setText(error.getMsg());
            }
        });
    }
}
