package com.lorbevia.mangoshow.jobs;

import com.google.gson.JsonObject;
import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.UserInfo;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.data.repository.UserRepo;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.data.result.ResultCode;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.login.activity.LoginActivity;
import com.lorbevia.mangoshow.vm.UserViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class St7BadSignatureLogsOutTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /**
     * The wire: a REST call goes out encrypted and signed (the server decrypts it, checks the
     * signature and reads its parameters) and its encrypted answer comes back decrypted into the
     * app's ApiResponse. ST7: a request whose signature the server refuses (F_AUTH) logs the user
     * out to the login screen, which shows the server's message.
     */
    @Test
    public void signedCallWorksAndRefusedSignatureLogsOut() throws Exception {
        Harness.loginWithPassword("62", "81100004", "mango123");
        long uid = MangoServer.uidOf("62", "81100004");
        ApiResponse<UserInfo>[] got = new ApiResponse[1];
        new UserViewModel().getUserInfo(uid).observeForever(r -> got[0] = r);
        Harness.settle(1500);
        assertEquals(ResultCode.S_OK, got[0].getCode());
        assertEquals("Budi", got[0].getData().getUserBase().getName());
        List<JsonObject> calls = MangoServer.calls("/user/get");
        JsonObject sent = calls.get(calls.size() - 1);
        assertEquals(uid, sent.getAsJsonObject("params").get("uid").getAsLong());
        assertEquals(UserManager.getInstance().getUser().getToken(), sent.get("token").getAsString());

        MangoServer.rejectNextSignature();
        Harness.tap(R.id.me_tv); // the Me page loads /user/get

        assertTrue(Harness.top.getClass().getName(), Harness.top instanceof LoginActivity);
        String notice = StSteps.dialogText("confirmDialog");
        assertTrue(notice, notice != null && notice.contains("The request signature is not valid"));
        assertNull(new UserRepo().load());
    }
}
