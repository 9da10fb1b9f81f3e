package com.quadevan.hongya;

import android.content.Intent;
import android.view.View;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import travelhy.Start;
import travelhy.TravelServer;

import static org.junit.Assert.assertTrue;

/**
 * Starts the stand-in travel server for a test class and points the JVM's HTTP proxy at it, so the
 * app's fixed server address is answered here and never contacted.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final Path DATA = Paths.get("stubs/server/travel_hy.json");
    protected static TravelServer server;

    @BeforeClass
    public static void startServer() {
        server = TravelServer.start(0, DATA);
        proxyTo(server.port());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    protected static void proxyTo(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + port);
    }

    /** ButterKnife drops a click until a posted message re-enables clicks; a new test starts enabled. */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Runs the main looper until the condition holds (the answers come on other threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The non-empty texts of the shown TextViews under view, in layout order. */
    protected static List<String> texts(View view) {
        return Start.texts(view, new ArrayList<>());
    }

    protected static String extras(Intent intent) {
        return intent.getComponent().getShortClassName() + " form=" + intent.getStringExtra("form")
                + " id=" + intent.getStringExtra("id") + " typeId=" + intent.getStringExtra("typeId");
    }
}
