/*
 * Checks the launcher screen, HongyaMainNewActivity, against the shared server and, for data
 * variants, against a second TravelServer that reads an edited temp copy of the data file. home()
 * builds the activity and waits until the loading dialog is gone, so tests start from a loaded
 * screen. click and back drive input; click reports the started activity as an extras string, or
 * null if nothing started. Tests that switch servers restore the proxy, stop the second server and
 * delete the copy in finally, so a failed assertion leaves no redirect behind. pullDown is also
 * used by ErrorPathsTest.
 */
package com.quadevan.hongya;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.ImageView;

import com.devlin_n.videoplayer.player.IjkVideoView;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.yu.info.Constants;
import com.yu.mzbanner.MZBannerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import travelhy.TravelServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {
    /**
     * Section buttons in screen order; visibilities reads them in this order, so the k-th letter
     * of its string belongs to the k-th section.
     */
    private static final int[] BUTTONS = {R.id.btn_hy_meili, R.id.btn_hy_jindian, R.id.btn_hy_tecan,
            R.id.btn_hy_gongnue, R.id.btn_hy_news};

    /** Job 1: the launcher shows the title, the server's banner, sections in order, three tiles and the video tab. */
    @Test
    public void homeLoadsSectionsTilesAndTabs() throws Exception {
        Activity home = home();
        // texts lists the screen's texts in view order, so this checks the section order as well
        // as the titles.
        assertEquals(Arrays.asList("洪雅旅游", "魅力洪雅", "洪雅景点", "洪雅特产", "旅游攻略", "新闻资讯", "宣传视频", "热门景点"),
                texts(home.getWindow().getDecorView()));
        // The banner shows 3 pages, one per page from the server's answer.
        assertEquals(3, ((MZBannerView) home.findViewById(R.id.baner_view)).getViewPager().getAdapter().getCount());
        for (int tile : new int[]{R.id.iv_mode_1, R.id.iv_mode_2, R.id.iv_mode_3}) {
            assertTrue(home.findViewById(tile).isShown());
        }
        assertTrue(((CheckedTextView) home.findViewById(R.id.ctv_xuanchuan)).isChecked());
        assertTrue(home.findViewById(R.id.player).isShown());
        // The spots grid stays hidden while the video tab is the checked one.
        assertFalse(home.findViewById(R.id.id_stickynavlayout_innerscrollview).isShown());
    }

    /** Job 2: a real pull down asks again and the tabs' listeners get the new video and spots. */
    @Test
    public void pullDownRefreshReachesTheTabs() throws Exception {
        Activity home = home();
        // createTempFile makes an empty file; the edit below writes the data the second server
        // reads.
        Path copy = Files.createTempFile("travel_hy", ".json");
        edit(copy, d -> {
            d.getAsJsonObject("video").addProperty("video", "uploadFile/hongya2.mp4");
            d.add("recommend", JsonParser.parseString("[\"jd5\",\"tc1\"]"));
        });
        // Port 0 lets the system choose a free port, read back through second.port().
        TravelServer second = TravelServer.start(0, copy);
        try {
            proxyTo(second.port());
            IjkVideoView player = home.findViewById(R.id.player);
            pullDown(home.findViewById(R.id.refreshLayout));
            // The refresh's answer is handled off the test thread, so the test polls until the
            // player carries the new URL.
            waitUntil("the new video", () -> player.getUrl().equals(Constants.SERVERIP + "uploadFile/hongya2.mp4"));
            assertEquals("洪雅宣传视频", player.getTitle());
            home.findViewById(R.id.ctv_jingdian).performClick();
            ShadowLooper.idleMainLooper();
            // The edited recommend list jd5, tc1 shows up as these two names, in that order.
            assertEquals(Arrays.asList("槽渔滩", "洪雅藤椒油"), texts(home.findViewById(R.id.id_stickynavlayout_innerscrollview)));
        } finally {
            // Restoring the proxy before stopping the server keeps later requests off a stopped
            // server.
            proxyTo(server.port());
            second.stop();
            Files.delete(copy);
        }
    }

    /** Job 3: each section button opens its screen, with typeId except for mlhy. */
    @Test
    public void sectionButtonsOpenTheirScreens() throws Exception {
        Activity home = home();
        List<String> opened = new ArrayList<>();
        for (int button : BUTTONS) {
            opened.add(click(home, button));
        }
        // Only the 魅力洪雅 button starts its screen without a typeId; the other four carry their
        // section's id.
        assertEquals(Arrays.asList(".MeiliHongyaActivity form=null id=null typeId=null",
                ".HongyaJindianActivity form=null id=null typeId=hyjd",
                ".TecanActivity form=null id=null typeId=hytc",
                ".GongnueActivity form=null id=null typeId=lygl",
                ".NewsActivity form=null id=null typeId=xwzx"), opened);
    }

    /** Job 4: the cover tiles open the detail of their block (form by type), ml1 its section screen. */
    @Test
    public void coverTilesOpenTheirDetails() throws Exception {
        Activity home = home();
        List<String> opened = new ArrayList<>();
        for (int tile : new int[]{R.id.iv_mode_1, R.id.iv_mode_2, R.id.iv_mode_3}) {
            opened.add(click(home, tile));
        }
        // The first tile opens a section screen, the other two a detail whose form comes from the
        // block's type.
        assertEquals(Arrays.asList(".MeiliHongyaActivity form=null id=null typeId=null",
                ".DetailsActivity form=jd id=jd1 typeId=null",
                ".DetailsActivity form=gn id=gl1 typeId=null"), opened);
    }

    /** Job 5: the video tab's player has the server's video, title and cover; 热门景点 shows the spots and a spot opens its detail. */
    @Test
    public void tabsSwitchAndASpotOpensItsDetail() throws Exception {
        Activity home = home();
        IjkVideoView player = home.findViewById(R.id.player);
        assertEquals(Constants.SERVERIP + "uploadFile/hongya.mp4", player.getUrl());
        assertEquals("洪雅宣传视频", player.getTitle());
        ImageView thumb = player.findViewById(R.id.iv_thumb);
        // The cover is loaded off the test thread, so the test polls until the thumb holds a
        // bitmap.
        waitUntil("the cover in the thumb", () -> thumb.getDrawable() instanceof BitmapDrawable);
        home.findViewById(R.id.ctv_jingdian).performClick();
        ShadowLooper.idleMainLooper();
        GridView grid = home.findViewById(R.id.id_stickynavlayout_innerscrollview);
        assertTrue(grid.isShown());
        assertFalse(player.isShown());
        assertTrue(((CheckedTextView) home.findViewById(R.id.ctv_jingdian)).isChecked());
        assertEquals(Arrays.asList("瓦屋山国家森林公园", "柳江古镇", "七里坪森林康养度假区", "玉屏山"), texts(grid));
        // Position 1 of the grid is the second spot, 柳江古镇, whose detail has id jd2.
        grid.performItemClick(grid.getChildAt(1), 1, grid.getItemIdAtPosition(1));
        assertEquals(".DetailsActivity form=jd id=jd2 typeId=null",
                extras(shadowOf(home).getNextStartedActivity()));
    }

    /** Job 6: the first back press toasts, a second within 1 s closes, one after more than 1 s toasts again. */
    @Test
    public void doubleBackPressCloses() throws Exception {
        Activity home = home();
        back(home);
        // The first press only toasts; the activity must still be open.
        assertEquals("再按一次回到桌面", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // The app reads the wall clock (System.currentTimeMillis), which the looper's clock doesn't move.
        long pressed = System.currentTimeMillis();
        // Polls real time until strictly more than 1000 ms have passed since the first press.
        waitUntil("more than 1 s", () -> System.currentTimeMillis() - pressed > 1000);
        back(home);
        // A second toast shows this late press counted as a new first press instead of closing.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());
        // This press is well within 1 s of the last, so it closes the screen.
        back(home);
        assertTrue(home.isFinishing());
    }

    /** Rules of job 1: before the answer no button does anything; an answer after the state is saved still adds the tabs, with their data; a recreated home reuses them. */
    @Test
    public void homeBeforeItsAnswerAndAfterItsStateIsSaved() throws Exception {
        // Declared outside the try so the activity can be resumed and recreated after the held
        // socket is closed.
        ActivityController<HongyaMainNewActivity> controller;
        try (ServerSocket held = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            proxyTo(held.getLocalPort());
            controller = Robolectric.buildActivity(HongyaMainNewActivity.class).setup();
            try (Socket request = accept(held, "getHomePageInfo.app", 10000)) {
                // Before the answer none of these clicks starts anything, so click returns null
                // for each.
                for (int id : new int[]{R.id.btn_hy_meili, R.id.iv_mode_1, R.id.ctv_jingdian}) {
                    assertNull(click(controller.get(), id));
                }
                // Pauses, saves state and stops before answering, so the answer lands on a stopped
                // activity whose state is saved, the case in which a plain fragment commit throws
                // IllegalStateException.
                controller.pause().saveInstanceState(new Bundle()).stop();
                answer(request, "homePageApp/getHomePageInfo.app");
            }
            waitUntil("the answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            proxyTo(server.port());
        }
        // recreate replaces the activity with a new instance built from the saved state; the new
        // instance fetches again, hence the second wait.
        HongyaMainNewActivity home = controller.restart().resume().recreate().get();
        waitUntil("the answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        List<String> tags = new ArrayList<>();
        home.getSupportFragmentManager().getFragments().forEach(f -> tags.add(f.getTag()));
        // String.valueOf turns a null tag into "null" so untagged fragments are dropped without a
        // NullPointerException.
        tags.removeIf(tag -> !String.valueOf(tag).startsWith("tab"));
        // Exactly one tab0 and one tab1: the recreated home reuses the saved tabs and adds none
        // twice.
        assertEquals(Arrays.asList("tab0", "tab1"), tags);
        home.findViewById(R.id.ctv_jingdian).performClick();
        ShadowLooper.idleMainLooper();
        // The reused spots tab still shows the data from the answer that arrived while stopped.
        assertEquals(Arrays.asList("瓦屋山国家森林公园", "柳江古镇", "七里坪森林康养度假区", "玉屏山"),
                texts(home.findViewById(R.id.id_stickynavlayout_innerscrollview)));
    }

    /** Rule of job 1: n sections show the first n buttons (the rest GONE); 0 or more than 5 make all INVISIBLE. */
    @Test
    public void sectionCountSwitchesButtonVisibility() throws Exception {
        Path copy = Files.createTempFile("travel_hy", ".json");
        TravelServer second = TravelServer.start(0, copy);
        try {
            proxyTo(second.port());
            // Removing index 4 before 3 keeps the second index pointing at the intended entry;
            // three sections remain.
            edit(copy, d -> {
                d.getAsJsonArray("types").remove(4);
                d.getAsJsonArray("types").remove(3);
            });
            // Three sections give the first three buttons VISIBLE and the last two GONE.
            assertEquals("VVVGG", visibilities(home()));
            // An empty section list makes all five INVISIBLE.
            edit(copy, d -> d.add("types", new JsonArray()));
            assertEquals("IIIII", visibilities(home()));
            // Needs a non-empty list, so this edit builds on the unedited data and adds a copy of
            // the first section, giving six, one more than the five buttons.
            edit(copy, d -> d.getAsJsonArray("types").add(d.getAsJsonArray("types").get(0)));
            assertEquals("IIIII", visibilities(home()));
        } finally {
            proxyTo(server.port());
            second.stop();
            Files.delete(copy);
        }
    }

    private static Activity home() throws InterruptedException {
        // The second server is started before any edit, and each new home fetches again, so it
        // shows the latest edit.
        Activity home = Robolectric.buildActivity(HongyaMainNewActivity.class).setup().get();
        waitUntil("the home answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        return home;
    }

    private static String visibilities(Activity home) {
        StringBuilder s = new StringBuilder();
        for (int button : BUTTONS) {
            int v = home.findViewById(button).getVisibility();
            // Any visibility other than VISIBLE or GONE is written as I, which for a view means
            // INVISIBLE.
            s.append(v == View.VISIBLE ? 'V' : v == View.GONE ? 'G' : 'I');
        }
        return s.toString();
    }

    private static String click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the click's posted main-thread work before checking for a started activity.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : extras(next);
    }

    private static void back(Activity activity) {
        // Sends a key down and then a key up, the pair a real back press produces.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** A real drag down the middle of the refresh layout, its content at the top. */
    static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        // Starts at the centre of the layout.
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moves 300 pixels down within 50 ms, then lifts at the same point.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + 300, 0));
    }
}
