/*
 * The program start, run as `mvn -q test -Dtest=Start`: starts the stand-in travel server
 * (TravelServer) on a free port with stubs/server/travel_hy.json, points the JVM's HTTP proxy at
 * it, runs the launcher HongyaMainNewActivity in Robolectric until the server's sections show,
 * prints the texts on screen, writes a picture of the window to target/home.png, then stops the
 * server.
 */
package travelhy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.quadevan.hongya.HongyaMainNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Path data = Paths.get("stubs/server/travel_hy.json");
        TravelServer server = TravelServer.start(0, data);
        try {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", "" + server.port());
            System.out.println("travel server on 127.0.0.1:" + server.port());
            // The home screen shows the first five section names of the data.
            List<String> names = new ArrayList<>();
            for (JsonElement type : JsonParser.parseString(Files.readString(data)).getAsJsonObject().getAsJsonArray("types")) {
                if (names.size() < 5) {
                    names.add(type.getAsJsonObject().get("name").getAsString());
                }
            }
            Activity activity = Robolectric.buildActivity(HongyaMainNewActivity.class).setup().get();
            View decor = activity.getWindow().getDecorView();
            long end = System.currentTimeMillis() + 10000;
            while (!texts(decor, new ArrayList<>()).containsAll(names) && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            // Then some frames, for the images the screen asked for and their fade-in.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            for (int i = 0; i < 50; i++) {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                decor.draw(new Canvas(bitmap));
                Thread.sleep(20);
            }
            List<String> shown = texts(decor, new ArrayList<>());
            shown.forEach(System.out::println);
            Path png = Paths.get("target/home.png");
            Files.createDirectories(png.getParent());
            try (OutputStream out = Files.newOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("wrote " + png);
            assertTrue("the server's sections did not show: " + names, shown.containsAll(names));
        } finally {
            server.stop();
        }
    }

    /** The texts of the shown TextViews under view, in layout order. */
    public static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), into);
            }
        }
        return into;
    }
}
