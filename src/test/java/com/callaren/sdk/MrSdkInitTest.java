/*
 * Robolectric tests of MrGameSdk.init: the permission dialog shown when permissions are missing,
 * the server switches stored after a successful init, error answers, and applicationOnCreate's
 * check of the MSA meta-data flag. Every test shares one MrServerStub started before it and one
 * results list, which the init callback fills with "ok" or the MrError, so a test can check both
 * the kind and the number of answers.
 */
package com.callaren.sdk;

import static com.callaren.SdkTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.bun.miitmdid.core.JLibrary;
import com.callaren.common.impl.mrgame.MrGameSdk;
import com.callaren.nuodun.R;
import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.MrInitEntity;
import com.callaren.sdk.handler.DataCacheHandler;
import com.callaren.sdk.utils.MetadataHelper;
import com.callaren.sdk.utils.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import mrserver.MrServerStub;

@RunWith(RobolectricTestRunner.class)
public class MrSdkInitTest {
    /**
     * The confirm test expects exactly these permissions, in this order, in the runtime request.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Unlike the other test classes this server is built with both flags true, and the first test
     * expects init to leave both the bind warning and the float switch on.
     */
    private final MrServerStub server = new MrServerStub("1.0", true, true);
    private final MrGameSdk sdk = new MrGameSdk();
    private final List<Object> results = new ArrayList<>();
    private String base;
    private Activity activity;

    @Before
    public void setUp() {
        base = server.start();
        System.setProperty("mr.server", base);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("mr.server");
        // The float switch is static in DataCacheHandler, so it is cleared for the next test.
        DataCacheHandler.setFloatOpen(false);
    }

    private void init() {
        sdk.init(activity, new MrInitEntity(), new MrCallback<Void>() {
            @Override
            public void onSuccess(Void responseData) {
                results.add("ok");
            }

            @Override
            public void onFail(MrError error) {
                results.add(error);
            }
        });
    }

    @Test
    public void initWithPermissionsGrantedKeepsTheServerSwitches() {
        // With both permissions granted, init goes to the server without showing the permission
        // dialog.
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        init();
        // The condition includes isFloatOpen, so the test waits until that switch is applied as
        // well as the callback.
        waitFor(() -> !results.isEmpty() && DataCacheHandler.isFloatOpen());
        assertEquals("ok", results.get(0));
        assertTrue(SharedPreferenceUtil.isBindWarn(activity));
        // No dialog of any kind was shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void initErrorAnswerReachesOnFail() {
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        // Under an unknown path the stand-in answers every request with E_API_NO_EXIST.
        System.setProperty("mr.server", base + "/unknown");
        init();
        waitFor(() -> !results.isEmpty());
        // The answer's error code reaches onFail unchanged, and the bind warning stays at its
        // default of false.
        assertEquals(MrConstants.E_API_NO_EXIST, ((MrError) results.get(0)).getCode());
        assertFalse(SharedPreferenceUtil.isBindWarn(activity));
    }

    @Test
    public void cancelInPermissionDialogFailsInitWithoutARequest() throws InterruptedException {
        // With no permission granted, init shows the permission dialog synchronously.
        init();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.mr_permission_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        // The sleep and idle give any stray request time to answer; there must still be one result
        // and no stored switches.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SharedPreferenceUtil.isBindWarn(activity));
        assertFalse(DataCacheHandler.isFloatOpen());
        assertEquals(1, results.size());
        // Cancel fails init with the CANCEL_ERROR constant itself, checked by identity.
        assertSame(MrConstants.CANCEL_ERROR, results.get(0));
    }

    @Test
    public void confirmInPermissionDialogRequestsThemAndGoesOn() {
        init();
        ShadowDialog.getLatestDialog().findViewById(R.id.mr_permission_dialog_confirm).performClick();
        // Confirm starts the runtime request for exactly PERMISSIONS; init then goes on and
        // answers "ok", although nothing was granted.
        assertArrayEquals(PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        waitFor(() -> !results.isEmpty());
        assertEquals("ok", results.get(0));
    }

    @Test
    public void applicationOnCreateStartsDeviceIdSdkOnlyWhenEnabled() {
        Application app = RuntimeEnvironment.getApplication();
        sdk.applicationOnCreate(app);
        // With MR_MSA_SDK_ENABLE absent, isMsaSdkEnable is false and JLibrary is not started with
        // the application.
        assertNotSame(app, JLibrary.getStartedContext());
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putBoolean(MetadataHelper.MR_MSA_SDK_ENABLE, true);
        sdk.applicationOnCreate(app);
        assertSame(app, JLibrary.getStartedContext());
    }
}
