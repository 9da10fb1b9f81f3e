/*
 * Drives the app's screens in Robolectric against loopback sockets to check how they fail. A
 * ServerSocket held open lets a test catch a request and choose when and what to answer, while one
 * opened and closed at once leaves a port with no listener. Each test points requests at such a
 * port through proxyTo, and the @After method points them back at the shared server. Results are
 * read from toasts, the latest dialog and the banner's page count; start builds each screen from
 * alternating extra name/value pairs.
 */
package com.quadevan.hongya;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.yu.mzbanner.MZBannerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Collections;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ErrorPathsTest extends AppTestBase {

    /**
     * Runs after every test, failed ones included, so a test that moved requests to a dead or held
     * port cannot leave the next test talking to it.
     */
    @After
    public void proxyBack() {
        proxyTo(server.port());
    }

    /** Job 13: the loading dialog shows while the request is out and goes with its answer; state "0" toasts the server's msg. */
    @Test
    public void loadingDialogUntilAnswerAndServerMsgToast() throws Exception {
        // Nothing accepts on this socket until accept is called, so the app's request stays open
        // and its loading dialog stays up meanwhile.
        try (ServerSocket held = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            proxyTo(held.getLocalPort());
            start(DetailsActivity.class, "form", "jd", "id", "nope");
            // Taken right after setup and before any answer, so this is the dialog shown for this
            // request.
            Dialog loading = ShadowDialog.getLatestDialog();
            // The assertion below treats a null result as no matching request arriving within the
            // 10000 limit.
            try (Socket request = accept(held, "getArticleInfo.app?id=nope", 10000)) {
                assertNotNull("the request", request);
                // Runs pending main-thread work so the dialog is checked in its state during the
                // open request.
                ShadowLooper.idleMainLooper();
                assertTrue(loading.isShowing());
                assertEquals(Collections.singletonList("拼命加载中..."), texts(loading.getWindow().getDecorView()));
                // The answer is sent only after the checks, which shows the dialog was up for the
                // whole wait.
                answer(request, "articleAppApi/getArticleInfo.app?id=nope");
            }
            // The answer is handled off the test thread, so the test polls for the dialog to close
            // instead of asserting at once.
            waitUntil("the answer", () -> !loading.isShowing());
            assertEquals("文章不存在", ShadowToast.getTextOfLatestToast());
        }
    }

    /** Job 13: with the server down, home (on refresh), 魅力洪雅 and a detail toast 网络连接超时 and show 3 placeholder banner pages. */
    @Test
    public void serverDownToastsTimeoutAndPlaceholderBanner() throws Exception {
        Activity home = start(HongyaMainNewActivity.class);
        // The first load uses the shared server, so its pages are in the pager before the outage
        // and their later replacement can be seen.
        waitUntil("the home answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        ViewPager pager = ((MZBannerView) home.findViewById(R.id.baner_view)).getViewPager();
        View serverPage = pager.getChildAt(0);
        assertNotNull(serverPage);
        // Bound and closed at once: the port is then free with no listener, so the refresh's
        // connection is refused, which is the server-down case.
        try (ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            proxyTo(socket.getLocalPort());
        }
        HomeTest.pullDown(home.findViewById(R.id.refreshLayout));
        // The number is the running toast total: one here, and each later screen adds one, hence 2
        // and 3.
        assertFallsBack(home, 1);
        // indexOfChild gives -1 once the view of the server's first page has left the pager.
        assertEquals("the server's pages replaced", -1, pager.indexOfChild(serverPage));
        assertFallsBack(start(MeiliHongyaActivity.class), 2);
        assertFallsBack(start(DetailsActivity.class, "form", "jd", "id", "jd1"), 3);
    }

    /** Job 13 rule: an answer that is no JSON fails like an error: 魅力洪雅 (an error page) falls back, a list ("null") toasts. */
    @Test
    public void answerThatIsNoJsonFailsLikeAnError() throws Exception {
        try (ServerSocket held = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            proxyTo(held.getLocalPort());
            Activity meili = start(MeiliHongyaActivity.class);
            try (Socket request = accept(held, "getMlhyInfo.app", 10000)) {
                reply(request, "<html><body>500</body></html>".getBytes(UTF_8));
            }
            assertFallsBack(meili, 1);
            // This screen's request reaches the same held socket; the toast from 魅力洪雅 still
            // counts, so the wait below is for a total of 2.
            start(GongnueActivity.class, "typeId", "lygl");
            try (Socket request = accept(held, "getArticleList.app", 10000)) {
                reply(request, "null".getBytes(UTF_8));
            }
            waitUntil("the error toast", () -> ShadowToast.shownToastCount() == 2);
            assertEquals("网络连接超时", ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Waits until exactly toasts toasts have been shown, then checks the fallback: the timeout
     * text, 3 banner pages and no loading dialog showing.
     */
    private static void assertFallsBack(Activity screen, int toasts) throws InterruptedException {
        waitUntil("the error toast", () -> ShadowToast.shownToastCount() == toasts);
        assertEquals("网络连接超时", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ((MZBannerView) screen.findViewById(R.id.baner_view)).getViewPager().getAdapter().getCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Job 13: with no active network a request toasts 世界最远的距离就是没有网 and sends nothing. */
    @Test
    public void noNetworkToastsAndSendsNothing() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app sees no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        // This socket exists only to catch a request if one is sent.
        try (ServerSocket watch = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            proxyTo(watch.getLocalPort());
            start(HongyaMainNewActivity.class);
            waitUntil("the toast", () -> "世界最远的距离就是没有网".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // A 500 limit: a request in that window would return non-null, so null shows nothing
            // was sent.
            assertNull(accept(watch, "homePageApp", 500));
        }
    }

    /** Job 14: the title bar's back button finishes each screen that has one. */
    @Test
    public void titleBarBackFinishesTheScreen() throws Exception {
        // All eight screens are started before any is checked; their requests go to the shared
        // server.
        for (Activity screen : Arrays.asList(start(MeiliHongyaActivity.class),
                start(DetailsActivity.class, "form", "jd", "id", "jd1"),
                start(HongyaJindianActivity.class, "typeId", "hyjd"),
                start(TecanActivity.class, "typeId", "hytc"),
                start(GongnueActivity.class, "typeId", "lygl"),
                start(NewsActivity.class, "typeId", "xwzx"),
                start(MapActivity.class),
                start(WebActivity.class, "context", "http://www.example.com/hongya"))) {
            ShadowLooper.idleMainLooper();
            screen.findViewById(R.id.btn_title_left).performClick();
            // The simple class name as the message tells which screen did not finish.
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
        // Lets every request finish and its dialog close, so no screen's work runs into the next
        // test.
        waitUntil("every answer", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    /**
     * Extras come in name/value pairs: ("typeId", "lygl") puts typeId=lygl at i = 0; an odd count
     * throws ArrayIndexOutOfBoundsException on the last name.
     */
    private static Activity start(Class<? extends Activity> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup runs the lifecycle up to a resumed, visible activity, so its first request has
        // already been made.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
