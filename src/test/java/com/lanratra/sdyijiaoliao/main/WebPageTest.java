/*
 * Robolectric test of links in post text and of the web page screen. The text is passed through
 * UrlUtils so the URL becomes a clickable span, and clicking it records an intent on the main
 * screen. The test builds the page activity from that intent and checks the loaded URL. It
 * overwrites the URL with a blank page, pauses and resumes, and checks the URL again. Finally it
 * checks that the back icon finishes the screen.
 */
package com.lanratra.sdyijiaoliao.main;

import android.text.style.ClickableSpan;
import android.webkit.WebView;

import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.utils.UrlUtils;
import com.lanratra.sdyijiaoliao.view.OpenWebViewAcitivty;
import com.lanratra.sdyijiaoliao.view.main.activity.TabMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A link in a post's text opens the web page screen, which loads it again on each resume. */
public class WebPageTest extends AppTestBase {

    @Test
    public void linkOpensAndReloadsPage() throws Exception {
        MainTestHelper.login(server, "我");
        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        String url = server.uploadHost() + "/files/page.html";
        // The URL is embedded between other words, so the test also covers finding a link in the
        // middle of ordinary text.
        CharSequence text = UrlUtils.formatUrlString("详情见 " + url + " 谢谢");
        ClickableSpan[] links = ((android.text.Spanned) text).getSpans(0, text.length(), ClickableSpan.class);
        // Only the first span is clicked. The main screen's decor view serves as the clicked view,
        // so the start is recorded on the main activity.
        links[0].onClick(main.getWindow().getDecorView());

        ActivityController<OpenWebViewAcitivty> page = Robolectric.buildActivity(OpenWebViewAcitivty.class,
                shadowOf(main).getNextStartedActivity()).setup();
        WebView web = page.get().findViewById(R.id.web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Loading a blank page first means the next assertion can only pass if resuming loads the
        // original URL again.
        web.loadUrl("about:blank");
        page.pause().resume();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        page.get().findViewById(R.id.img_back_icon).performClick();
        assertTrue(page.get().isFinishing());
    }
}
