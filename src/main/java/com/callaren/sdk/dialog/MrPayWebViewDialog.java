/*
 * Shows a full-screen web pay page for one order and turns the page's JavaScript calls into a
 * single result on the game's callback. onCreate builds the page URL from the game id, the stored
 * user id and the order fields, then loads it in a WebView that exposes a PayJsInterface. The
 * page's calls arrive off the main thread and go through finish, which moves to the main thread,
 * dismisses the dialog and reports success or a pay error. Cancelling through the back key or the
 * back view reports CANCEL_ERROR through the cancel listener instead.
 */
package com.callaren.sdk.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.callaren.nuodun.R;
import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.MrPayEntity;
import com.callaren.sdk.net.MrHttp;
import com.callaren.sdk.utils.MetadataHelper;
import com.callaren.sdk.utils.SharedPreferenceUtil;

/**
 * The pay page. Only the page reports the result, through the JavaScript object JS_NAME; back
 * cancels.
 */
public class MrPayWebViewDialog extends Dialog {
    private static final String JS_NAME = "MrPay";

    private final Activity activity;
    private final MrPayEntity payEntity;
    private final MrCallback<Void> callback;
    /**
     * Main-looper handler, so finish can touch the dialog and the callback even though the
     * JavaScript bridge calls it from another thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MrPayWebViewDialog(Activity activity, MrPayEntity payEntity, MrCallback<Void> callback) {
        super(activity);
        this.activity = activity;
        this.payEntity = payEntity;
        this.callback = callback;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mr_webview_page);
        // Set after setContentView so the window fills the screen instead of wrapping the layout.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Touches outside the page do not cancel it, so the page ends only through the back key,
        // the back view or a page result.
        setCanceledOnTouchOutside(false);
        // cancel() runs this listener but the dismiss() in finish does not, so a page result never
        // also reports CANCEL_ERROR here.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callback.onFail(MrConstants.CANCEL_ERROR);
            }
        });
        findViewById(R.id.mr_webview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        WebView webView = findViewById(R.id.mr_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The page reaches PayJsInterface as the global object named by JS_NAME; this needs
        // JavaScript enabled, as set above.
        webView.addJavascriptInterface(new PayJsInterface(), JS_NAME);
        // MrHttp.url lets the mr.server property redirect the pay domain; of the order, only the
        // product id, price, game order field, server id and role id go into the query.
        Uri uri = Uri.parse(MrHttp.url(MrConstants.WEB_PAY_DOMAIN)).buildUpon()
                .appendQueryParameter(MrConstants._GAME_ID, MetadataHelper.getMrGameId(activity))
                .appendQueryParameter(MrConstants._UID, SharedPreferenceUtil.getUserid(activity))
                .appendQueryParameter(MrConstants._PRODUCT_ID, payEntity.getProductid())
                .appendQueryParameter(MrConstants.PRODUCT_PRICE, payEntity.getPrice())
                .appendQueryParameter(MrConstants._GAME_CNO, payEntity.getGameCno())
                .appendQueryParameter(MrConstants._SERVER_ID, payEntity.getServerid())
                .appendQueryParameter(MrConstants._ROLE_ID, payEntity.getRoleid())
                .build();
        webView.loadUrl(uri.toString());
    }

    /**
     * Closes the page and reports once, on the main thread; a result after the page is closed is
     * dropped.
     */
    private void finish(final MrError error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A second report, or one after a cancel, finds the dialog already gone and is
                // dropped, so the callback fires at most once per showing.
                if (!isShowing()) {
                    return;
                }
                // The dialog is closed before the game's callback runs.
                dismiss();
                if (error == null) {
                    callback.onSuccess(null);
                } else {
                    callback.onFail(error);
                }
            }
        });
    }

    /**
     * What the pay page calls; the WebView calls it on its own thread.
     */
    public class PayJsInterface {
        @JavascriptInterface
        public void paySuccess() {
            finish(null);
        }

        /**
         * msg comes from the page as given and becomes the message of an MrError with code
         * E_PAY_ERROR.
         */
        @JavascriptInterface
        public void payFail(String msg) {
            finish(new MrError(MrConstants.E_PAY_ERROR, msg));
        }
    }
}
