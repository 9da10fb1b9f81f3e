/*
 * Checks the paged list screens and the news screen with real gestures: drag feeds a finger drag
 * to a view, row and tapRow find and tap a shown row by its first text, tapPage taps a banner page
 * by its text, and lastShown scrolls to the end. Rows are counted as the list's count minus the
 * position of the first row, or minus its header views, since these lists carry a header before
 * their rows. start, opened, detail, pages and tapItem come from ArticleScreensTest. As elsewhere,
 * a temp data copy behind a second TravelServer and the proxy redirect are undone in finally.
 */
package com.quadevan.hongya;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yu.mzbanner.MZBannerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import travelhy.TravelServer;

import static com.quadevan.hongya.ArticleScreensTest.detail;
import static com.quadevan.hongya.ArticleScreensTest.opened;
import static com.quadevan.hongya.ArticleScreensTest.pages;
import static com.quadevan.hongya.ArticleScreensTest.start;
import static com.quadevan.hongya.ArticleScreensTest.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 9 and 10: the paged list screens and the news screen with its two tabs. */
public class ListScreensTest extends AppTestBase {

    /** A finger drag by (dx, dy) pixels from the view's lower middle (below any banner). */
    static void drag(View view, float dx, float dy) {
        // Starts three quarters of the way down, below a banner at the top of the view.
        float x = view.getWidth() / 2f, y = view.getHeight() * 3 / 4f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five moves, each a fifth of the way: with dy = -200, y goes up by 40, 80, 120, 160 and
        // 200 at 20 ms steps, and the finger lifts at 120 ms.
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 5, y + dy * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** The list position of the shown row (not a header) whose first text is title. */
    static int row(AbsListView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // getPositionForView gives the adapter position, header included, so a ListView's
            // first row comes back as 1.
            int position = list.getPositionForView(list.getChildAt(i));
            List<String> texts = texts(list.getChildAt(i));
            // A null item is taken as a header and skipped; the row must also have at least one
            // text.
            if (list.getItemAtPosition(position) != null && !texts.isEmpty() && texts.get(0).equals(title)) {
                return position;
            }
        }
        // The message lists all shown texts to help find a wrong title.
        throw new AssertionError("no row " + title + " in " + texts(list));
    }

    /** Taps the row as the list's own tap does: an item click at the row's position. */
    static void tapRow(AbsListView list, String title) {
        int position = row(list, title);
        // The child index is the position minus the first visible position; the id passed is 0.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
    }

