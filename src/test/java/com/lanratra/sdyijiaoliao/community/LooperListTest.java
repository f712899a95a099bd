/*
 * Opens the looping list screen and checks that "0" is drawn but "23" is not. It then scrolls 100
 * pixels left so the list wraps past its first item to "23", taps that item and expects the toast
 * "23-->23", with "0" still on screen.
 */
package com.lanratra.sdyijiaoliao.community;

import android.support.v7.widget.RecyclerView;

import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.looperrecyclerview.TestLooperActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The looping list wraps from its first button back to "23", and a tap toasts it. */
@Config(qualifiers = "w360dp-h640dp")
public class LooperListTest extends AppTestBase {

    @Test
    public void wrapsAroundAndToasts() throws Exception {
        TestLooperActivity screen = Robolectric.buildActivity(TestLooperActivity.class).setup().get();
        RecyclerView rv = screen.findViewById(R.id.recyclerview);
        waitFor(() -> shownText(rv, "0") != null);
        assertNull(shownText(rv, "23"));
        // A negative x scrolls toward the start; a plain list would stop at "0", so "23" appearing
        // proves the wrap.
        rv.scrollBy(-100, 0);
        waitFor(() -> shownText(rv, "23") != null);
        shownText(rv, "23").performClick();
        assertTrue(ShadowToast.showedToast("23-->23"));
        assertNotNull(shownText(rv, "0"));
    }
}
