/*
 * Both buttons run submit with the same account, password and game id and differ only in the URL,
 * LOGIN_URL or REGISTER_URL, so registering also logs the player in. On success the answer is
 * parsed and saved, the dialog is closed, and then the callback is called.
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
import com.callaren.sdk.entity.response.ResponseLoginData;
import com.callaren.sdk.net.MrHttp;
import com.callaren.sdk.utils.MetadataHelper;
import com.callaren.sdk.utils.SharedPreferenceUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Account login and register. Errors show in the dialog, which stays open; the callback hears
 * only of a successful login.
 */
public class MrLoginDialog extends Dialog {
    private final Activity activity;
    private final MrCallback<ResponseLoginData> callback;
    private final EditText accountEt;
    private final EditText pwdEt;
    private final TextView warningTv;

    public MrLoginDialog(Activity activity, MrCallback<ResponseLoginData> callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mr_login_layout);
        accountEt = findViewById(R.id.mr_login_account);
        pwdEt = findViewById(R.id.mr_login_pwd);
        warningTv = findViewById(R.id.r2_et_warning_tv);
        findViewById(R.id.mr_go_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(MrConstants.LOGIN_URL);
            }
        });
        findViewById(R.id.mr_btn_user_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(MrConstants.REGISTER_URL);
            }
        });
    }

    private void submit(String url) {
        String account = accountEt.getText().toString().trim();
        // The account is trimmed, but the password is sent as typed, spaces included.
        String pwd = pwdEt.getText().toString();
        // The account is checked first, so with both fields empty only the account message shows.
        if (TextUtils.isEmpty(account)) {
            warningTv.setText(R.string.r2_err_account_empty);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            warningTv.setText(R.string.r2_err_password_empty);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(MrConstants._USERNAME, account);
        params.put(MrConstants._PASSWORD, pwd);
        // The game id comes from the app meta-data, the same value CommonMrSdk.pay sends.
        params.put(MrConstants._GAME_ID, MetadataHelper.getMrGameId(activity));
        MrHttp.post(url, params, new MrCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                ResponseLoginData loginData = new ResponseLoginData(data);
                // Saved before the callback, so work the callback starts finds this login already
                // stored.
                SharedPreferenceUtil.saveLoginData(activity, loginData);
                dismiss();
                // callback is called without a null check, so it must not be null, unlike
                // MrBindDialog's.
                callback.onSuccess(loginData);
            }

            @Override
            public void onFail(MrError error) {
                // The dialog stays open for another try.
                warningTv.setText(error.getMsg());
            }
        });
    }
}
