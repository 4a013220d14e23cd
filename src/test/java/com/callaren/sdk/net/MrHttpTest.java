package com.callaren.sdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.callaren.SdkTestSupport;
import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrError;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import mrserver.MrServerStub;

@RunWith(RobolectricTestRunner.class)
public class MrHttpTest {
    private MrServerStub server;

    @Before
    public void startServer() {
        server = new MrServerStub("1.0", false, true);
        System.setProperty("mr.server", server.start());
    }

    @After
    public void stopServer() {
        System.clearProperty("mr.server");
        server.stop();
    }

    @Test
    public void successGivesTheDataOnTheMainThread() throws Exception {
        Map<String, String> openId = new HashMap<>();
        openId.put(MrConstants._OPENTYPE, "qq");
        openId.put(MrConstants._OPENID, "o 1&2");
        Result<JSONObject> login = post(MrConstants.LOGIN_URL, openId);
        assertTrue(login.onMain);
        String uid = login.data.getString(MrConstants._UID);
        assertEquals(uid, post(MrConstants.QUERY_USERINFO_URL, openId).data.getString(MrConstants._UID));

        Result<String> text = new Result<>();
        MrHttp.get(String.format(MrConstants.GAMEINFO_FORMATE_URL, "1001"), text);
        assertEquals("{\"float\":1}", text.await().data);
        assertTrue(text.onMain);
    }

    @Test
    public void otherCodeGivesMrErrorWithCodeAndMsg() {
        Map<String, String> account = new HashMap<>();
        account.put(MrConstants._USERNAME, "nobody");
        account.put(MrConstants._PASSWORD, "secret");
        Result<JSONObject> login = post(MrConstants.LOGIN_URL, account);
        assertEquals(MrConstants.E_ACCOUNT_NO_EXIST, login.error.getCode());
        assertEquals("账号不存在", login.error.getMsg());
        assertTrue(login.onMain);
    }

    @Test
    public void noOrUnreadableAnswerGivesNullError() {
        // res.txt answers JSON without a code
        assertSame(MrConstants.NULL_ERROR,
                post(String.format(MrConstants.GAMEINFO_FORMATE_URL, "1001"), new HashMap<String, String>()).error);
        System.setProperty("mr.server", "http://127.0.0.1:1");
        assertSame(MrConstants.NULL_ERROR, post(MrConstants.INIT_URL, new HashMap<String, String>()).error);
        Result<String> text = new Result<>();
        MrHttp.get(String.format(MrConstants.GAMEINFO_FORMATE_URL, "1001"), text);
        assertSame(MrConstants.NULL_ERROR, text.await().error);
    }

    private static Result<JSONObject> post(String url, Map<String, String> params) {
        Result<JSONObject> result = new Result<>();
        MrHttp.post(url, params, result);
        return result.await();
    }

    private static class Result<T> implements MrCallback<T> {
        T data;
        MrError error;
        boolean onMain;

        @Override
        public void onSuccess(T responseData) {
            data = responseData;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onFail(MrError e) {
            error = e;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        Result<T> await() {
            SdkTestSupport.waitFor(() -> data != null || error != null);
            return this;
        }
    }
}
