/*
 * Checks the home toolbar menu and the About screens under Robolectric. Helpers build and set up
 * an activity and drain the main looper, fire a menu item through the toolbar menu and return the
 * next started intent; each test then opens that intent as a new activity and checks its texts,
 * extras and button gravity. Language comes from the selectedLanguage default preference, which
 * the tests write directly or through the language item.
 */
package kw.paci.com.pacistatisticsreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home menu's language switch and About item, and the About screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class LanguageAndAboutTest {

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling the main looper runs work posted during setup, so views are filled before
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static Menu menu(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    /** Selects a menu item the way the toolbar does; returns the activity it started. */
    static Intent select(Activity home, int item) {
        // performIdentifierAction returns false when no shown item has this id, so the assert also
        // checks that the item is in the menu.
        assertTrue(menu(home).performIdentifierAction(item, 0));
        // getNextStartedActivity removes the intent it returns, so each call sees only activities
        // started since the previous one.
        return shadowOf(home).getNextStartedActivity();
    }

    static HomePageActivity home() {
        return open(HomePageActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void languageItemStoresArabicAndRestartsHomeWithArabicTiles() {
        HomePageActivity home = home();
        // The item names the language it switches to: ARABIC while English is active, ENGLISH
        // after the switch.
        assertEquals("ARABIC", menu(home).findItem(R.id.action_language).getTitle().toString());
        Intent restart = select(home, R.id.action_language);
        assertEquals("ar", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("selectedLanguage", ""));
        // The switch finishes this home and starts a fresh one, so the tiles are rebuilt in the
        // new language.
        assertTrue(home.isFinishing());
        assertEquals(HomePageActivity.class.getName(), restart.getComponent().getClassName());

        // Opening the restart intent reproduces the screen the user sees after the switch.
        HomePageActivity arabic = open(HomePageActivity.class, restart);
        GridView grid = (GridView) arabic.findViewById(R.id.grid_view_image_text);
        assertEquals("السكان", ((TextView) grid.getChildAt(0).findViewById(R.id.android_gridview_text)).getText().toString());
        assertEquals("ENGLISH", menu(arabic).findItem(R.id.action_language).getTitle().toString());
    }

    @Test
    public void aboutFromHomeMenuShowsVersionCopyrightAndOpensItsPages() {
        Intent intent = select(home(), R.id.action_about);
        assertEquals(AboutApp.class.getName(), intent.getComponent().getClassName());
        assertEquals("en", intent.getStringExtra("Language"));
        AboutApp about = open(AboutApp.class, intent);
        assertEquals("About", text(about, R.id.title));
        assertEquals("Version 2.0", text(about, R.id.txtVersion));
        // The year is read at run time, so the expected text follows the current calendar year.
        assertEquals("Copyright © " + Calendar.getInstance().get(Calendar.YEAR) + " All rights reserved.",
                text(about, R.id.txtCopyright));
        // Only the horizontal gravity bits are compared; in English the buttons must not be right
        // aligned, the opposite of arabicAboutAlignsTheDetailButtonsRight.
        assertNotEquals(Gravity.RIGHT, ((Button) about.findViewById(R.id.btnPrivacy)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        about.findViewById(R.id.btnOurwebsite).performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewPDFActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.paci.gov.kw", web.getStringExtra("Url"));

        about.findViewById(R.id.btnContactus).performClick();
        Intent chooser = shadowOf(about).getNextStartedActivity();
        // Contact us wraps an ACTION_SEND intent in a chooser, so the test unwraps EXTRA_INTENT to
        // check the inner action.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // Each row holds the button to click, the string for the detail title and the string for
        // its body; the expected texts come from the resources, so they hold in any locale.
        int[][] pages = {{R.id.btnPrivacy, R.string.privacypolicy, R.string.privacypolicydetail},
                {R.id.btnChart, R.string.chart, R.string.chartdetail},
                {R.id.btnGson, R.string.gson, R.string.gsondetails}};
        for (int[] page : pages) {
            about.findViewById(page[0]).performClick();
            Intent next = shadowOf(about).getNextStartedActivity();
            assertEquals(AboutAppDetailed.class.getName(), next.getComponent().getClassName());
            // Each detail page is opened from its own intent, so the title and body checks show
            // what the button passed.
            AboutAppDetailed detail = open(AboutAppDetailed.class, next);
            assertEquals(about.getString(page[1]), text(detail, R.id.title));
            assertEquals(about.getString(page[2]), text(detail, R.id.txtDetailed));
        }
    }

    @Test
    public void arabicAboutAlignsTheDetailButtonsRight() {
        // The preference is written before home is built, so the About intent carries ar and the
        // detail buttons align right.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("selectedLanguage", "ar").commit();
        Intent intent = select(home(), R.id.action_about);
        assertEquals("ar", intent.getStringExtra("Language"));
        AboutApp about = open(AboutApp.class, intent);
        for (int id : new int[]{R.id.btnPrivacy, R.id.btnChart, R.id.btnGson}) {
            assertEquals(Gravity.RIGHT, ((Button) about.findViewById(id)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }
    }
}
