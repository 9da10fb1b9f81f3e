package com.quadevan.hongya;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yu.info.Constants;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import butterknife.internal.DebouncingOnClickListener;
import travelhy.Start;
import travelhy.TravelServer;

import static java.nio.charset.StandardCharsets.UTF_8;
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

    /** Writes the stand-in's data, edited, to copy. */
    protected static void edit(Path copy, Consumer<JsonObject> edit) throws Exception {
        JsonObject data = JsonParser.parseString(Files.readString(DATA)).getAsJsonObject();
        edit.accept(data);
        Files.writeString(copy, data.toString());
    }

    /**
     * The next connection on socket whose request line has path, or null after millis without one; others (images
     * that earlier screens still load through the proxy) are dropped.
     */
    protected static Socket accept(ServerSocket socket, String path, int millis) throws Exception {
        socket.setSoTimeout(millis);
        try {
            while (true) {
                Socket connection = socket.accept();
                connection.setSoTimeout(millis);
                String line = new BufferedReader(new InputStreamReader(connection.getInputStream(), UTF_8)).readLine();
                if (line != null && line.contains(path)) {
                    return connection;
                }
                connection.close();
            }
        } catch (SocketTimeoutException e) {
            return null;
        }
    }

    /** Answers the request held on socket with the stand-in server's answer to path. */
    protected static void answer(Socket socket, String path) throws Exception {
        Proxy standIn = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), server.port()));
        reply(socket, new URL(Constants.SERVERIP + path).openConnection(standIn).getInputStream().readAllBytes());
    }

    /** Answers the request held on socket with 200 and body. */
    protected static void reply(Socket socket, byte[] body) throws Exception {
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(UTF_8));
        out.write(body);
        out.flush();
    }
}
