/*
 * Robolectric tests of MrGameSdk's login flows against a local MrServerStub: account login through
 * the login dialog, token login without it, guest login, the forced-update dialog and the
 * bind-phone dialog. Each test starts its own server with the minimum version it needs and points
 * "mr.server" at it; tearDown stops the server and clears the cached user id and DialogManager.
 * The tests drive dialogs through their views with type, click and warning. The callback helper
 * stores successes in an AtomicReference and turns any failure into an AssertionError, so a test
 * waits for the reference to become non-null.
 */
package com.callaren.sdk;

import static com.callaren.SdkTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.callaren.common.impl.mrgame.MrGameSdk;
import com.callaren.SdkTestSupport;
import com.callaren.nuodun.R;
import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.dialog.MrBindDialog;
import com.callaren.sdk.dialog.MrLoginDialog;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.response.ResponseBindData;
import com.callaren.sdk.entity.response.ResponseLoginData;
import com.callaren.sdk.handler.DataCacheHandler;
import com.callaren.sdk.utils.MrLoginTokenUtil;
import com.callaren.sdk.utils.SharedPreferenceUtil;

import mrserver.MrServerStub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class MrLoginTest {
    /**
     * JUnit makes a new test instance for every test, so each test gets a fresh activity and
     * MrGameSdk.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final MrGameSdk sdk = new MrGameSdk();
    private MrServerStub server;

    private void startServer(String minAppVersion) {
        server = new MrServerStub(minAppVersion, false, false);
        System.setProperty("mr.server", server.start());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("mr.server");
        // The cached user id and DialogManager are static, so they are cleared here or the next
        // test would see this test's state.
        DataCacheHandler.setUserid(null);
        SdkTestSupport.resetDialogManager();
    }

    @Test
    public void accountLoginFromTheDialogThenByToken() {
        startServer("0");
        AtomicReference<ResponseLoginData> result = new AtomicReference<>();
        // With no stored token, loginWithUI shows MrLoginDialog synchronously, so the latest
        // dialog can be read right away.
        sdk.loginWithUI(activity, callback(result));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MrLoginDialog);

        // empty fields are refused before anything is sent
        click(dialog, R.id.mr_go_login);
        // The field check runs on click without the server, so the warning text is set at once and
        // no waitFor is needed.
        assertEquals(activity.getString(R.string.r2_err_account_empty), warning(dialog));
        type(dialog, R.id.mr_login_account, "player1");
        // Register checks the password as well, so an account with an empty password shows the
        // password warning.
        click(dialog, R.id.mr_btn_user_register);
        assertEquals(activity.getString(R.string.r2_err_password_empty), warning(dialog));

        // a new player registers from the dialog
        type(dialog, R.id.mr_login_pwd, "secret");
        // Registering also logs the player in: the caller gets login data and the dialog closes.
        click(dialog, R.id.mr_btn_user_register);
        waitFor(() -> result.get() != null);
        String uid = result.get().getUid();
        assertFalse(dialog.isShowing());
        // Logging out makes the next loginWithUI show the dialog again instead of logging in with
        // the stored token.
        sdk.logOut(activity, callback(new AtomicReference<>()));

        // a wrong password keeps the dialog open and the caller uncalled
        result.set(null);
        sdk.loginWithUI(activity, callback(result));
        Dialog login = ShadowDialog.getLatestDialog();
        type(login, R.id.mr_login_account, "player1");
        type(login, R.id.mr_login_pwd, "wrong");
        click(login, R.id.mr_go_login);
        // A rejected password puts the answer's message in the warning view; waiting for that text
        // is how the test knows the answer came back.
        waitFor(() -> !warning(login).isEmpty());
        assertTrue(login.isShowing());
        // The callback throws on onFail, so reaching this line also shows that the wrong password
        // stayed inside the dialog and was never reported to the caller.
        assertNull(result.get());

        type(login, R.id.mr_login_pwd, "secret");
        click(login, R.id.mr_go_login);
        waitFor(() -> result.get() != null);
        assertEquals(uid, result.get().getUid());
        // A successful login writes both the token file and the user id preference.
        assertEquals(result.get().getToken(), MrLoginTokenUtil.getToken(activity));
        assertEquals(uid, SharedPreferenceUtil.getUserid(activity));

        // the stored token logs in again without the dialog
        String token = result.get().getToken();
        result.set(null);
        sdk.loginWithUI(activity, callback(result));
        waitFor(() -> result.get() != null);
        assertEquals(uid, result.get().getUid());
        // The latest dialog is still the earlier one, so no new login dialog was shown.
        assertSame(login, ShadowDialog.getLatestDialog());
        // Token login returns a new token, which replaces the stored one.
        assertFalse(token.equals(MrLoginTokenUtil.getToken(activity)));
    }

    @Test
    public void guestLoginTwiceGivesTheSameUid() {
        startServer("0");
        AtomicReference<ResponseLoginData> first = new AtomicReference<>();
        AtomicReference<ResponseLoginData> second = new AtomicReference<>();
        sdk.loginByGuest(activity, callback(first));
        waitFor(() -> first.get() != null);
        sdk.loginByGuest(activity, callback(second));
        waitFor(() -> second.get() != null);
        assertFalse(first.get().getUid().isEmpty());
        // Two guest logins on one device give the same uid, and the second token is the one
        // stored.
        assertEquals(first.get().getUid(), second.get().getUid());
        assertEquals(second.get().getToken(), MrLoginTokenUtil.getToken(activity));
    }

    @Test
    public void forcedUpdateShowsTheUpdateDialogAndLeavesTheCallerUncalled() {
        // The server is started with "99.0" where the other tests use "0"; this test expects the
        // forced-update dialog.
        startServer("99.0");
        AtomicReference<ResponseLoginData> result = new AtomicReference<>();
        // A guest login first stores a token, so the later loginWithUI does not stop at the login
        // dialog.
        sdk.loginByGuest(activity, callback(result));
        waitFor(() -> result.get() != null);

        result.set(null);
        sdk.loginWithUI(activity, callback(result));
        // The update dialog goes through DialogManager's queue, so the test waits until it is
        // actually showing and not only created.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        click(update, R.id.update_downOrpause_tv);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The button starts a VIEW intent for the URL taken from the server's answer.
        assertTrue(intent.getDataString().endsWith("/update/latest.apk"));
        // Under a forced update the login callback is never called.
        assertNull(result.get());
    }

    @Test
    public void bindPromptAfterLoginAndBindPhoneWithTheSentCode() {
        startServer("0");
        // Sets the switch directly, as an init answer with "bindwarn" set to 1 would.
        SharedPreferenceUtil.setBindWarn(activity, true);
        AtomicReference<ResponseLoginData> result = new AtomicReference<>();
        sdk.loginByGuest(activity, callback(result));
        waitFor(() -> result.get() != null);

        // an account without a phone gets the bind prompt after login
        result.set(null);
        sdk.loginWithUI(activity, callback(result));
        waitFor(() -> result.get() != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The prompt shows after the caller already has its login answer, for an account with no
        // phone bound.
        assertTrue(prompt instanceof MrBindDialog && prompt.isShowing());
        // Skip only closes the prompt.
        click(prompt, R.id.mr_bind_skip_btn);
        assertFalse(prompt.isShowing());

        AtomicReference<ResponseBindData> bound = new AtomicReference<>();
        sdk.bindPhone(activity, callback(bound));
        Dialog bind = ShadowDialog.getLatestDialog();
        // bindPhone opens a new MrBindDialog, not the earlier prompt.
        assertTrue(bind instanceof MrBindDialog && bind != prompt);
        click(bind, R.id.mr_bind_confirm_btn);
        assertEquals(activity.getString(R.string.r2_err_phone_empty), warning(bind));
        type(bind, R.id.r2_bind_phone_et, "13800000000");
        click(bind, R.id.mr_bind_confirm_btn);
        // Confirm checks the fields in order, first an empty phone and then an empty code, both
        // before any request.
        assertEquals(activity.getString(R.string.r2_err_code_empty), warning(bind));

        click(bind, R.id.r2_et_code_btn);
        // Requesting a code makes the server record the code sent to that number; the test reads
        // it back from there.
        waitFor(() -> server.sentCode("13800000000") != null);
        type(bind, R.id.r2_bind_code_et, server.sentCode("13800000000"));
        click(bind, R.id.mr_bind_confirm_btn);
        waitFor(() -> bound.get() != null);
        // The bind answer carries the bound phone, and the dialog closes.
        assertEquals("13800000000", bound.get().getPhone());
        assertFalse(bind.isShowing());
    }

    private static <T> MrCallback<T> callback(AtomicReference<T> result) {
        return new MrCallback<T>() {
            @Override
            public void onSuccess(T data) {
                result.set(data);
            }

            @Override
            public void onFail(MrError error) {
                // Throwing makes an unexpected failure fail the test at once instead of leaving
                // the reference null until waitFor times out.
                throw new AssertionError(error.getMsg());
            }
        };
    }

    private static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    /**
     * Every dialog tested here shows its messages in the view with id r2_et_warning_tv.
     */
    private static String warning(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.r2_et_warning_tv)).getText().toString();
    }
}
