/*
 * Drives the connection bars on TabMainActivity through status changes in the IM store. A broken
 * network shows the status bar with the net_broken text. A second client of web type shows the
 * multiport bar, whose tap opens MultiportActivity listing the same text. A PWD_ERROR status then
 * brings up a dialog whose confirm starts the password login and finishes the main screen.
 */
package com.lanratra.sdyijiaoliao.main;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.login.LoginwithPassword;
import com.lanratra.sdyijiaoliao.view.main.activity.MultiportActivity;
import com.lanratra.sdyijiaoliao.view.main.activity.TabMainActivity;
import com.netease.nimlib.ImStore;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.ClientType;
import com.netease.nimlib.sdk.auth.OnlineClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Connection and "logged in elsewhere" bars on the messages tab, and the forced logout when kicked out. */
public class MultiportTest extends AppTestBase {

    @Test
    public void barsAndKickOut() throws Exception {
        MainTestHelper.login(server, "我");
        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        View status = main.findViewById(R.id.status_notify_bar), multiport = main.findViewById(R.id.multiport_notify_bar);
        // The status is set in the IM store, not in the UI, so the test waits for the bar to
        // appear as the app reacts.
        ImStore.get().setStatus(StatusCode.NET_BROKEN);
        waitFor(() -> status.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.net_broken), ((TextView) main.findViewById(R.id.status_desc_label)).getText().toString());

        // One other online client of web type is enough for the multiport bar, and its label names
        // the web client.
        ImStore.get().setOtherClients(Collections.singletonList(new OnlineClient(ClientType.Web, "")));
        waitFor(() -> multiport.getVisibility() == View.VISIBLE);
        assertEquals("当前已登录：网页版", ((TextView) main.findViewById(R.id.multiport_desc_label)).getText().toString());
        multiport.performClick();
        MultiportActivity clients = Robolectric.buildActivity(MultiportActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The list's first adapter item is the same string the bar shows.
        assertEquals("当前已登录：网页版", ((ListView) clients.findViewById(R.id.lv_online_clients)).getAdapter().getItem(0));

        ImStore.get().setStatus(StatusCode.PWD_ERROR);
        // The test waits until the dialog exists and is showing, because the status change reaches
        // it later.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm_btn).performClick();
        assertEquals(LoginwithPassword.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
