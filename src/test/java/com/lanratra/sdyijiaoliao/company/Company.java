package com.lanratra.sdyijiaoliao.company;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanratra.backend.BackendServer;
import com.lanratra.backend.UserPaths;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the meeting-room, work-group, wallet and settings tests. */
final class Company {
    private Company() {
    }

    /** A registered user (known to the IM store); with login, logged in as the login screen does it. */
    static UserPaths.User user(BackendServer server, String nick, boolean login) {
        UserPaths.User u = AppTestBase.register(server, nick);
        if (login) {
            AppTestBase.logIn(u);
        }
        return u;
    }

    /** Opens the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        assertNotNull("a screen is opened", intent);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next screen the activity started, opened. */
    static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** Presses the right (confirm) button of the app's latest AlertDialog. */
    static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog shows", dialog);
        dialog.findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view at position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " shows", holder);
        return holder.itemView;
    }
}
