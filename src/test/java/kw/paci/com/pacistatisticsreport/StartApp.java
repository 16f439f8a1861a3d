/*
 * Starts the server, opens the splash and follows each activity the app starts: through the intro
 * if shown, to the home grid, then into each of the first two tiles, tapping the map's centre when
 * it is visible. follow builds each next activity, waits with idle and photographs it with shoot.
 * The running counter in shoot numbers the PNG files in the order they are taken. The server is
 * stopped in finally, so it stops even when a step throws.
 */
package kw.paci.com.pacistatisticsreport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.esri.android.map.MapView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (not part of the test suite): runs the app on Robolectric against the stand-in
 * service, from the launcher on through each screen it opens, and writes a PNG of each screen under
 * target/screens/. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class StartApp {
    /**
     * Incremented before each file is named, so the first screen is 1-splash.png and the files
     * sort in the order taken.
     */
    int shots = 0;

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        server.route();
        try {
            SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            // Shot before the join, while the splash thread may still be working.
            shoot(splash, "splash");
            splash.mSplashThread.join();
            Activity screen = follow(splash);
            // The intro appears only on a first run; its skip button leads on to the next screen.
            if (screen instanceof IntroActivity) {
                screen.findViewById(R.id.btnSkip).performClick();
                screen = follow(screen);
            }
            GridView grid = (GridView) screen.findViewById(R.id.grid_view_image_text);
            for (int tile = 0; tile < 2; tile++) {
                // performItemClick takes the child view, its position and an id; here the position
                // and the id are both the tile index.
                grid.performItemClick(grid.getChildAt(tile), tile, tile);
                Activity reports = follow(screen);
                MapView map = (MapView) reports.findViewById(R.id.map);
                // Only a visible map is tapped and shot; a hidden one is passed over.
                if (map.getVisibility() == View.VISIBLE) {
                    tapCentre(map);
                    shoot(reports, "map callout");
                }
            }
        } finally {
            server.stop();
        }
    }

    /** Opens the activity that {@code from} started, waits for its work, and shoots it; returns it. */
    Activity follow(Activity from) throws Exception {
        // Waits before reading the next start so that a start posted from background work has
        // happened; if nothing was started, next is null and this throws.
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, next).setup().get();
        idle();
        shoot(activity, type.getSimpleName());
        return activity;
    }

    void tapCentre(View view) throws Exception {
        long now = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // A down and then an up at the same point and time, with no modifier state, form a tap.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Lets background tasks finish and runs what they posted to the main thread. */
    void idle() throws Exception {
        // Twenty rounds of 100 ms, about two seconds in all, draining the main looper after each;
        // it waits a fixed time and does not check that the work has ended.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    void shoot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Spaces become hyphens: a third shot named "map callout" would go to
        // target/screens/3-map-callout.png.
        File file = new File("target/screens/" + (++shots) + "-" + name.replace(' ', '-') + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + name + ": " + file.getAbsolutePath());
    }
}
