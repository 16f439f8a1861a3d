/*
 * Tests the two screens reached from the report list: WebActivityHtml for pages, and
 * WebViewPDFActivity for documents, spreadsheets and the website link. start builds each with the
 * Url, Language, Title and optional Type extras the list passes, and idles the main looper; loaded
 * reads the last URL the WebView was given through its Robolectric shadow. Sharing runs through
 * menuBtnDownload, whose chooser intent chosen unwraps. For documents, download first moves
 * AsyncTasks onto one thread and waits for it, so the chooser appears only after the file is
 * written. Logging, destroying the screen while loading and the offline path are covered as well.
 */
package kw.paci.com.pacistatisticsreport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The web page and document screens, opened with the extras the report list passes. */
@RunWith(RobolectricTestRunner.class)
public class WebPageAndDocumentTest extends WithService {
    static final String PAGE = "http://reports-host.example/pages/about-census.html";
    static final String DOC = "http://reports-host.example/documents/census-2020.pdf";

    /**
     * A null docType leaves Type unset, as for web pages and the website link.
     */
    static <T extends Activity> ActivityController<T> start(Class<T> type, String url, String title, String docType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("Url", url).putExtra("Language", "en").putExtra("Title", title);
        if (docType != null) {
            intent.putExtra("Type", docType);
        }
        // Returns the controller rather than the activity so a test can later drive pause, stop
        // and destroy.
        ActivityController<T> activity = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static <T extends Activity> T open(Class<T> type, String url, String title, String docType) {
        return start(type, url, title, docType).get();
    }

    static String loaded(Activity activity) {
        // Null when the WebView was given no URL, as happens offline.
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** Clicks the toolbar button and returns the intent the chooser offers. */
    static Intent share(Activity activity) {
        activity.findViewById(R.id.menuBtnDownload).performClick();
        return chosen(activity);
    }

    static Intent chosen(Activity activity) {
        // Takes the next started intent and fails unless it is ACTION_CHOOSER; the intent offered
        // for sharing sits in its EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void webPageLoadsOnlineLogsTheActionAndSharesItsLink() throws Exception {
        // Logging reads applogurl and enableLogging from the "configurations" preferences, so they
        // are written before the page opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("configurations", 0).edit()
                .putString("applogurl", "http://reports-host.example/logs/").putBoolean("enableLogging", true).commit();
        WebActivityHtml page = open(WebActivityHtml.class, PAGE, "About the 2020 census", null);
        assertEquals(PAGE, loaded(page));

        // The log call leaves the main thread, so this polls up to 1000 times at 10 ms, about ten
        // seconds, until the service has recorded a FeedAction.
        for (int i = 0; i < 1000 && server.logs("FeedAction").isEmpty(); i++) {
            Thread.sleep(10);
        }
        JSONObject action = server.logs("FeedAction").get(0);
        assertEquals("webViewLoaded", action.getString("ActionName"));
        assertEquals("open web view with url " + PAGE, action.getString("ActionText"));

        Intent share = share(page);
        assertEquals("About the 2020 census", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the title, a newline, then the page URL.
        assertEquals("About the 2020 census\n" + PAGE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Taps download: the chooser opens only once the download in the background is over. */
    static Intent download(Activity doc) throws InterruptedException {
        ExecutorService background = Executors.newSingleThreadExecutor();
        // Routes the app's AsyncTasks onto this executor, so shutdown followed by awaitTermination
        // waits for the download to end.
        ShadowPausedAsyncTask.overrideExecutor(background);
        // Clears earlier starts so the null check below sees only what the click itself started.
        shadowOf(doc).clearNextStartedActivities();
        doc.findViewById(R.id.menuBtnDownload).performClick();
        // No chooser yet: it is started from the task's completion, which is posted to the main
        // thread.
        assertNull(shadowOf(doc).getNextStartedActivity());
        background.shutdown();
        assertTrue(background.awaitTermination(30, TimeUnit.SECONDS));
        // Running the posted completion here is what starts the chooser.
        shadowOf(Looper.getMainLooper()).idle();
        return chosen(doc);
    }

    @Test
    public void leavingThePageBeforeItShowsClosesTheSpinner() {
        ActivityController<WebActivityHtml> page = start(WebActivityHtml.class, PAGE, "About the 2020 census", null);
        WebView web = (WebView) page.get().findViewById(R.id.webView);
        // Calls onPageFinished directly, as the WebView would, before the activity is torn down.
        shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
        page.pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Advancing the clock seven seconds runs any callback delayed up to then, after destroy;
        // an exception there fails the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
    }

    @Test
    public void documentLoadsAndItsDownloadIsSavedAndShared() throws Exception {
        WebViewPDFActivity doc = open(WebViewPDFActivity.class, DOC, "Census 2020 summary report", "pdf");
        assertEquals(DOC, loaded(doc));

        Intent share = download(doc);
        // The file lands in the StatisticalMobileAppAndroid folder of external storage, named from
        // the title plus an extension matching Type.
        File saved = new File(Environment.getExternalStorageDirectory(), "StatisticalMobileAppAndroid/Census 2020 summary report.pdf");
        // The saved bytes must equal the file the service serves for that URL.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/documents/census-2020.pdf")),
                Files.readAllBytes(saved.toPath()));
        assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Census 2020 summary report\n" + DOC, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void spreadsheetAddressIsRewrittenAndSharedUnderItsXlsxName() throws Exception {
        WebViewPDFActivity doc = open(WebViewPDFActivity.class, "http://paci.gov.kw/Publications/Census tables.xlsx",
                "Census tables", "excel");
        String address = "https://www.paci.gov.kw/Publications/Census%20tables.xlsx";
        assertEquals(address, loaded(doc));
        Intent share = download(doc); // the rewritten host is not served here, so the download fails
        assertEquals("Census tables\n" + address, share.getStringExtra(Intent.EXTRA_TEXT));
        // Even after a failed download the share points at the path named from the title plus
        // .xlsx.
        assertEquals(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "StatisticalMobileAppAndroid/Census tables.xlsx")),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void theWebsiteFromAboutSharesItsLinkToo() throws Exception {
        WebViewPDFActivity site = open(WebViewPDFActivity.class, "https://www.paci.gov.kw", "Our Website", null);
        // With no Type, download still ends in a chooser whose text is the title, a newline and
        // the URL.
        assertEquals("Our Website\nhttps://www.paci.gov.kw", download(site).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void offlineTheyToastAndLoadNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        WebActivityHtml page = open(WebActivityHtml.class, PAGE, "About the 2020 census", null);
        // The two screens use different toast texts when offline, and neither loads a URL.
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(loaded(page));

        WebViewPDFActivity doc = open(WebViewPDFActivity.class, DOC, "Census 2020 summary report", "pdf");
        assertEquals("Not connected to Internet ", ShadowToast.getTextOfLatestToast());
        assertNull(loaded(doc));
    }
}
