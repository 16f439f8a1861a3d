/*
 * Shows a report web page in a WebView that stays hidden behind a spinner until the page has been
 * reshaped. onCreate reads the URL, language and title from the launching intent and stored
 * preferences, starts the load when a network is reported, and may log the action on a background
 * thread. MyWebViewClient handles each finished page in three steps. It asks the page for its
 * language and triggers the page's language postback on a mismatch, runs a script that keeps only
 * the report table, and posts a delayed runnable that dismisses the spinner and reveals the
 * WebView. revealHandler is shared with onDestroy, which drops reveals that are still pending.
 */
package kw.paci.com.pacistatisticsreport;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class WebActivityHtml extends AppCompatActivity {
    private static final String TAG = "WebActivityHtml";
    WebView webView;
    ImageButton btnDownLoad;
    ProgressDialog pDialog;
    String language = "", filepath = "", title = "";
    String webPageLanguage = "";
    boolean isLoadInWebView = true, isFirstTime = true;
    String selectedActionName = "", selectedActionText = "";
    Globals globals = new Globals();
    boolean isTablet = false;
    /**
     * deviceType is set to "tablet" or "phone" by isTablet in onCreate, and longitude and latitude
     * stay empty strings when nothing was stored.
     */
    String deviceType = "", deviceToken = "", longitude = "", latitude = "";
    private ProgressDialog progressBar;
    String serviceUrl = "", appVersion = "";
    String androidDeviceId = "";
    boolean isLoggingEnabled = false;
    /**
     * The Handler binds to the thread that constructs the activity, the main thread, so the
     * runnables it posts run there and may touch views.
     */
    Handler revealHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_html_content);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        TextView txtTitle = (TextView) findViewById(R.id.title);
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "DroidSerif-Bold.ttf");
        txtTitle.setTypeface(typeFace);

        // An empty token is used when the "userdetails" file has none stored.
        deviceToken = getSharedPreferences("userdetails", MODE_PRIVATE).getString("devicetoken", "");

        SharedPreferences prefs = getSharedPreferences("configurations", MODE_PRIVATE);
        serviceUrl = prefs.getString("applogurl", "");
        System.out.println("appurl" + serviceUrl);
        SharedPreferences sPref = getSharedPreferences("configurations", MODE_PRIVATE);
        // The flag defaults to false, so no action is logged unless the configurations file turns
        // it on.
        isLoggingEnabled = sPref.getBoolean("enableLogging", false);
        System.out.print("isLoggingEnabled" + isLoggingEnabled);

        isTablet = WebActivityHtml.isTablet(this);
        if (isTablet == true) {
            deviceType = "tablet";
        } else {
            deviceType = "phone";
        }
        // The spinner shows straight away and is dismissed only by the delayed runnable in
        // onPageFinished, when the user cancels it, or in onDestroy.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage(getString(R.string.loadingText));
        pDialog.setIndeterminate(false);
        pDialog.setMax(100);
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(true);
        pDialog.show();

        // getPreferences reads this activity's own private file, which is a different file from
        // "configurations" and "userdetails".
        SharedPreferences preferences1 = getPreferences(MODE_PRIVATE);
        longitude = preferences1.getString("longitude", "");
        latitude = preferences1.getString("latitude", "");
        System.out.println("longitude onOptionsItemSelected" + longitude);
        System.out.println("latitude" + latitude);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras the fields keep their empty defaults. When extras exist they must carry
        // Url, because filepath is dereferenced by the length check below.
        if (bundle != null) {
            filepath = (String) bundle.get("Url");
            language = (String) bundle.get("Language");
            title = (String) bundle.get("Title");
        }
        txtTitle.setText(title);
        System.out.println("filepath" + filepath);
        webView = (WebView) findViewById(R.id.webView);
        btnDownLoad = (ImageButton) findViewById(R.id.menuBtnDownload);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // On API 23 and up this asks for storage access at runtime, and the request is
        // asynchronous, so the load below does not wait for the answer.
        if (shouldAskPermissions()) {
            askPermissions();
        }
        // The view stays hidden until a reveal runnable runs. When offline or with an empty
        // filepath nothing loads and no reveal is posted, so only cancelling the spinner removes
        // it.
        webView.setVisibility(View.GONE);
        boolean isConnected = NetworkChangeReceiver.isConnected();
        if (filepath.length() != 0) {
            if (isConnected == false) {
                Toast toast = Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG);
                toast.show();
            } else {
                webView.loadUrl(filepath);
                selectedActionName = "webViewLoaded";
                selectedActionText = "open web view with url " + filepath;
                appVersion = getAppVersion();
                androidDeviceId = getAndroidDeviceId();
                // Logging runs off the UI thread because logAction is handed serviceUrl. The
                // enable check happens inside the thread, and the fields are read when it runs.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (isLoggingEnabled) {
                            globals.logAction(androidDeviceId, appVersion, serviceUrl, selectedActionName, selectedActionText, deviceType, deviceToken, longitude, latitude);
                        }
                    }
                });
                thread.start();
            }
        }

        // The client is set here, after the load in the connected branch.
        webView.setWebViewClient(new MyWebViewClient());
        // The second EXTRA_TEXT replaces the first, so the receiver gets the title, a newline and
        // filepath. FLAG_ACTIVITY_NEW_DOCUMENT needs API 21, which is why the handler carries that
        // annotation.
        btnDownLoad.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                shareIntent.putExtra(Intent.EXTRA_TEXT, title);
                shareIntent.putExtra(Intent.EXTRA_TEXT, title + "\n" + filepath);
                startActivity(Intent.createChooser(shareIntent, "Share link!"));
            }
        });


    }

    @Override
    protected void onDestroy() {
        // Pending reveals are removed before the dialog is dismissed, so no delayed runnable
        // touches the dialog or WebView after destruction.
        revealHandler.removeCallbacksAndMessages(null);
        pDialog.dismiss();
        super.onDestroy();
    }

    protected boolean shouldAskPermissions() {
        // This is true from API 23, where dangerous permissions are granted at runtime rather than
        // at install.
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    @TargetApi(23)
        // ignore lint warning since already checking for build>MinVersion.
    protected void askPermissions() {
        String[] permissions = {
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"};
        // The request code comes back in the permission result callback and identifies this
        // request.
        int requestCode = 200;
        requestPermissions(permissions, requestCode);
    }

    public String getAndroidDeviceId() {
        // Returns Settings.Secure.ANDROID_ID, which is sent with each logged action.
        String androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        System.out.println("androidDeviceId" + androidId);
        return androidId;
    }

    /**
     * Returns the package versionName, or an empty string when the lookup throws.
     */
    public String getAppVersion() {
        String appVersion = "";
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            System.out.println("PackageName = " + info.packageName + "\nVersionCode = "
                    + info.versionCode + "\nVersionName = " + info.versionName + "\nPermissions = " + info.permissions);
            appVersion = info.versionName;
            System.out.println("appVersion" + appVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appVersion;
    }

    /**
     * Masks out the size bits of screenLayout. Large and xlarge count as tablet. For example, a
     * normal screen (2) is below large (3) and gives false.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private class MyWebViewClient extends WebViewClient {
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning true tells the WebView the navigation was handled, so on API 24 and up
            // tapped links do not load in this view. Older APIs call the String overload, which is
            // not overridden here.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            System.out.println("url onPageStarted" + url);

        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            System.out.println("url onPageFinished" + url);
            // Toggle the page language when it differs from the requested one
            view.evaluateJavascript("$(\"#MyHtml\").prop(\"lang\")", new android.webkit.ValueCallback<String>() {
                @TargetApi(Build.VERSION_CODES.KITKAT)
                @Override
                public void onReceiveValue(String s) {
                    Log.e("Lang", s);
                    String languagefound = s.toString().replace("\"", "");
                    if (languagefound.equals("ar-KW")) {
                        if (language.equals("en")) {
                            view.loadUrl("javascript:__doPostBack('ctl00$lnkLangue','');");
                        }
                    } else if (languagefound.equals("en-us")) {
                        if (language.equals("ar")) {
                            view.loadUrl("javascript:__doPostBack('ctl00$lnkLangue','');");
                        }
                    }
                }
            });

            // Both branches give 7000 ms, so every reveal comes seven seconds after a page
            // finishes.
            int revealDelay;
            if (isFirstTime == true) {
                revealDelay = 7000;
            } else {
                revealDelay = 7000;
            }
            // Show only the report table from the page
            view.loadUrl("javascript:(function() { var table = $('.table-responsive').html();$('.BodyContainerDiv').hide();$('form').append(table);$('.text-center td').css('color','black'); $('.text-center td').css('padding', '20px');$('.text-center').css('padding', '20px');})()");

            // The Handler is created on the UI thread, so the runnable can touch the views. Every
            // finished load, including a language postback, posts another runnable; onDestroy
            // drops those still waiting.
            revealHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Dismissing a dialog that is already closed has no effect, so a second reveal
                    // after a postback just keeps the view visible.
                    pDialog.dismiss();
                    webView.setVisibility(View.VISIBLE);
                }
            }, revealDelay);


        }
    }

    /**
     * Saves strings[1] under the testthreepdf folder on external storage, fetching from
     * strings[0]. It is called as execute(url, name) and does its work off the UI thread.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = new File(extStorageDirectory, "testthreepdf");
            // The result of mkdir is ignored, so a folder that already exists is fine.
            folder.mkdir();

            File pdfFile = new File(folder, fileName);
            // A name such as "../a.pdf" resolves outside the folder and is refused before any file
            // is created.
            if (!isInsideFolder(folder, pdfFile)) {
                return null;
            }
            try {
                // A failure here is only logged, and the download is still attempted on the same
                // File.
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileDownloader.downloadFile(fileUrl, pdfFile);
            return null;
        }

        private boolean isInsideFolder(File folder, File file) {
            try {
                // The separator is appended so that a sibling such as testthreepdfX does not pass
                // the prefix check. For example, folder /s/testthreepdf with name "x.pdf" gives
                // /s/testthreepdf/x.pdf, which matches.
                String base = folder.getCanonicalPath() + File.separator;
                return file.getCanonicalPath().startsWith(base);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
    }
}
