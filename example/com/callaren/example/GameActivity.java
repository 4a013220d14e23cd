/*
 * Hosts a minimal game screen that drives the SDK through the CommonMrSdk singleton. onCreate
 * makes the channel via applicationOnCreate, builds five labelled buttons, registers the logout
 * listener and calls init, whose success opens the UI login. Each button calls one SdkApi method
 * with fixed pay or role data. Every Activity lifecycle and result callback is forwarded to the
 * same SdkApi after super. Results come back through Result, which writes one line per callback
 * under TAG, the line ExampleGameRun reads back.
 */
package com.callaren.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.callaren.common.CommonMrSdk;
import com.callaren.common.api.SdkApi;
import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.MrInitEntity;
import com.callaren.sdk.entity.MrPayEntity;
import com.callaren.sdk.entity.MrRoleEntity;
import com.callaren.sdk.entity.response.ResponseLoginData;

/**
 * The example game: starts the SDK through CommonMrSdk, inits it, logs in when init succeeds,
 * hands on its lifecycle, and has one button each for pay, role create, role login, logout and exit.
 * Each callback's result goes to the log under the tag "Game".
 */
public class GameActivity extends Activity {
    /**
     * Log tag for callback results; ExampleGameRun filters the log by it.
     */
    public static final String TAG = "Game";

    /**
     * The process-wide CommonMrSdk, so every call here reaches the one channel SdkApi it made.
     */
    private final SdkApi sdk = CommonMrSdk.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the first call that carries a Context, so the channel SdkApi is made here from
        // the application context.
        sdk.applicationOnCreate(getApplicationContext());

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        addButton(layout, "支付", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sdk.pay(GameActivity.this, payEntity(), new Result<Void>("pay"));
            }
        });
        addButton(layout, "创建角色", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sdk.sendRoleCreateData(GameActivity.this, roleEntity());
            }
        });
        addButton(layout, "角色登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sdk.sendRoleLoginData(GameActivity.this, roleEntity());
            }
        });
        addButton(layout, "注销", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sdk.logOut(GameActivity.this, new Result<Void>("logout"));
            }
        });
        addButton(layout, "退出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitGame();
            }
        });
        // The LinearLayout becomes the content frame's first child, which ExampleGameRun.tap
        // relies on to find the buttons.
        setContentView(layout);

        sdk.onCreate(this);
        // The logout listener is registered before init, so it is in place before any login.
        sdk.registerLogout(this, new Result<Void>("logout listener"));
        // Login is started only from init's onSuccess; a failed init logs "init: fail" and no
        // login dialog appears.
        sdk.init(this, new MrInitEntity(), new Result<Void>("init") {
            @Override
            public void onSuccess(Void responseData) {
                // super logs "init: success" before the login starts.
                super.onSuccess(responseData);
                sdk.loginWithUI(GameActivity.this, new Result<ResponseLoginData>("login"));
            }
        });
    }

    private void addButton(LinearLayout layout, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        layout.addView(button);
    }

    private void exitGame() {
        // This is false while CommonMrSdk has no channel yet; here onCreate has already made one.
        if (sdk.hasExitGameDiaolg()) {
            sdk.showExitGameDialog(this);
        } else {
            // Without a channel exit dialog the activity just finishes.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is routed to exitGame instead of super, so it never finishes the activity directly
        // when the channel has an exit dialog.
        exitGame();
    }

    private static MrPayEntity payEntity() {
        MrPayEntity entity = new MrPayEntity();
        entity.setProductid("gold60");
        entity.setProductName("60元宝");
        // The price is a string. CommonMrSdk.pay sends it to the server with the product id, game
        // order number, server id and role id, while the names and levels reach only the channel's
        // pay.
        entity.setPrice("6");
        // Each press gets its own game order number, "game" followed by the current milliseconds.
        entity.setGameCno("game" + System.currentTimeMillis());
        entity.setServerid("1");
        entity.setServerName("一区");
        entity.setRoleid("r1");
        entity.setRolename("勇者");
        entity.setRolelevel("1");
        entity.setVipLevel("0");
        return entity;
    }

    private static MrRoleEntity roleEntity() {
        MrRoleEntity entity = new MrRoleEntity();
        entity.setServerId("1");
        entity.setServerName("一区");
        entity.setRoleid("r1");
        entity.setRoleName("勇者");
        entity.setPartyName("");
        entity.setRoleLevel("1");
        entity.setVipLevel("0");
        entity.setMoneynum("0");
        // Seconds since the epoch, e.g. 1234567 ms gives "1234".
        entity.setRoleCreateTime(String.valueOf(System.currentTimeMillis() / 1000));
        return entity;
    }

    @Override
    protected void onStart() {
        // Each lifecycle forwarder calls super first, then the SdkApi method of the same name with
        // this activity.
        super.onStart();
        sdk.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdk.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdk.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdk.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // These four calls carry no Context, so CommonMrSdk drops them while no channel exists
        // yet.
        sdk.handleIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdk.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        sdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        sdk.onConfigurationChanged(newConfig);
    }

    /**
     * Logs a callback's result.
     */
    private static class Result<T> implements MrCallback<T> {
        private final String name;

        Result(String name) {
            this.name = name;
        }

        @Override
        public void onSuccess(T responseData) {
            // A null Void result fails this instanceof and logs a plain success; login results add
            // the uid.
            if (responseData instanceof ResponseLoginData) {
                Log.i(TAG, name + ": success, uid " + ((ResponseLoginData) responseData).getUid());
            } else {
                Log.i(TAG, name + ": success");
            }
        }

        @Override
        public void onFail(MrError error) {
            // Failures log the code and the message, e.g. "pay: fail" followed by both.
            Log.i(TAG, name + ": fail " + error.getCode() + " " + error.getMsg());
        }
    }
}
