/*
 * Tests BaseNetTask's POST path and GetDataImpl's GET path against the shared test server, using
 * the verification code endpoint. setUp fills BaseCache with the base URL, app id, key, package id
 * and SDK version that the tasks read. send builds an anonymous task whose params are the merged
 * common fields, the task's own fields and a sign. It runs the task and waits on the callback's
 * volatile done flag. Each test then inspects the outcome recorded by Result and the request the
 * server logged.
 */
package com.renlara.sdk.common.utils_base.net.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.renlara.sdk.common.utils_base.cache.ApplicationCache;
import com.renlara.sdk.common.utils_base.net.GetDataImpl;
import com.renlara.sdk.common.utils_base.utils.CryptogramUtil;
import com.renlara.sdk.common.utils_business.cache.BaseCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import standin.ChannelServer;
import standin.StandInServer;
import support.Wait;

@RunWith(RobolectricTestRunner.class)
public class BaseNetTaskTest {

    /**
     * The path is relative and resolved against the gameUrl put in setUp. On an accepted request
     * the server stores a code per contact in ChannelServer.CODES.
     */
    private static final String SEND_CODE = "user-sdk/road7/user/validatecode/get";

    private StandInServer server;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationCache.init(app);
        BaseCache.init(app);
        server = StandInServer.shared();
        ChannelServer.APP_KEYS.put("1001", "channel-key");
        BaseCache.getInstance().put("gameUrl", server.url());
        BaseCache.getInstance().put("appId", "1001");
        // sign() uses this key, and it must equal the key registered for "1001";
        // anotherCodeOrAnHttpErrorGoesToOnFailure swaps it to get SIGN_ERROR.
        BaseCache.getInstance().put("appKey", "channel-key");
        BaseCache.getInstance().put("packageId", "7");
        BaseCache.getInstance().put("sdkVersion", "3.1.0");
    }

    /** Sends a verification code the way the SDK's tasks do: merged params, task fields, sign. */
    private Result send(String url, String phone) {
        return send(url, phone, new Result());
    }

    /**
     * execute() does not block, so the method waits until the callback sets done and then returns
     * the same Result.
     */
    private Result send(String url, String phone, Result result) {
        new BaseNetTask<Object>(null, result) {
            @Override
            public String getUrl() {
                return url;
            }

            @Override
            public Map<String, Object> getParams() {
                // mergeMap supplies the common fields that the first test finds on the request:
                // appId, packageId, source, sdkVersion and clientTime.
                Map<String, Object> params = mergeMap();
                params.put("contact", phone);
                params.put("validateType", 3);
                // Signing must come after every put: the server checks the sign over all params
                // but "sign", so a field added later would fail.
                sign(params);
                return params;
            }
        }.execute();
        Wait.until(() -> result.done);
        return result;
    }

    @Test
    public void postsMergedSignedParamsAndHandsSuccessOn() {
        Result result = send(SEND_CODE, "13800000001");

        // The code stays 0 on success because only onFailure writes it.
        assertEquals(0, result.code);
        assertNotNull(ChannelServer.CODES.get("13800000001"));
        StandInServer.Request request = server.last(SEND_CODE);
        assertEquals("1001", request.param("appId"));
        assertEquals("7", request.param("packageId"));
        assertEquals("1", request.param("source"));
        assertEquals("3.1.0", request.param("sdkVersion"));
        assertNotNull(request.param("clientTime"));
        // The SDK version also travels as a header, whose name arrives lowercased.
        assertEquals("3.1.0", request.headers.get("sdkversion"));
        Map<String, Object> unsigned = new java.util.HashMap<>(request.params);
        unsigned.remove("sign");
        assertEquals(CryptogramUtil.encryptMD5(CryptogramUtil.genCode(unsigned) + "channel-key"), request.param("sign"));
    }

    @Test
    public void anotherCodeOrAnHttpErrorGoesToOnFailure() {
        BaseCache.getInstance().put("appKey", "wrong-key");
        Result refused = send(SEND_CODE, "13800000002");
        // The server's refusal code and message reach onFailure, and no code is stored for the
        // number.
        assertEquals(ChannelServer.SIGN_ERROR, refused.code);
        assertEquals("sign error", refused.message);
        assertNull(ChannelServer.CODES.get("13800000002"));

        Result missing = send("user-sdk/road7/no/such/path", "13800000002");
        // For an unknown path, the HTTP status itself becomes the failure code.
        assertEquals(404, missing.code);
    }

    @Test
    public void aCallbackWithNoTypeArgumentOnItsOwnClassStillGetsOnSuccess() {
        // A subclass of a callback class, and one whose first interface is a plain one.
        assertEquals(0, send(SEND_CODE, "13800000003", new Result() {}).code);
        // SerializableResult's own first interface is Serializable; IBaseCallBack is declared only
        // on its superclass.
        assertEquals(0, send(SEND_CODE, "13800000004", new SerializableResult()).code);
    }

    @Test
    public void getRequestSendsNumbersOverPlainHttpAndLeavesNullsOut() throws Exception {
        // This is a HashMap because Map.of rejects the null value put below.
        Map<String, Object> params = new java.util.HashMap<>();
        params.put("contact", "13800000005");
        params.put("validateType", 3);
        params.put("email", null);
        // Over GET, the int 3 arrives as "3" and the null email is left out, so the server sees
        // exactly two keys.
        assertNotNull(GetDataImpl.doGetRequest(server.url() + SEND_CODE, params));
        StandInServer.Request request = server.last(SEND_CODE);
        assertEquals("3", request.param("validateType"));
        assertEquals(Set.of("contact", "validateType"), request.params.keySet());
    }

    static class SerializableResult extends Result implements Serializable {
    }

    /**
     * code and message are written before the volatile done, so a thread that sees done true also
     * sees them.
     */
    static class Result implements IBaseCallBack<Object> {
        volatile boolean done;
        int code;
        String message;

        @Override
        public void onSuccess(Object data) {
            done = true;
        }

        @Override
        public void onFailure(int code, String errMessage) {
            this.code = code;
            this.message = errMessage;
            done = true;
        }
    }
}
