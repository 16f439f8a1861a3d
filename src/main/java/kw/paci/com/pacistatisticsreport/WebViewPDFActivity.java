/*
 * Shows a PDF or spreadsheet link in a WebView and lets the user save and share the file. onCreate
 * derives shareUrl and pdfurl from the Url extra, loads pdfurl when a network is reported, and
 * hands any download the page starts to an external viewer. The download button starts
 * DownloadFile with shareUrl and a name built from the title and type, then builds a share
 * chooser. DownloadFile saves the file under StatisticalMobileAppAndroid on external storage and
 * starts that chooser from onPostExecute. shareChooser is the state the button and the task share.
 */
package kw.paci.com.pacistatisticsreport;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

/**
 * Lint treats the whole activity as needing API 22 or higher.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
public class WebViewPDFActivity extends AppCompatActivity {

    private static final String TAG = "WebActivity";
    ImageButton btnDownLoad;
    ProgressDialog pDialog;
    private ProgressDialog progressBar;
    boolean isTablet = false;
    String deviceType = "", deviceToken = "";
    String url = "", language = "", title = "", filepath = "";
    String selectedActionName = "", selectedActionText = "";
    Globals globals = new Globals();
    /**
     * The fileName field stays empty, and onPostExecute prints this field rather than the name the
     * button builds.
     */
    String pdfurl = "", shareUrl = "", type = "", fileName = "";
    private WebView webView;
    /**
     * Set by the download button's click handler and read by DownloadFile.onPostExecute.
     */
    Intent shareChooser;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_content);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        // From API 23 this asks for storage read and write before anything else. The request is
        // asynchronous.
        if (shouldAskPermissions()) askPermissions();

        deviceToken = getSharedPreferences("userdetails", MODE_PRIVATE).getString("devicetoken", "");

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        TextView txtTitle = (TextView) findViewById(R.id.title);
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "DroidSerif-Bold.ttf");
        txtTitle.setTypeface(typeFace);
        if (bundle != null) {
            filepath = (String) bundle.get("Url");
            language = (String) bundle.get("Language");
            title = (String) bundle.get("Title");
            // "pdf" selects a .pdf name when saving. Any other value, null included, gives .xlsx.
            type = (String) bundle.get("Type"); //excel/pdf
        }
        txtTitle.setText(title);
        System.out.println("filepath" + filepath);



        webView = (WebView) findViewById(R.id.webView);
        btnDownLoad = (ImageButton) findViewById(R.id.menuBtnDownload);

        pDialog = new ProgressDialog(this);
        pDialog.setTitle("");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(getString(R.string.loadingText));
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);

        webView.getSettings().setJavaScriptEnabled(true);
        System.out.println("FILEPATH" + filepath);

        // pdfurl is first set to the viewer form but is then overwritten with shareUrl, so both
        // end up as filepath with spaces turned into %20 and the plain-http prefix given in the
        // code rewritten to its https www form. For example, "a b.pdf" becomes "a%20b.pdf".
        pdfurl = "http://docs.google.com/gview?url=" + filepath + "&embedded=true";
        shareUrl = "" + filepath;
        pdfurl = shareUrl;
        shareUrl = shareUrl.replaceAll(" ", "%20");
        pdfurl = pdfurl.replaceAll(" ", "%20");
        shareUrl = shareUrl.replaceAll("http://paci", "https://www.paci");
        pdfurl = pdfurl.replaceAll("http://paci", "https://www.paci");
        boolean isConnected = NetworkChangeReceiver.isConnected();
        System.out.print("isConnected" + isConnected);

        // When offline only a toast shows, no page or download listener is set, and the download
        // button still works.
        if (isConnected == false) {
            Toast toast = Toast.makeText(this, "Not connected to Internet ", Toast.LENGTH_LONG);
            toast.show();
        } else {
            System.out.println("webView.loadUrl(pdfurltitle"+title);
            webView.setWebChromeClient(new WebChromeClient());
            webView.loadUrl(pdfurl);
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent,
                                            String contentDisposition, String mimetype,
                                            long contentLength) {
                    // Hand the download over to an app that can view it

                    System.out.println("the url " + pdfurl);
                    // The Uri comes from the listener's url argument, not from pdfurl, which is
                    // only printed.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);

                }
            });

        }
        System.out.println("title" + title);
        System.out.println("pdfurl" + pdfurl);
        System.out.println("shareUrl" + shareUrl);

        btnDownLoad.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                String fileName;
                // type is null when the extra is absent, as from About's website button.
                if("pdf".equals(type)) {
                    fileName = title+".pdf";
                }else
                {
                    fileName = title+".xlsx";
                }
                // The download runs in the background, and the share sheet opens once it has
                // finished.
                new WebViewPDFActivity.DownloadFile().execute(shareUrl, fileName);
                selectedActionName = "SettingMenuItemSelection";
                selectedActionText = "Share App Item";

                // The second setType replaces the first, so the type is application/pdf. The
                // second EXTRA_TEXT likewise replaces the first. EXTRA_STREAM points at the same
                // folder and name that DownloadFile writes.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.setType("application/pdf");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                shareIntent.putExtra(Intent.EXTRA_TEXT, title);
                shareIntent.putExtra(Intent.EXTRA_TEXT, title + "\n" + shareUrl);
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Environment.getExternalStorageDirectory()+"//StatisticalMobileAppAndroid/"+fileName)));

                // The chooser is assigned after execute but is still ready in time. onClick and
                // onPostExecute both run on the UI thread, so onPostExecute cannot run until this
                // handler returns.
                shareChooser = Intent.createChooser(shareIntent, "Share link!");
            }
        });
    }

    protected boolean shouldAskPermissions() {
        // This is true from API 23, where storage permissions are requested at runtime.
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    @TargetApi(23)
        // ignore lint warning since already checking for build>MinVersion.
    protected void askPermissions() {
        String[] permissions = {
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"};
        int requestCode = 200;
        requestPermissions(permissions, requestCode);
    }

    /**
     * Saves strings[1] inside StatisticalMobileAppAndroid on external storage from the URL in
     * strings[0], then opens the prepared share chooser.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = new File(extStorageDirectory, "StatisticalMobileAppAndroid");
            folder.mkdir();

            // A name such as "../a.pdf" resolves outside the folder and is refused, and
            // onPostExecute still opens the chooser.
            File pdfFile = new File(folder, fileName);
            if (!isInsideFolder(folder, pdfFile)) {
                return null;
            }
            try {
                // An existing file with the same name is kept, and the download writes into that
                // same File.
                if(!pdfFile.exists()){
                    pdfFile.createNewFile();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            FileDownloader.downloadFile(fileUrl, pdfFile);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            System.out.println("Download complete --------"+fileName);
            // The chooser opens once doInBackground returns, whether or not the file was written.
            startActivity(shareChooser);
        }

        private boolean isInsideFolder(File folder, File file) {
            try {
                // The separator is appended so that a sibling folder whose name starts with
                // StatisticalMobileAppAndroid does not pass the prefix check.
                String base = folder.getCanonicalPath() + File.separator;
                return file.getCanonicalPath().startsWith(base);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

    }
}
