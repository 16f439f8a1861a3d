/*
 * Runs the splash screen under Robolectric against the server inherited from WithService and
 * checks what it stores, sends and opens next. Each test edits the server's JSON answer or the
 * preferences, then calls runSplash, which waits for the splash's background thread and then
 * drains the main looper. It then reads back the started activity, the "configurations"
 * preferences, the cached AppConfig.txt or the bodies the server logged. A @Before hook marks the
 * app as already run, so the splash goes home unless a test removes the flag. An @After hook
 * deletes the log file, so log lines written by one test do not carry into the next.
 */
package kw.paci.com.pacistatisticsreport;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest extends WithService {

    // The log the logcat stand-in prints (surefire sets LOGCAT_FILE).
    private final Path logcat = Paths.get(System.getenv("LOGCAT_FILE"));

    @Before
    public void notFirstRun() {
        // commit() writes synchronously, so the flag is in place before any activity reads it;
        // firstRunShowsTheIntroAndTheSecondGoesHome removes it again to reach the first-run path.
        prefs().edit().putBoolean("isFirstTime", false).commit();
    }

    @After
    public void removeLog() throws Exception {
        // deleteIfExists, so tests that never wrote the log also pass this step.
        Files.deleteIfExists(logcat);
    }

    static SharedPreferences prefs() {
        // The default preferences, which hold isFirstTime and selectedLanguage as these tests use
        // them.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static SharedPreferences conf() {
        // The "configurations" file (mode 0 is MODE_PRIVATE), where the splash keeps the served
        // settings under keys such as basemapen and enableDataUpdate.
        return RuntimeEnvironment.getApplication().getSharedPreferences("configurations", 0);
    }

    SplashScreenActivity runSplash() throws Exception {
        // setup() takes the activity through create, start and resume; joining the thread before
        // idle() means whatever it queued on the main looper is there for idle() to run.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        splash.mSplashThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the next
        // start; null means nothing was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void goodSettingsAnswerStoresThemAndOpensHome() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID, so DeviceID in the uploaded device settings can be compared against
        // it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c2a1b9d8e7f60");
        final List<Intent> registered = new ArrayList<>();
        // Records each local "RegistrationSuccess" broadcast; its token extra must match
        // NotificationIdentifier in the upload.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                registered.add(intent);
            }
        }, new IntentFilter("RegistrationSuccess"));

        assertEquals(HomePageActivity.class.getName(), started(runSplash()));
        assertEquals("http://reports-host.example/logs/", conf().getString("applogurl", ""));
        assertEquals("https://maps.example/arcgis/rest/services/BaseMapEn/MapServer", conf().getString("basemapen", ""));
        assertFalse(conf().getBoolean("disableapp", true));
        assertTrue(conf().getBoolean("enableLogging", false));
        // The first body the server logged under FeedDeviceSettings.
        JSONObject device = server.logs("FeedDeviceSettings").get(0);
        assertEquals("5f3c2a1b9d8e7f60", device.getString("DeviceID"));
        assertEquals(registered.get(0).getStringExtra("token"), device.getString("NotificationIdentifier"));
        assertEquals("en", device.getString("Language"));
    }

    @Test
    public void firstRunShowsTheIntroAndTheSecondGoesHome() throws Exception {
        // Removing the key, rather than setting it true, tests the default the splash reads when
        // nothing is stored.
        prefs().edit().remove("isFirstTime").commit();
        Intent intro = shadowOf(runSplash()).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        IntroActivity host = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
        // The intro description is the string resource followed by the current year.
        assertEquals(host.getString(R.string.intro_description) + Calendar.getInstance().get(Calendar.YEAR),
                ((TextView) host.findViewById(R.id.mi_description)).getText().toString());
        host.findViewById(R.id.btnSkip).performClick();
        assertEquals(HomePageActivity.class.getName(), started(host));

        // The preferences carry over, so a second splash skips the intro.
        assertEquals(HomePageActivity.class.getName(), started(runSplash()));
    }

    @Test
    public void firstGoodAnswerIsCachedAndUsedWhenTheServiceFailsOrSaysNo() throws Exception {
        // Edits to this object change what the next splash receives, as the later steps show.
        JSONObject settings = server.config().getJSONObject("Stat-App");
        String first = settings.getString("baseMapEn");
        // The cache file sits at dataDir/pacistatistics/AppConfig.txt and wraps the settings as
        // Result.configObject.
        Path cache = Paths.get(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir, "pacistatistics", "AppConfig.txt");
        runSplash();
        String cached = new String(Files.readAllBytes(cache), UTF_8);
        assertEquals(first, new JSONObject(cached).getJSONObject("Result").getJSONObject("configObject").getString("baseMapEn"));

        // A newer good answer updates the preferences but leaves the cached file byte for byte as
        // the first run wrote it.
        settings.put("baseMapEn", "https://maps.example/new");
        runSplash();
        assertEquals("https://maps.example/new", conf().getString("basemapen", ""));
        assertEquals(cached, new String(Files.readAllBytes(cache), UTF_8));

        // Binding port 0 yields a free port, and closing it at once leaves a port nothing listens
        // on, so requests routed through the proxy on it fail.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        assertEquals(HomePageActivity.class.getName(), started(runSplash()));
        // With the request failing, basemapen comes from the cached first answer, not from the
        // newer value stored by the previous run.
        assertEquals(first, conf().getString("basemapen", ""));

        server.route();
        // Without the Stat-App entry the answer holds no settings; the preference is set to the
        // newer value first, so the assertion shows the cache overwrote it.
        server.config().remove("Stat-App");
        conf().edit().putString("basemapen", "https://maps.example/new").commit();
        assertEquals(HomePageActivity.class.getName(), started(runSplash()));
        assertEquals(first, conf().getString("basemapen", ""));
    }

    @Test
    public void aSecondResumeUsesTheNewAnswerAlone() throws Exception {
        // The controller is kept so the same activity can be paused and resumed.
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        splash.get().mSplashThread.join();
        server.config().getJSONObject("Stat-App").put("baseMapEn", "https://maps.example/new");
        // Resume runs the fetch again, so the thread field is read anew after it and that run's
        // thread is joined; the stored basemapen then comes from the second answer.
        splash.pause().resume();
        splash.get().mSplashThread.join();
        assertEquals("https://maps.example/new", conf().getString("basemapen", ""));
    }

    @Test
    public void disabledAppShowsTheMessageAndItsOkClosesTheSplash() throws Exception {
        // put returns the same object, so settings still refers to the served JSON, now with
        // disableApp set.
        JSONObject settings = server.config().getJSONObject("Stat-App").put("disableApp", true);
        SplashScreenActivity splash = runSplash();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(settings.getString("tempMassageEn"), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The OK button finishes the splash without starting any activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertNull(started(splash));

        // With Arabic selected, the same dialog shows tempMassageAr instead.
        prefs().edit().putString("selectedLanguage", "ar").commit();
        runSplash();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(settings.getString("tempMassageAr"), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    /** The FeedCrash uploads, once at least n have come (the splash sends them from a thread of its own) or after 10 s. */
    List<JSONObject> crashes(int n) throws InterruptedException {
        // Checks every 20 ms; a timeout returns fewer than n uploads, leaving the count to the
        // caller's assertion.
        for (long end = System.currentTimeMillis() + 10000; server.logs("FeedCrash").size() < n && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        return server.logs("FeedCrash");
    }

    @Test
    public void onlyTheAppsLogLinesAreUploaded() throws Exception {
        // The app's pid; only log lines whose pid field is 4321 count as the app's.
        ShadowProcess.setPid(4321);
        ShadowBuild.setModel("SM-T510");
        // Neither line is the app's: the first mentions 4321 only in its message while its pid
        // field is 812, so only the second run below uploads a crash.
        String others = "12-12 07:00:00.100 I/ActivityManager(  812): Start proc 4321\n"
                + "12-12 07:00:02.300 W/InputDispatcher( 1999): channel is unrecoverably broken\n";
        Files.write(logcat, others.getBytes(UTF_8));
        assertEquals(HomePageActivity.class.getName(), started(runSplash()));

        String mine = "12-12 07:00:01.000 E/AndroidRuntime( 4321): FATAL EXCEPTION: main\n"
                + "12-12 07:00:01.001 E/AndroidRuntime( 4321): java.lang.IllegalStateException: boom\n";
        // The two app lines follow the others; ErrorStackTrace must MIME-Base64-decode to exactly
        // those lines, in order.
        Files.write(logcat, (others + mine).getBytes(UTF_8));
        assertEquals(HomePageActivity.class.getName(), started(runSplash()));
        List<JSONObject> crashes = crashes(1);
        assertEquals(1, crashes.size());
        JSONObject crash = crashes.get(0).getJSONObject("CrashInput");
        assertEquals(mine, new String(Base64.getMimeDecoder().decode(crash.getString("ErrorStackTrace")), UTF_8));
        // CallerType is "Android" followed by the model set above.
        assertEquals("AndroidSM-T510", crash.getString("CallerType"));

        // In Arabic the pid is still written with ASCII digits, so the same lines go up
        prefs().edit().putString("selectedLanguage", "ar").commit();
        runSplash();
        // The second upload in arrival order is this run's.
        crash = crashes(2).get(1).getJSONObject("CrashInput");
        assertEquals(mine, new String(Base64.getMimeDecoder().decode(crash.getString("ErrorStackTrace")), UTF_8));
    }

    @Test
    public void anErrorReportArrivesWithItsWholeStackTrace() throws Exception {
        String trace = "java.io.FileNotFoundException: http://reports-host.example/logs/FeedCrash\n"
                + "\tat kw.paci.com.pacistatisticsreport.SplashScreenActivity$1$2.run(SplashScreenActivity.java:478)\n";
        // Unlike FeedCrash, FeedError carries the trace as plain text, so its newline and tab must
        // arrive unchanged.
        new Globals().logError("5f3c2a1b9d8e7f60", "http://reports-host.example/logs/", "logCrashData", "Crash DataError",
                trace, "AndroidSM-T510", "", "", "");
        JSONObject error = server.logs("FeedError").get(0);
        assertEquals(trace, error.getString("ErrorStackTrace"));
        assertEquals("Crash DataError", error.getString("ErrorText"));
        assertEquals("AndroidSM-T510", error.getString("CallerType"));
    }

    @Test
    public void dataUpdateIsOnOnlyWhenTheDueDateMessageChanged() throws Exception {
        // The stored flag does not copy the served one: the first run stores true though the
        // answer says false, and a second run with an answer saying true stores false.
        JSONObject settings = server.config().getJSONObject("Stat-App").put("enableDataUpdate", false);
        runSplash();
        assertTrue(conf().getBoolean("enableDataUpdate", false));
        settings.put("enableDataUpdate", true);
        runSplash();
        assertFalse(conf().getBoolean("enableDataUpdate", true));
    }
}
