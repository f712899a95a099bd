package com.lanratra.sdyijiaoliao.session;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lanratra.sdyijiaoliao.MainActivity;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.teamavchat.activity.CompanyChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A call screen held in the back task follows the app to the background and back. */
public class CallScreenTest extends ChatTestBase {

    @Test
    public void callScreenIsToldOfTheBackgroundAndComesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdyApplication.activityNumber = 0; // a fresh process: the screens of earlier tests are gone
        AVChatKit.outgoingCompanyChat(app, "room-8", 2);
        ActivityController<CompanyChatActivity> call =
                Robolectric.buildActivity(CompanyChatActivity.class, shadowOf(app).getNextStartedActivity()).setup();

        call.pause().stop(); // the last screen stops: the app is in the background
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull("the call screen shows its calling notification", shadowOf(notifications).getNotification(111));

        Robolectric.buildActivity(MainActivity.class).setup(); // the user opens the app again
        Intent back = null;
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            if (i.getComponent() != null && CompanyChatActivity.class.getName().equals(i.getComponent().getClassName())) {
                back = i;
            }
        }
        assertNotNull("the call screen is reopened", back);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, back.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
