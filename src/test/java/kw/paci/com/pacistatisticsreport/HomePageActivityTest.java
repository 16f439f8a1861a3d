/*
 * Drives HomePageActivity under Robolectric: each test builds it with open, taps tiles with tap,
 * and checks the started intent, the FeedAction entries recorded by the server inherited from
 * WithService, the tile captions and images, and the grid's column count. Logging is switched on
 * before each test through the configurations preferences, and tests that need it change language,
 * connectivity or qualifiers before or after open.
 */
package kw.paci.com.pacistatisticsreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest extends WithService {

    HomePageActivity home;
    GridView grid;

    @Before
    public void settings() {
        // Each test starts with logging on; withLoggingOffNoActionIsSent turns it off again before
        // opening the activity.
        logging(true);
    }

    static void logging(boolean on) {
        // commit stores the values synchronously, so they are in place before open builds the
        // activity.
        RuntimeEnvironment.getApplication().getSharedPreferences("configurations", 0).edit()
                .putString("applogurl", "http://reports-host.example/logs/").putBoolean("enableLogging", on).commit();
    }

    void open() {
        home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // Runs posted main-thread work so the grid has its children before tests read them.
        shadowOf(Looper.getMainLooper()).idle();
        grid = (GridView) home.findViewById(R.id.grid_view_image_text);
    }

    /** Taps the tile at position as a user does and waits for the logging thread the tap starts. */
    Intent tap(int position) throws InterruptedException {
        // Snapshot of live threads, so only threads started by the tap are joined below.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        grid.performItemClick(grid.getChildAt(position), position, 0);
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Unnamed threads get the default Thread- prefix; each join waits at most 15 seconds,
            // so a hung log request delays the test instead of stopping it.
            if (!before.contains(t) && t.getName().startsWith("Thread-")) {
                t.join(15000);
            }
        }
        // Null when the tap starts no activity, which the offline test relies on.
        return shadowOf(home).getNextStartedActivity();
    }

    static String text(View tile) {
        return ((TextView) tile.findViewById(R.id.android_gridview_text)).getText().toString();
    }

    @Test
    public void tileTapLogsTheActionAndOpensTheReportList() throws Exception {
        open();
        Intent next = tap(0);
        assertEquals(StatisticalTableActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://reports-host.example/categories/population.json", next.getStringExtra("Url"));
        assertEquals("en", next.getStringExtra("Language"));
        assertEquals("Population", next.getStringExtra("Title"));
        // Exactly one entry per tap, so a tap logged twice fails here.
        assertEquals(1, server.logs("FeedAction").size());
        assertEquals("CategorySelected", server.logs("FeedAction").get(0).getString("ActionName"));
        assertEquals("select item with title Population", server.logs("FeedAction").get(0).getString("ActionText"));
    }

    @Test
    public void withLoggingOffNoActionIsSent() throws Exception {
        logging(false);
        open();
        assertEquals("Maps", tap(1).getStringExtra("Title"));
        assertTrue(server.logs("FeedAction").isEmpty());
    }

    @Test
    public void offlineTapShowsToastAndOpensNothing() throws Exception {
        open();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Setting the active network to null after open leaves the grid built while the tap itself
        // runs offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertNull(tap(0));
        // The expected text keeps its trailing space, matching the toast StatisticalTableActivity
        // shows offline.
        assertEquals("Not connected to Internet ", ShadowToast.getTextOfLatestToast());
        assertTrue(server.logs("FeedAction").isEmpty());
    }

    @Test
    public void tilesFollowTheLanguageWithTheirDrawablesOrThePlaceholder() throws Exception {
        open();
        // The third tile has no drawable of its own and shows the placeholder as its background.
        assertEquals(3, grid.getChildCount());
        assertEquals("Population", text(grid.getChildAt(0)));
        ImageView image = (ImageView) grid.getChildAt(0).findViewById(R.id.android_gridview_image);
        assertEquals(R.drawable.category_population, shadowOf(image.getDrawable()).getCreatedFromResId());
        image = (ImageView) grid.getChildAt(2).findViewById(R.id.android_gridview_image);
        // The placeholder is checked on the background, while tiles with their own picture set the
        // image drawable.
        assertEquals(R.drawable.placeholder, shadowOf(image.getBackground()).getCreatedFromResId());

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("selectedLanguage", "ar").commit();
        // Reopening after the preference change must show the Arabic captions and pass ar with the
        // tap.
        open();
        assertEquals("السكان", text(grid.getChildAt(0)));
        assertEquals("المنشورات", text(grid.getChildAt(2)));
        Intent next = tap(0);
        assertEquals("ar", next.getStringExtra("Language"));
        assertEquals("السكان", next.getStringExtra("Title"));
    }

    @Test
    public void aRecycledTileShowsItsOwnCaptionAndImage() {
        open();
        // Tile 0 is reused as convertView for position 2, so its image must be cleared and the
        // placeholder set; reusing it for position 1 must then drop the placeholder background
        // again.
        View tile = grid.getAdapter().getView(2, grid.getAdapter().getView(0, null, grid), grid);
        ImageView image = (ImageView) tile.findViewById(R.id.android_gridview_image);
        assertEquals("Publications", text(tile));
        assertNull(image.getDrawable());
        assertEquals(R.drawable.placeholder, shadowOf(image.getBackground()).getCreatedFromResId());
        tile = grid.getAdapter().getView(1, tile, grid);
        assertEquals("Maps", text(tile));
        assertEquals(R.drawable.category_maps, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertNull(image.getBackground());
    }

    @Test
    public void columnsFollowScreenSizeAndOrientation() {
        // Pairs of resource qualifier and expected column count; setQualifiers changes the
        // configuration used by the next open.
        String[][] cases = {{"port", "2"}, {"land", "4"}, {"xlarge-port", "3"}, {"xlarge-land", "4"}};
        for (String[] c : cases) {
            RuntimeEnvironment.setQualifiers(c[0]);
            open();
            assertEquals(c[0], Integer.parseInt(c[1]), grid.getNumColumns());
        }
    }
}