    static void tapPage(View banner, String title) {
        ViewPager pager = ((MZBannerView) banner).getViewPager();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Matches any text on the page, so a title is found even with other texts on it.
            if (texts(pager.getChildAt(i)).contains(title)) {
                pager.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no page " + title + " in " + texts(pager));
    }

    /** Scrolls the list to its end and gives the last text shown. */
    static String lastShown(AbsListView list) {
        // Selecting the last item scrolls to the end; idling lets the list lay out its new rows
        // before they are read.
        list.setSelection(list.getCount() - 1);
        ShadowLooper.idleMainLooper();
        List<String> texts = texts(list);
        // An empty list has no last text, and get(-1) throws.
        return texts.get(texts.size() - 1);
    }

    /** Job 9: page 1 (20 rows); a failed refresh and a failed load-more keep it and load nothing, so a pull up at the end then adds page 2 (25); after that short page a pull up asks nothing; a pull down replaces the rows with page 1. */
    @Test
    public void listPagesAndRefreshes() throws Exception {
        HongyaJindianActivity screen = start(HongyaJindianActivity.class, "typeId", "hyjd");
        AbsListView grid = screen.findViewById(R.id.gv_jindian_list);
        View pull = screen.findViewById(R.id.refreshLayout);
        waitUntil("page 1", () -> texts(grid).contains("玉屏山"));
        // first is the position of the first row, so the count minus first is the number of rows.
        int first = row(grid, "瓦屋山国家森林公园");
        assertEquals(20, grid.getCount() - first);
        assertEquals("洪雅山水第20景", lastShown(grid));

        // Bound and closed at once, so the refresh and load-more below are refused.
        try (ServerSocket down = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            proxyTo(down.getLocalPort());
        }
        try {
            // The list is scrolled to the top first, so the downward drag is taken as a refresh.
            grid.setSelection(0);
            ShadowLooper.idleMainLooper();
            drag(pull, 0, 200);
            waitUntil("the failed refresh", () -> ShadowToast.shownToastCount() == 1);
            // Advances the main looper 2 s so delayed work left by the failed refresh runs before
            // the next gesture.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            lastShown(grid);
            // An upward drag at the end of the list asks for more.
            drag(pull, 0, -200);
            waitUntil("the failed load-more", () -> ShadowToast.shownToastCount() == 2);
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        } finally {
            proxyTo(server.port());
        }
        // Both failures left page 1 as it was.
        assertEquals("洪雅山水第20景", lastShown(grid));
        drag(pull, 0, -200);
        // Page 2 adds five rows, from 20 to 25.
        waitUntil("page 2", () -> grid.getCount() - first == 25);
        assertEquals("洪雅山水第25景", lastShown(grid));

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Each request shows a loading dialog, so the number of dialogs shown counts the requests
        // made so far.
        int requests = ShadowDialog.getShownDialogs().size();
        drag(pull, 0, -200);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // No new dialog: after a short page the pull up sent no request.
        assertEquals(requests, ShadowDialog.getShownDialogs().size());
        assertEquals(25, grid.getCount() - first);

        grid.setSelection(0);
        ShadowLooper.idleMainLooper();
        drag(pull, 0, 200);
        waitUntil("page 1 again", () -> grid.getCount() - first == 20);
        // Exactly one more request, and the rows are back to page 1's 20.
        assertEquals(requests + 1, ShadowDialog.getShownDialogs().size());
        assertEquals("洪雅山水第20景", lastShown(grid));
    }

    /** Job 9 rule: rows, top items and banner pages open their detail; ListView rows sit one past their index (header), the grid reports the item's own. */
    @Test
    public void listItemsOpenTheirDetails() throws Exception {
        List<String> opened = new ArrayList<>();
        HongyaJindianActivity jd = start(HongyaJindianActivity.class, "typeId", "hyjd");
        AbsListView grid = jd.findViewById(R.id.gv_jindian_list);
        waitUntil("洪雅景点", () -> texts(grid).contains("玉屏山"));
        tapRow(grid, "玉屏山");
        opened.add(opened(jd));
        tapItem(jd.findViewById(R.id.lv_tuijian_list), "柳江古镇");
        opened.add(opened(jd));

        TecanActivity tc = start(TecanActivity.class, "typeId", "hytc");
        AbsListView types = tc.findViewById(R.id.lv_type_list);
        waitUntil("洪雅特产", () -> texts(types).contains("瓦屋山雅茶"));
        tapRow(types, "瓦屋山雅茶");
        opened.add(opened(tc));
        tapItem(tc.findViewById(R.id.lv_tuijian_list), "洪雅藤椒油");
        opened.add(opened(tc));
        // Position 0 of this ListView is its header, so the tap opens nothing.
        types.performItemClick(types.getChildAt(0), 0, 0);
        assertNull(shadowOf(tc).getNextStartedActivity());

        GongnueActivity gl = start(GongnueActivity.class, "typeId", "lygl");
        AbsListView guides = gl.findViewById(R.id.lv_lygongnue_list);
        waitUntil("旅游攻略", () -> texts(guides).contains("瓦屋山一日徒步"));
        tapRow(guides, "瓦屋山一日徒步");
        opened.add(opened(gl));
        tapPage(gl.findViewById(R.id.baner_view), "柳江古镇吃住行");
        opened.add(opened(gl));
        guides.performItemClick(guides.getChildAt(0), 0, 0);
        assertNull(shadowOf(gl).getNextStartedActivity());
        // Each entry is the form and id detail gives for one tap, in tap order.
        assertEquals(List.of(detail("jd", "jd4"), detail("jd", "jd2"), detail("fl", "tc2"), detail("fl", "tc1"),
                detail("gn", "gl2"), detail("gn", "gl3")), opened);
    }

    static TextView tab(NewsActivity news, String title) {
        ArrayList<View> found = new ArrayList<>();
        // Finds the indicator's views by their text; get(0) throws if no tab has this title.
        news.findViewById(R.id.indicator).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        return (TextView) found.get(0);
    }

    /** The pager's page and the titles shown in the selected colour. */
    static String selected(NewsActivity news) {
        String shown = "page " + ((ViewPager) news.findViewById(R.id.viewpager)).getCurrentItem();
        for (String title : List.of("相关新闻", "最新活动")) {
            // A title is added only when its colour equals R.color.orange: on page 1 with 最新活动
            // selected the result is "page 1 最新活动".
            shown += tab(news, title).getCurrentTextColor() == news.getResources().getColor(R.color.orange) ? " " + title : "";
        }
        return shown;
    }

    /** Job 10: 相关新闻 (top list, xgxw rows) and 最新活动 (banner, zxhd rows) fill, their items open news details; a tapped title or a swipe switches the page, the indicator follows. */
    @Test
    public void newsTabsFillOpenAndSwitch() throws Exception {
        NewsActivity news = start(NewsActivity.class, "typeId", "xwzx");
        AbsListView xgxw = news.findViewById(R.id.lv_news_list), zxhd = news.findViewById(R.id.lv_activity_list);
        waitUntil("both tabs", () -> texts(xgxw).contains("瓦屋山开通旅游专线") && texts(zxhd).contains("柳江古镇端午龙舟赛"));
        assertEquals(List.of("洪雅县举办森林康养旅游节", "创建 2018-04-01", "305人阅读"), texts(news.findViewById(R.id.lv_tuijian_list)));
        // The news list has two rows from the first one on.
        assertEquals(2, xgxw.getCount() - row(xgxw, "洪雅县举办森林康养旅游节"));
        assertEquals(3, pages(news.findViewById(R.id.baner_view)));
        assertEquals(3, zxhd.getCount() - row(zxhd, "瓦屋山冰雪节开幕"));
        // Rows (one past their index), top items and banner pages open DetailsActivity form news.
        List<String> opened = new ArrayList<>();
        tapRow(xgxw, "瓦屋山开通旅游专线");
        opened.add(opened(news));
        tapItem(news.findViewById(R.id.lv_tuijian_list), "洪雅县举办森林康养旅游节");
        opened.add(opened(news));
        tapRow(zxhd, "七里坪避暑音乐季");
        opened.add(opened(news));
        tapPage(news.findViewById(R.id.baner_view), "柳江古镇端午龙舟赛");
        opened.add(opened(news));
        assertEquals(List.of(detail("news", "xw2"), detail("news", "xw1"), detail("news", "xw4"), detail("news", "xw5")), opened);
        // A tap on a list's header (position 0) opens nothing.
        xgxw.performItemClick(xgxw.getChildAt(0), 0, 0);
        zxhd.performItemClick(zxhd.getChildAt(0), 0, 0);
        assertNull(shadowOf(news).getNextStartedActivity());

        assertEquals("page 0 相关新闻", selected(news));
        tab(news, "最新活动").performClick();
        assertEquals("page 1 最新活动", selected(news));
        // Lets the page change settle on the looper's clock before the swipe.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View pager = news.findViewById(R.id.viewpager);
        // A drag right by 80% of the width swipes back to the first page.
        drag(pager, pager.getWidth() * 0.8f, 0);
        assertEquals("page 0 相关新闻", selected(news));
    }

    /** Jobs 9 and 10 rule: on the other paged lists too a load-more page ends the load-more, so a pull down after it reloads page 1. */
    @Test
    public void everyListEndsItsLoadMore() throws Exception {
        Path copy = Files.createTempFile("travel_hy", ".json");
        edit(copy, d -> {
            JsonArray series = d.getAsJsonArray("series");
            // Each pair is a typeId and an infoType: {"xwzx", "zxhd"} gives id "xwzxzxhd%d" with
            // typeId xwzx and infoType zxhd.
            for (String[] type : new String[][]{{"hytc", ""}, {"lygl", ""}, {"xwzx", "xgxw"}, {"xwzx", "zxhd"}}) {
                // deepCopy keeps the first series entry unchanged while its copy is edited.
                JsonObject more = series.get(0).getAsJsonObject().deepCopy();
                more.addProperty("id", type[0] + type[1] + "%d");
                more.addProperty("typeId", type[0]);
                more.addProperty("infoType", type[1]);
                series.add(more);
            }
        });
        TravelServer second = TravelServer.start(0, copy);
        try {
            proxyTo(second.port());
            TecanActivity tc = start(TecanActivity.class, "typeId", "hytc");
            GongnueActivity gl = start(GongnueActivity.class, "typeId", "lygl");
            NewsActivity news = start(NewsActivity.class, "typeId", "xwzx");
            for (ListView list : List.<ListView>of(tc.findViewById(R.id.lv_type_list), gl.findViewById(R.id.lv_lygongnue_list),
                    news.findViewById(R.id.lv_news_list), news.findViewById(R.id.lv_activity_list))) {
                // The list's parent is the layout that takes the pull gestures.
                View pull = (View) list.getParent();
                // Counting without header views leaves the rows, 20 on page 1.
                waitUntil("page 1", () -> list.getCount() - list.getHeaderViewsCount() == 20);
                lastShown(list);
                drag(pull, 0, -200);
                // More than 20 is enough to show the load-more page arrived, whatever its size.
                waitUntil("page 2", () -> list.getCount() - list.getHeaderViewsCount() > 20);
                // Lets delayed work from the load-more run, so the pull down below starts a fresh
                // refresh.
                ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
                list.setSelection(0);
                ShadowLooper.idleMainLooper();
                drag(pull, 0, 200);
                // Back to 20 rows, so after a load-more page the pull down still reloads page 1.
                waitUntil("page 1 again", () -> list.getCount() - list.getHeaderViewsCount() == 20);
            }
        } finally {
            proxyTo(server.port());
            second.stop();
            Files.delete(copy);
        }
    }
}
