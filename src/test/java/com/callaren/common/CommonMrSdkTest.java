/*
 * Robolectric tests of CommonMrSdk sending calls to the channel SDK named in the manifest
 * meta-data, or to MrGameSdk when none is named. Each test starts an MrServerStub, points the
 * "mr.server" system property at it, installs a fresh CommonMrSdk as the static instance and
 * builds a resumed activity. The channel is HuosdkManager's shared instance, whose member id and
 * paid flag the tests set to steer login and payment and reset afterwards. Result records the last
 * answer and counts callbacks, so a test can check that exactly one answer arrived.
 */
package com.callaren.common;

import static com.callaren.SdkTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.MrInitEntity;
import com.callaren.sdk.entity.MrPayEntity;
import com.callaren.sdk.entity.MrRoleEntity;
import com.callaren.sdk.entity.response.ResponseLoginData;
import com.callaren.sdk.handler.DataCacheHandler;
import com.callaren.sdk.utils.MetadataHelper;
import com.callaren.sdk.utils.MrLoginTokenUtil;
import com.callaren.sdk.utils.SharedPreferenceUtil;
import com.game.sdk.HuosdkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mrserver.MrServerStub;

@RunWith(RobolectricTestRunner.class)
public class CommonMrSdkTest {
    private final CommonMrSdk sdk = new CommonMrSdk();
    /**
     * A process-wide singleton, so tearDown clears what a test set on it or the next test would
     * inherit it.
     */
    private final HuosdkManager channel = HuosdkManager.getInstance();
    private MrServerStub server;
    private Activity act;

    /**
     * Counting success and failure together tells "never answered" apart from "answered once";
     * data and error keep only the latest values.
     */
    static class Result<T> implements MrCallback<T> {
        T data;
        MrError error;
        int calls;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            calls++;
        }

        @Override
        public void onFail(MrError error) {
            this.error = error;
            calls++;
        }
    }

    @Before
    public void setUp() {
        server = new MrServerStub("0", false, false);
        // start returns the server's base address; the tests rely on it being set as "mr.server"
        // before any SDK call so requests go to this server.
        System.setProperty("mr.server", server.start());
        CommonMrSdk.instance = sdk;
        act = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("mr.server");
        CommonMrSdk.instance = null;
        // The logout listener and the channel's member id and paid flag are static state, reset
        // here so tests stay independent.
        DataCacheHandler.setLogoutListener(null);
        channel.setMemberId(null);
        channel.setPaid(false);
    }

    /** Names the Luodun channel in the meta-data, as the game's manifest does, and inits it. */
    private void initLuodun() {
        // Robolectric's mutable package info changes what getApplicationInfo with GET_META_DATA
        // returns, so this must run before init reads the channel class name.
        shadowOf(act.getPackageManager()).getInternalMutablePackageInfo(act.getPackageName())
                .applicationInfo.metaData.putString(MetadataHelper.MR_CHANNEL_SDK, "com.callaren.nuodun.LuodunSdk");
        Result<Void> init = new Result<>();
        sdk.init(act, new MrInitEntity(), init);
        // init answers synchronously, so exactly one call is expected right after it, with no
        // waitFor.
        assertEquals(1, init.calls);
        assertNull(init.error);
    }

    private Result<ResponseLoginData> login(String memberId) {
        channel.setMemberId(memberId);
        Result<ResponseLoginData> login = new Result<>();
        sdk.loginWithUI(act, login);
        // Login goes over the network, so the main looper is run until an answer arrives.
        waitFor(() -> login.calls > 0);
        return login;
    }

    @Test
    public void loginTakesTheChannelMemberThroughTheServer() {
        initLuodun();
        Result<ResponseLoginData> first = login("m1");
        assertNull(first.error);
        assertFalse(first.data.getUid().isEmpty());
        // The uid from the answer is also stored as the user id.
        assertEquals(first.data.getUid(), SharedPreferenceUtil.getUserid(act));
        // The same member id maps to the same uid, and a different member id to a different uid.
        assertEquals(first.data.getUid(), login("m1").data.getUid());
        assertNotEquals(first.data.getUid(), login("m2").data.getUid());

        // A null member id is expected to fail the channel login and reach the caller as an error.
        Result<ResponseLoginData> failed = login(null);
        assertNotNull(failed.error);
    }

    @Test
    public void logoutAndSwitchedAccount() {
        initLuodun();
        Result<Void> listener = new Result<>();
        sdk.registerLogout(act, listener);
        Result<Void> logout = new Result<>();
        sdk.logOut(act, logout);
        assertEquals(1, logout.calls);
        assertNull(logout.error);
        // The game's own logOut answers once and is not reported to the listener registered with
        // registerLogout.
        assertEquals(0, listener.calls);

        // A logout raised by the channel itself reaches that listener once and without error.
        channel.raiseLogout(2);
        assertEquals(1, listener.calls);
        assertNull(listener.error);
    }

    @Test
    public void payPlacesTheOrderThenTheChannelBills() {
        initLuodun();
        MrPayEntity pay = new MrPayEntity();
        pay.setProductid("p1");
        pay.setProductName("gold");
        pay.setPrice("6");
        pay.setGameCno("g1");
        pay.setServerid("s1");
        pay.setRoleid("r1");

        Result<Void> unpaid = new Result<>();
        sdk.pay(act, pay, unpaid);
        waitFor(() -> unpaid.calls > 0);
        // With the paid flag off the pay fails, yet the server already holds one order with the
        // game's cno and the SDK keeps a server cno, so the order is placed before the channel
        // bills.
        assertNotNull(unpaid.error);
        assertEquals(1, server.orders.size());
        assertEquals("g1", server.orders.get(0).get(MrConstants._GAME_CNO));
        assertFalse(sdk.getThirdResponsePayData().getCno().isEmpty());

        // With the paid flag on, the same pay succeeds.
        channel.setPaid(true);
        Result<Void> paid = new Result<>();
        sdk.pay(act, pay, paid);
        waitFor(() -> paid.calls > 0);
        assertNull(paid.error);

        // With the server stopped no order can be placed; the answer is the NULL_ERROR constant
        // itself, checked by identity.
        server.stop();
        Result<Void> noOrder = new Result<>();
        sdk.pay(act, pay, noOrder);
        waitFor(() -> noOrder.calls > 0);
        assertSame(MrConstants.NULL_ERROR, noOrder.error);
    }

    @Test
    public void roleReportsReachTheChannelWithTheirTypes() {
        initLuodun();
        MrRoleEntity role = new MrRoleEntity();
        role.setMoneynum("0");
        sdk.sendRoleCreateData(act, role);
        // Each report reaches the channel with its own role type, and the test pins them: create
        // gives 2, login 1 and level 3.
        assertEquals(2, channel.getRoleInfo().getRole_type());
        sdk.sendRoleLoginData(act, role);
        assertEquals(1, channel.getRoleInfo().getRole_type());
        sdk.sendRoleLevelData(act, role);
        assertEquals(3, channel.getRoleInfo().getRole_type());
    }

    @Test
    public void noChannelNamedForwardsToMrGameSdk() {
        // No channel is named in the meta-data and init is not called, so logOut goes to
        // MrGameSdk, which clears the stored token.
        MrLoginTokenUtil.saveToken(act, "t1");
        Result<Void> logout = new Result<>();
        sdk.logOut(act, logout);
        assertEquals(1, logout.calls);
        assertEquals("", MrLoginTokenUtil.getToken(act));
    }
}
