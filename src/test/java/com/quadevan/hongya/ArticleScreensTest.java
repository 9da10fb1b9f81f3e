/*
 * Drives the article, detail, web and map screens under Robolectric against the served travel
 * data. It checks what each screen shows and which screen a click opens. Each screen starts from
 * an intent built like a click's. The tests then poll the main looper until a known title appears,
 * since the answers come on background threads. Opened screens are taken from the activity's queue
 * one at a time and summarised as class name plus the form, id and typeId extras. Strip taps go
 * through real touch events, so the list's own hit test picks the item.
 */
package com.quadevan.hongya;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yu.mzbanner.MZBannerView;
import com.yu.view.HorizontalListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7, 8, 11 and 12: the article screens, the map and the web page. */
public class ArticleScreensTest extends AppTestBase {

    /** Starts the screen with the extras (name, value, ...) a click gives. */
    static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras come as name/value pairs, index i a name and i + 1 its value, so an odd count
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup() takes the screen through create, start and resume and makes it visible before it
        // is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the screen and waits until text shows on it. */
    static <T extends Activity> T shown(Class<T> screen, String text, String... extras) throws Exception {
        T activity = start(screen, extras);
        // Polls for up to ten seconds, re-reading the texts of the whole window each round, so the
        // text counts wherever it shows.
        waitUntil(text, () -> texts(activity.getWindow().getDecorView()).contains(text));
        return activity;
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static String opened(Activity activity) {
        // Takes the next started intent off the queue, so each call reports the next screen opened
        // since the previous call.
        return extras(shadowOf(activity).getNextStartedActivity());
    }

    static String detail(String form, String id) {
        // typeId=null because detail screens open without a typeId extra, and getStringExtra gives
        // null for a missing one.
        return ".DetailsActivity form=" + form + " id=" + id + " typeId=null";
    }

    /** A finger tap on the item showing title in the strip, scrolled into view. */
    static void tapItem(HorizontalListView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (texts(item).contains(title)) {
                // Scrolling to the item's left edge puts it at view x = 0, so a touch at x = 1
                // lands at content x = left + 1, inside the item.
                list.scrollTo(item.getLeft(), 0);
                long t = SystemClock.uptimeMillis();
                float y = item.getTop() + 1;
                // DOWN, then UP 10 ms later at the same point with no move, so the gesture
                // detector reports a single tap rather than a scroll.
                list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, y, 0));
                return;
            }
        }
        throw new AssertionError("no item " + title + " in " + texts(list));
    }

    static int pages(View banner) {
        return ((MZBannerView) banner).getViewPager().getAdapter().getCount();
    }

    /** Job 7: 魅力洪雅 shows article, banner, body and strip; 位置 opens the map; an http body link opens WebActivity. */
    @Test
    public void meiliHongyaFillsAndOpensMapAndLinks() throws Exception {
        MeiliHongyaActivity meili = shown(MeiliHongyaActivity.class, "绿海明珠 天府花园");
        assertTrue(texts(meili).containsAll(List.of("1288 人阅读", "创建 2018-02-21")));
        assertEquals(3, pages(meili.findViewById(R.id.baner_view)));
        assertEquals(List.of("瓦屋山国家森林公园", "洪雅藤椒油", "洪雅两日游经典线路", "洪雅县举办森林康养旅游节", "绿海明珠 天府花园"),
                texts(meili.findViewById(R.id.lv_tuijian_list)));
        WebView body = meili.findViewById(R.id.webView);
        String link = "http://www.example.com/hongya";
        // The body is loaded as HTML data, so its link is looked for in that string rather than in
        // a loaded URL.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("<a href=\"" + link + "\">"));

        meili.findViewById(R.id.btn_location).performClick();
        assertEquals(".MapActivity form=null id=null typeId=null", opened(meili));
        // True means the WebView does not load the http link itself; the screen starts WebActivity
        // instead, with the link in the extra "context".
        assertTrue(shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, link));
        Intent web = shadowOf(meili).getNextStartedActivity();
        assertEquals(".WebActivity " + link, web.getComponent().getShortClassName() + " " + web.getStringExtra("context"));
        // The mailto link also goes to the client, but no screen is started, as the null below
        // shows.
        shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, "mailto:hy@example.com");
        assertNull(shadowOf(meili).getNextStartedActivity());
    }

    /** Job 7 rule: a strip item opens by its typeId (hyjd jd, hytc fl, lygl gn, xwzx news, mlhy 魅力洪雅). */
    @Test
    public void meiliStripOpensByTypeId() throws Exception {
        MeiliHongyaActivity meili = shown(MeiliHongyaActivity.class, "1288 人阅读");
        HorizontalListView strip = meili.findViewById(R.id.lv_tuijian_list);
        List<String> opened = new ArrayList<>();
        // The titles are read once before the loop, and each tap is followed by opened, which
        // takes that tap's intent off the queue.
        for (String title : texts(strip)) {
            tapItem(strip, title);
            opened.add(opened(meili));
        }
        // Four items open DetailsActivity with a form chosen by their typeId; the fifth opens
        // MeiliHongyaActivity with no extras.
        assertEquals(List.of(detail("jd", "jd1"), detail("fl", "tc1"), detail("gn", "gl1"), detail("news", "xw1"),
                ".MeiliHongyaActivity form=null id=null typeId=null"), opened);
    }

    /** Job 8: DetailsActivity shows each form jd / fl / gn / news as it says; a strip item opens the next detail. */
    @Test
    public void detailsShowsEachForm() throws Exception {
        DetailsActivity jd = shown(DetailsActivity.class, "瓦屋山国家森林公园", "form", "jd", "id", "jd1");
        assertTrue(texts(jd).containsAll(List.of("986 人阅读", "创建 2018-01-15")));
        assertEquals(2, pages(jd.findViewById(R.id.baner_view)));
        assertEquals(List.of("柳江古镇", "七里坪森林康养度假区", "玉屏山", "槽渔滩"), texts(jd.findViewById(R.id.lv_tuijian_list)));
        tapItem(jd.findViewById(R.id.lv_tuijian_list), "柳江古镇");
        assertEquals(detail("jd", "jd2"), opened(jd));

        DetailsActivity fl = shown(DetailsActivity.class, "洪雅藤椒油", "form", "fl", "id", "tc1");
        assertTrue(texts(fl).contains("麻香清爽，拌菜提味。"));
        // For form fl the creation time and the strip are hidden, so isShown is false for both.
        assertFalse(fl.findViewById(R.id.tv_creat_time).isShown() || fl.findViewById(R.id.layout_tuijian).isShown());

        DetailsActivity gn = shown(DetailsActivity.class, "洪雅两日游经典线路", "form", "gn", "id", "gl1");
        // The route shows as number and place pairs, in step order.
        assertEquals(List.of("1", "柳江古镇", "2", "玉屏山", "3", "七里坪", "4", "瓦屋山"), texts(gn.findViewById(R.id.flow_layout)));

        DetailsActivity news = shown(DetailsActivity.class, "洪雅县举办森林康养旅游节", "form", "news", "id", "xw1");
        assertTrue(texts(news).contains("创建 2018-04-01 by 洪雅县文旅局"));
        // For news the banner and the strip are hidden.
        assertFalse(news.findViewById(R.id.baner_view).isShown() || news.findViewById(R.id.layout_tuijian).isShown());
    }

    /** Job 12: WebActivity loads the link of its extra "context". */
    @Test
    public void webActivityLoadsItsLink() {
        WebActivity web = start(WebActivity.class, "context", "http://www.example.com/hongya");
        assertEquals("http://www.example.com/hongya", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** Job 11: the map draws the county, centres on it and puts one titled marker per spot inside; an open info window closes on a tap. */
    @Test
    public void mapShowsCountyAndItsSpots() throws Exception {
        AMap map = ((MapView) start(MapActivity.class).findViewById(R.id.map)).getMap();
        // The markers come from an answer on another thread, so the test waits for all four before
        // reading them.
        waitUntil("the spots", () -> map.getMarkers().size() >= 4);
        assertEquals(1, map.getPolygons().size());
        assertEquals(8, map.getPolygons().get(0).getPoints().size());
        // The doubles and the float zoom are joined as text, so the expected string fixes the
        // centre and zoom 8.0 exactly.
        assertEquals("29.9049,103.375 8.0", map.getCameraPosition().target.latitude + ","
                + map.getCameraPosition().target.longitude + " " + map.getCameraPosition().zoom);
        List<String> titles = new ArrayList<>();
        map.getMarkers().forEach(m -> titles.add(m.getTitle()));
        assertEquals(List.of("柳江古镇", "瓦屋山", "槽渔滩", "七里坪"), titles);

        Marker marker = map.getMarkers().get(0);
        // Clicking a marker shows its info window, and clicking that window closes it again.
        map.performMarkerClick(marker);
        assertTrue(marker.isInfoWindowShown());
        map.performInfoWindowClick(marker);
        assertFalse(marker.isInfoWindowShown());
    }

    /** Job 11 error paths: a district search without 洪雅县, or a POI search that fails, toasts 地图异常 and puts no marker. */
    @Test
    public void mapSearchFailuresToastError() throws Exception {
        // The bundled data with its pois key removed, so the county is found but the POI search
        // fails.
        JsonObject noPois = JsonParser.parseString(Files.readString(Paths.get("stubs/src/main/resources/amap/hongya.json"))).getAsJsonObject();
        noPois.remove("pois");
        // The first file holds only another district and no pois, so the county is not found.
        List<String> files = List.of("{\"districts\": [{\"name\": \"峨眉山市\", \"lat\": 29.6, \"lng\": 103.48,"
                + " \"boundary\": [\"103.3,29.5;103.6,29.5;103.6,29.7\"]}], \"pois\": []}", noPois.toString());
        Path data = Files.createTempFile("amap", ".json");
        System.setProperty("amap.data", data.toString());
        try {
            for (int i = 0; i < files.size(); i++) {
                // Each round rewrites the file named by amap.data before the map screen starts.
                Files.writeString(data, files.get(i));
                AMap map = ((MapView) start(MapActivity.class).findViewById(R.id.map)).getMap();
                // Toasts add up across rounds, so round i waits for toast number i + 1: first 1,
                // then 2.
                int toasts = i + 1;
                waitUntil("the toast", () -> ShadowToast.shownToastCount() == toasts);
                assertEquals("地图异常", ShadowToast.getTextOfLatestToast());
                // Round 0 draws no county (0 polygons) and round 1 draws the found one (1
                // polygon); neither round puts a marker.
                assertEquals(i + " polygons, no markers", map.getPolygons().size() + " polygons, "
                        + (map.getMarkers().isEmpty() ? "no" : map.getMarkers().size()) + " markers");
            }
        } finally {
            // Runs even when a round fails, so later tests go back to the default data.
            System.clearProperty("amap.data");
            Files.delete(data);
        }
    }
}
