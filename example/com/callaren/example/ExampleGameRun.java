/*
 * Drives GameActivity through one whole session under Robolectric against an MrServerStub:
 * permission confirm, account register, role create and role login, pay and back, logout, exit and
 * cancel. Player steps are clicks on dialog views found by id, or on the game's buttons found by
 * their label. After each step print() reports what changed. print() keeps two fields between
 * calls, the count of Game-tag log lines already printed and the dialog last shown, so each
 * callback result and each dialog appears once. Steps whose result comes later are followed by
 * waitFor with a condition that marks them done.
 */
package com.callaren.example;

import static com.callaren.SdkTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.callaren.nuodun.R;

import mrserver.MrServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the example game under Robolectric against the server stand-in, as a player would, and
 * prints each dialog the player is shown and each callback's result:
 * mvn -q test -Dtest=ExampleGameRun
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGameRun {
    /**
     * Index of the first Game-tag log line that print() has not yet written; it only grows, so old
     * lines are never printed twice.
     */
    private int logsPrinted;
    /**
     * The dialog print() last found showing, or null; it lets print() skip a dialog that is still
     * open and report its closing only once.
     */
    private Dialog dialogPrinted;

    @Test
    public void play() {
        MrServerStub server = new MrServerStub("0", false, true);
        // The property holds whatever start() returns and is cleared in finally, even when a step
        // throws.
        System.setProperty("mr.server", server.start());
        try {
            // setup() runs onCreate through onResume, and GameActivity's onCreate already calls
            // init, so the SDK's first dialog is expected to be the latest one here.
            GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
            print();

            click(ShadowDialog.getLatestDialog(), R.id.mr_permission_dialog_confirm);
            // The login dialog is recognized by its account field, which MrLoginDialog has.
            waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.mr_login_account) != null);
            print();

            Dialog login = ShadowDialog.getLatestDialog();
            ((EditText) login.findViewById(R.id.mr_login_account)).setText("player" + System.currentTimeMillis() % 10000);
            ((EditText) login.findViewById(R.id.mr_login_pwd)).setText("secret");
            System.out.println("player registers an account in the login dialog");
            click(login, R.id.mr_btn_user_register);
            // init's result is the first Game line, so a second line is the login callback that
            // MrLoginDialog calls after the register succeeds; a failed register shows only in the
            // dialog and adds no line.
            waitFor(() -> logs().size() > 1);
            print();

            for (String button : new String[]{"创建角色", "角色登录"}) {
                // The number of role reports the server holds before the press; waiting for the
                // list to grow past it and then reading index reports gets exactly this press's
                // report, e.g. 0 before the first press prints roles.get(0).
                int reports = server.roles.size();
                System.out.println("player presses " + button);
                tap(game, button);
                waitFor(() -> server.roles.size() > reports);
                print();
                System.out.println("  server    role report " + server.roles.get(reports));
            }
            System.out.println("player presses 支付");
            tap(game, "支付");
            // CommonMrSdk.pay places the order first and opens the channel's pay only on the
            // server's answer, so this waits until the newest dialog is showing.
            waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
            print();
            System.out.println("player leaves the pay page with back");
            click(ShadowDialog.getLatestDialog(), R.id.mr_webview_back);
            print();

            // Logout goes to sdk.logOut; exit shows the channel's exit dialog when
            // hasExitGameDiaolg is true, and the next step cancels that dialog.
            for (String button : new String[]{"注销", "退出"}) {
                System.out.println("player presses " + button);
                tap(game, button);
                print();
            }
            System.out.println("player cancels the exit");
            // mr_alert_dialog_cancel is the cancel button that MrAlertDialog binds, so the exit
            // dialog is expected to be one.
            click(ShadowDialog.getLatestDialog(), R.id.mr_alert_dialog_cancel);
            print();
        } finally {
            server.stop();
            System.clearProperty("mr.server");
        }
    }

    private static List<ShadowLog.LogItem> logs() {
        return ShadowLog.getLogsForTag(GameActivity.TAG);
    }

    /**
     * Prints the callbacks' new results and the dialog the player now sees.
     */
    private void print() {
        // Runs every task posted to the main looper, so callbacks and dialogs posted there have
        // happened before the logs and dialogs are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = logs();
        for (; logsPrinted < logs.size(); logsPrinted++) {
            System.out.println("  callback  " + logs.get(logsPrinted).msg);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog is printed only when it is showing and differs from the last one printed. When
        // that one has closed and nothing new replaced it, a single "no dialog" line is printed,
        // e.g. after back on the pay page.
        if (dialog != null && dialog.isShowing() && dialog != dialogPrinted) {
            List<String> texts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), texts);
            System.out.println("  shown     " + dialog.getClass().getSimpleName() + ": " + String.join(" | ", texts).replace('\n', ' '));
        } else if (dialogPrinted != null && !dialogPrinted.isShowing()) {
            System.out.println("  shown     no dialog");
        }
        // Only a showing dialog is remembered, so after "no dialog" a later call with nothing open
        // prints nothing.
        dialogPrinted = dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void collect(View view, List<String> texts) {
        // An invisible or gone view is skipped together with all its children, e.g. a cancel
        // button hidden by isHideCancelButton.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Empty text falls back to the hint, so an empty EditText shows what it asks for.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        } else if (view instanceof WebView) {
            texts.add("page " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void click(Dialog dialog, int id) {
        // Throws NullPointerException when the dialog has no view with this id.
        dialog.findViewById(id).performClick();
    }

    private static void tap(GameActivity game, String text) {
        // The content frame's first child is the LinearLayout that GameActivity set as content;
        // every child in it is a Button, so the cast to TextView holds.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            // Every button whose label matches is clicked; when no label matches, nothing is
            // clicked.
            if (text.equals(((TextView) buttons.getChildAt(i)).getText().toString())) {
                buttons.getChildAt(i).performClick();
            }
        }
    }
}
