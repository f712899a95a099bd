/*
 * Robolectric test of the assistant screen's find panel and guide list. It opens the find panel
 * and checks that its two shortcuts start the project and talent search screens. It then opens the
 * guide list, taps the second video, and checks the player intent and the video path it carries.
 * Screens are identified by simple class name, so the test does not depend on their packages.
 */
package com.lanratra.sdyijiaoliao.main;

import android.content.Intent;
import android.widget.ListView;

import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.community.bean.MediaObject;
import com.lanratra.sdyijiaoliao.view.main.activity.AssistantActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The assistant's shortcuts to find projects / talent, and its guide videos. */
public class ShortcutsTest extends AppTestBase {

    @Test
    public void shortcutsAndGuideVideo() throws Exception {
        MainTestHelper.login(server, "我");
        AssistantActivity assistant = Robolectric.buildActivity(AssistantActivity.class).setup().get();
        assistant.findViewById(R.id.tv_find_thing).performClick();
        // The shortcut views are only looked up after the find tab is clicked. The wait covers the
        // case where they are added later.
        waitFor(() -> assistant.findViewById(R.id.ll_assistant_find_proj) != null);
        assistant.findViewById(R.id.ll_assistant_find_proj).performClick();
        // The regex strips everything up to the last dot, so "a.b.FindProjectActivity" becomes
        // "FindProjectActivity".
        assertEquals("FindProjectActivity", shadowOf(assistant).getNextStartedActivity().getComponent().getClassName().replaceAll(".*\\.", ""));
        assistant.findViewById(R.id.ll_assistant_find_preson).performClick();
        assertEquals("FindPersonnelActivity", shadowOf(assistant).getNextStartedActivity().getComponent().getClassName().replaceAll(".*\\.", ""));

        assistant.findViewById(R.id.tv_guide).performClick();
        waitFor(() -> assistant.findViewById(R.id.lv_fragment_list) != null);
        ListView guides = assistant.findViewById(R.id.lv_fragment_list);
        // A Robolectric ListView has no child views until populateItems lays out its rows; without
        // it, getChildAt would return null.
        shadowOf(guides).populateItems();
        guides.getChildAt(1).findViewById(R.id.fl_guide).performClick();
        Intent video = shadowOf(assistant).getNextStartedActivity();
        assertEquals("MoviePlayerActivity", video.getComponent().getClassName().replaceAll(".*\\.", ""));
        // Child 1 is the second guide, and its MediaObject extra must point at a path ending in
        // jlapp_2.mp4.
        assertTrue(((MediaObject) video.getSerializableExtra("MediaObj")).getVideoPath().endsWith("/jlapp_2.mp4"));
    }
}
