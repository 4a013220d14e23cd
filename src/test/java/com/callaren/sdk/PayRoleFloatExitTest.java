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
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.callaren.common.impl.mrgame.MrGameSdk;
import com.callaren.nuodun.R;
import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.MrPayEntity;
import com.callaren.sdk.entity.MrRoleEntity;
import com.callaren.sdk.entity.response.ResponseLoginData;
import com.callaren.sdk.handler.DataCacheHandler;
import com.callaren.sdk.handler.MrUserInfoDbHelper;
import com.callaren.sdk.utils.SharedPreferenceUtil;
import com.callaren.sdk.windowmanager.FloatingWindowManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.Map;

import mrserver.MrServerStub;

@RunWith(RobolectricTestRunner.class)
public class PayRoleFloatExitTest {
    private final MrGameSdk sdk = new MrGameSdk();
    private MrServerStub server;
    private Activity activity;

    @Before
    public void setUp() {
        server = new MrServerStub("1.0", false, false);
        System.setProperty("mr.server", server.start());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResponseLoginData login = new ResponseLoginData();
        login.setUid("42");
        login.setToken("t42");
        SharedPreferenceUtil.saveLoginData(activity, login);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("mr.server");
        DataCacheHandler.setFloatOpen(false);
        DataCacheHandler.setRoleEntity(null);
    }

    @Test
    public void payPageGetsOrderAndOnlyItsBridgeReportsPaid() throws Exception {
        Result result = new Result();
        sdk.pay(activity, order(), result);
        Dialog page = ShadowDialog.getLatestDialog();
        WebView webView = page.findViewById(R.id.mr_webview);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(System.getProperty("mr.server") + "/?"));
        Uri uri = Uri.parse(url);
        String[][] fields = {{"gameid", "1001"}, {"uid", "42"}, {"productid", "p1"}, {"price", "6"},
                {"gamecno", "g1"}, {"serverid", "s1"}, {"roleid", "r1"}};
        for (String[] field : fields) {
            assertEquals(field[0], field[1], uri.getQueryParameter(field[0]));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, result.calls);

        callBridge(webView, "paySuccess");
        waitFor(() -> result.calls > 0);
        assertTrue(result.paid && result.onMain);
        assertFalse(page.isShowing());
    }

    @Test
    public void payFailsThroughBridgeBackCancelsInvalidOrderOpensNothing() throws Exception {
        Result failed = new Result();
        sdk.pay(activity, order(), failed);
        callBridge(ShadowDialog.getLatestDialog().findViewById(R.id.mr_webview), "payFail", "no money");
        waitFor(() -> failed.calls > 0);
        assertEquals(MrConstants.E_PAY_ERROR, failed.error.getCode());

        Result cancelled = new Result();
        sdk.pay(activity, order(), cancelled);
        Dialog page = ShadowDialog.getLatestDialog();
        page.findViewById(R.id.mr_webview_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(MrConstants.CANCEL_ERROR, cancelled.error);
        assertFalse(page.isShowing());
        callBridge(page.findViewById(R.id.mr_webview), "paySuccess");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cancelled.calls);

        Result invalid = new Result();
        MrPayEntity noRole = order();
        noRole.setRoleid("");
        sdk.pay(activity, noRole, invalid);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(page, ShadowDialog.getLatestDialog());
        assertEquals(0, invalid.calls);
    }

    @Test
    public void roleReportsReachServerAndDatabase() {
        sdk.sendRoleCreateData(activity, role("r1", "7"));
        waitFor(() -> server.roles.size() == 1);
        Map<String, String> sent = server.roles.get(0);
        assertEquals("create|42|1001|s1|r1|name-r1|10", sent.get("type") + "|" + sent.get("uid") + "|"
                + sent.get("gameid") + "|" + sent.get("serverid") + "|" + sent.get("roleid") + "|"
                + sent.get("rolename") + "|" + sent.get("rolelevel"));

        sdk.sendRoleLoginData(activity, role("r2", "7"));
        waitFor(() -> server.roles.size() == 2);
        assertEquals("login", server.roles.get(1).get("type"));
        StringBuilder rows = new StringBuilder();
        try (MrUserInfoDbHelper helper = new MrUserInfoDbHelper(activity);
             Cursor cursor = helper.getReadableDatabase().rawQuery(
                     "SELECT type, userid, roleid, roleName, roleLevel FROM mr_role ORDER BY _id", null)) {
            while (cursor.moveToNext()) {
                rows.append(cursor.getString(0)).append(',').append(cursor.getString(1)).append(',')
                        .append(cursor.getString(2)).append(',').append(cursor.getString(3)).append(',')
                        .append(cursor.getString(4)).append(';');
            }
        }
        assertEquals("create,42,r1,name-r1,10;login,7,r2,name-r2,10;", rows.toString());
    }

    @Test
    public void floatViewShowsOnlyWhileFloatOpen() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int before = decor.getChildCount();
        sdk.showFloatingWindow(activity);
        assertEquals(before, decor.getChildCount());

        DataCacheHandler.setFloatOpen(true);
        sdk.showFloatingWindow(activity);
        sdk.showFloatingWindow(activity);
        assertEquals(before + 1, decor.getChildCount());
        assertTrue(decor.getChildAt(before).isShown());
        FloatingWindowManager.setSmallViewVisible(false);
        assertFalse(decor.getChildAt(before).isShown());
    }

    @Test
    public void exitDialogConfirmEndsProcessCancelOnlyCloses() {
        sdk.showExitGameDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.mr_alert_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing() || ShadowProcess.wasKilled(Process.myPid()));

        sdk.showExitGameDialog(activity);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.mr_alert_dialog_submit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing() && ShadowProcess.wasKilled(Process.myPid()));
    }

    private static MrPayEntity order() {
        MrPayEntity order = new MrPayEntity();
        order.setProductid("p1");
        order.setPrice("6");
        order.setGameCno("g1");
        order.setServerid("s1");
        order.setRoleid("r1");
        return order;
    }

    private static MrRoleEntity role(String roleid, String userid) {
        MrRoleEntity role = new MrRoleEntity();
        role.setUserid(userid);
        role.setServerId("s1");
        role.setRoleid(roleid);
        role.setRoleName("name-" + roleid);
        role.setRoleLevel("10");
        return role;
    }

    /** Calls the page's bridge as the WebView does: by name, on a thread of its own. */
    private static void callBridge(WebView webView, String method, Object... args) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("MrPay");
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Thread thread = new Thread(() -> {
            try {
                bridge.getClass().getMethod(method, types).invoke(bridge, args);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        thread.start();
        thread.join();
    }

    private static class Result implements MrCallback<Void> {
        int calls;
        boolean paid;
        boolean onMain;
        MrError error;

        @Override
        public void onSuccess(Void responseData) {
            calls++;
            paid = true;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onFail(MrError error) {
            calls++;
            this.error = error;
        }
    }
}
