/*
 * Robolectric test of SDYI_User_Post against the fake server. A helper builds a request from a
 * path and a parameter bean, posts it, and waits until the success callback has parsed the reply.
 * The helper checks that the callback runs on the main looper, and turns any failure callback into
 * a test failure. The test then checks the parsed data for a registered number, and the error
 * message for a wrong password.
 */
package com.lanratra.sdyijiaoliao.network;

import android.app.Application;
import android.os.Looper;

import com.lanratra.sdyijiaoliao.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Runs with the plain Application class, so the test does not depend on the application class the
 * manifest names.
 */
@Config(application = Application.class)
public class PostRequestTest extends AppTestBase {

    /**
     * Request parameters as a bean with getters. The password is null for the existence check,
     * which sends only the mobile number.
     */
    public static class LoginParams {
        private String mobile;
        private String password;

        LoginParams(String mobile, String password) {
            this.mobile = mobile;
            this.password = password;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPassword() {
            return password;
        }
    }

    /** Posts through SDYI_User_Post and parses the reply the way its callers do. */
    private SDYI_User_Post post(String path, Object params) throws InterruptedException {
        final SDYI_User_Post post = new SDYI_User_Post(RuntimeEnvironment.getApplication(), path, params);
        // A one-element array, because the anonymous callback can only write to a field of an
        // effectively final variable.
        final boolean[] answered = new boolean[1];
        post.setCallBack(new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // Callers update views from this callback, so the test asserts that replies are
                // delivered on the main looper.
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                // Parsing happens inside the callback before the flag is set, so once the wait
                // ends, isError, getResponddata and getErrMsg are filled in.
                post.paraseData(result);
                answered[0] = true;
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // Any failure, including a network error, fails the test with the request's own
                // message.
                throw new AssertionError(errorMsg);
            }
        });
        post.Post();
        waitFor(() -> answered[0]);
        return post;
    }

    @Test
    public void formPostComesBackParsed() throws Exception {
        server.users.register("13800000001", "secret1", "张三");

        SDYI_User_Post exists = post("/checkUserIsExists/v304/checkUserIsExists.shtml", new LoginParams("13800000001", null));
        assertFalse(exists.isError());
        // For a number registered just above, the parsed response data is the number 1.
        assertEquals(1, ((Number) exists.getResponddata()).intValue());

        SDYI_User_Post wrong = post("/loginforpwd/v304/loginforpwd.shtml", new LoginParams("13800000001", "wrong"));
        assertTrue(wrong.isError());
        // A wrong password comes back as a parsed error, not a failed request. The message is
        // passed as the assertion message, so a mismatch shows what the server said.
        assertTrue(wrong.getErrMsg(), wrong.getErrMsg().contains("密码错误"));
    }
}
