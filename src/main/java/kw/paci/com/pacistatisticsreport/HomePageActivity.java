/*
 * Shows a grid of statistics categories read from a bundled JSON asset and opens
 * StatisticalTableActivity for the tapped item. onCreate sizes the grid by device class and
 * orientation, fills it through loadJson and prepareListData, which build five lists sharing one
 * index per grid position, then applies the saved language to the default locale and reads
 * location, device token and type from preferences. A tap logs the choice through
 * Globals.logAction on a separate thread when logging is enabled, and passes the item's URL,
 * language and title on. The menu switches language by saving the other one and restarting the
 * activity, or opens AboutApp.
 */
package kw.paci.com.pacistatisticsreport;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePageActivity extends AppCompatActivity {

    /**
     * After onCreate, language is always "ar" or "en"; latitude and longitude stay the stored
     * strings and may be empty.
     */
    String language = "", latitude, longitude;
    ProgressDialog pDialog;
    public String mState = "HIDE_MENU";
    /**
     * Title of the language menu item, which is also the language saved when it is tapped:
     * "ARABIC" saves ar, anything else saves en.
     */
    public String mItemTitleState = "ARABIC";
    String LOCALE_Arabic = "ar", LOCALE_ENGLISH = "en";
    private Locale myLocale = null;
    boolean isDataUpdated = false;
    String homeScreenJson = "", message = "";
    boolean isTablet = false;
    String url = "", title = "";
    GridView gridView;
    ImageView image;
    ListView list;
    HomePageGridAdapter adapter;
    /**
     * These five lists are parallel: entry i of each belongs to grid position i, as filled by
     * prepareListData.
     */
    List<String> listDataAr;
    List<String> listDataEn;
    List<String> listimageurlAr;
    List<String> listimageurlEn;
    List<String> navigationUrl;
    private Menu menu;
    CustomHomeJson customHomeJson;
    String selectedActionName = "", selectedActionText = "", deviceType = "", deviceToken = "";
    /**
     * Plain instance used only to call logAction from the click handler's thread.
     */
    final Globals globals = new Globals();
    private int[] imageArray;
    private int startIndex, endIndex, currentIndex;
    ReadWriteJsonFileUtils readWriteJsonFileUtils;
    ActionBar actionBar;
    /**
     * Stays empty: onCreate reads the log URL into a local of the same name, and that local is
     * what the click handler captures.
     */
    String serviceUrl ="";
    /**
     * Set in onCreate from the configurations preferences; false unless enableLogging is stored as
     * true.
     */
    boolean isLoggingEnabled=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);

        // The configurations file supplies the log service base URL, empty when unset.
        SharedPreferences prefs = getSharedPreferences("configurations", Context.MODE_PRIVATE);
        final String serviceUrl = prefs.getString("applogurl", "");
        System.out.println("appurl" + serviceUrl);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Extras are optional; without them url and title stay empty. The Language extra is
        // replaced a few lines below by the saved preference.
        if(bundle!=null){
            url = (String) bundle.get("Url");
            language = (String) bundle.get("Language");
            title = (String) bundle.get("Title");
        }
        System.out.println("Homepageurl" + url);
        gridView = (GridView) findViewById(R.id.grid_view_image_text);
        TextView txtTitle = (TextView) findViewById(R.id.title);
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "DroidSerif-Bold.ttf");
        txtTitle.setTypeface(typeFace);
        txtTitle.setText(title);
        isTablet = isTablet(this);
        // Columns: tablet 3 in portrait and 4 otherwise, phone 2 in portrait and 4 otherwise. A
        // square display is not portrait, so it gets 4.
        int orientValue = getScreenOrientation();
        if (isTablet) {
            if (orientValue == Configuration.ORIENTATION_PORTRAIT) {

                gridView.setNumColumns(3);
            } else {
                gridView.setNumColumns(4);
            }
        } else {
            if (orientValue == Configuration.ORIENTATION_PORTRAIT) {

                gridView.setNumColumns(2);
            } else {
                gridView.setNumColumns(4);
            }

        }
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The saved choice takes the place of the Language extra; the empty default ends up as
        // English below.
        language = settings.getString("selectedLanguage", "");
        System.out.println("languagemain" + language);

        customHomeJson = new CustomHomeJson();

        SharedPreferences sPref = getSharedPreferences("configurations", Context.MODE_PRIVATE);
        isLoggingEnabled = sPref.getBoolean("enableLogging", false);
        System.out.print("isLoggingEnabled"+ isLoggingEnabled);

        homeScreenJson = "https://api.myjson.com/bins/1lgim";
        // Runs before the locale block, so prepareListData picks the grid lists from the raw saved
        // value; any value other than "ar", empty included, selects English.
        loadJson(homeScreenJson);

        // Arabic only for exactly "ar"; every other value sets English, and language is normalised
        // to ar or en for the rest of the activity.
        if (language != null && language != "") {
            if (language.equals("ar")) {
                myLocale = new Locale(LOCALE_Arabic);
                Locale.setDefault(myLocale);
                Configuration config = new Configuration();
                config.locale = myLocale;
                language = "ar";
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            } else {
                myLocale = new Locale(LOCALE_ENGLISH);
                Locale.setDefault(myLocale);
                Configuration config = new Configuration();
                config.locale = myLocale;
                language = "en";
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            }
        } else {
            myLocale = new Locale(LOCALE_ENGLISH);
            Locale.setDefault(myLocale);
            Configuration config = new Configuration();
            config.locale = myLocale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
            language = "en";
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        SharedPreferences latitudePrefs = getSharedPreferences("latitude", Context.MODE_PRIVATE);
        // Coordinates come from their own preferences files and default to empty, which logAction
        // sends as zero.
        latitude = latitudePrefs.getString("latitude", "");
        System.out.println("latitude"+latitude);
        SharedPreferences longitudePrefs = getSharedPreferences("longitude", Context.MODE_PRIVATE);
        longitude = longitudePrefs.getString("longitude", "");
        System.out.println("longitude " + longitude);

        SharedPreferences sharedPrefs = getSharedPreferences("deviceToken", Context.MODE_PRIVATE);
        // Token and type are read once here and passed with every logAction call from this screen.
        deviceToken = sharedPrefs.getString("devicetoken", "");

        SharedPreferences sharedPrefs1 = getSharedPreferences("deviceType", Context.MODE_PRIVATE);
        deviceType = sharedPrefs1.getString("deviceType", "");
        System.out.println("deviceType" + deviceType);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Log the selection and open the statistical table for the item
                boolean isConnected = NetworkChangeReceiver.isConnected();
                System.out.print("isConnected" + isConnected);
                // Without a connection the tap only shows a toast; neither logging nor navigation
                // happens.
                if (!isConnected) {
                    Toast.makeText(HomePageActivity.this, "Not connected to Internet ", Toast.LENGTH_LONG).show();
                } else {
                    // A tap on an item whose url entry is empty is ignored.
                    if (!navigationUrl.get(position).equals("")) {

                        selectedActionName = "CategorySelected";
                        // The logged text always uses the English title whatever the display
                        // language, e.g. "select item with title Population".
                        selectedActionText = "select item with title "+listDataEn.get(position).toString();
                        final String appVersion = getAppVersion();
                        final String androidDeviceId = getAndroidDeviceId();
                        // The Runnable captures these final copies, so each thread logs its own
                        // tap even if the fields change with a later tap.
                        final String actionName = selectedActionName, actionText = selectedActionText;
                        // logAction does blocking network I/O, so it runs on its own thread.
                        Thread thread = new Thread(new Runnable() {
                            public void run() {
                                // isLoggingEnabled is read when the thread runs, not when the item
                                // is clicked; the action text is the clicked item's.
                                if (isLoggingEnabled) {
                                    globals.logAction(androidDeviceId, appVersion, serviceUrl, actionName, actionText, deviceType, deviceToken, longitude, latitude);
                                }
                            }
                        });
                        // Navigation goes ahead at once without waiting for the log thread to
                        // finish.
                        thread.start();
                        System.out.println("navUrl" + navigationUrl.get(position).toString());
                        Intent i = new Intent(HomePageActivity.this, StatisticalTableActivity.class);
                        i.putExtra("Url", navigationUrl.get(position).toString());
                        i.putExtra("Language", language);
                        String title = "";
                        // The title passed on matches the language the grid is showing.
                        if (language.equals("ar")) {
                            title = listDataAr.get(position);
                        } else {
                            title = listDataEn.get(position);
                        }
                        i.putExtra("Title", title);
                        startActivity(i);
                    }
                }
            }
        });
    }

    /**
     * Returns Settings.Secure.ANDROID_ID, sent as CallerID with each logged action.
     */
    public String getAndroidDeviceId(){
        String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        System.out.println("androidDeviceId" + android_id);
        return android_id;
    }

    /**
     * Gives the same result as Globals.isTablet.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    /**
     * Derives orientation from the default display's current pixel size, e.g. 1080x1920 gives
     * PORTRAIT, 1920x1080 LANDSCAPE and equal sides SQUARE.
     */
    public int getScreenOrientation() {
        Display getOrient = getWindowManager().getDefaultDisplay();
        int orientation = Configuration.ORIENTATION_UNDEFINED;
        if(getOrient.getWidth()==getOrient.getHeight()){
            orientation = Configuration.ORIENTATION_SQUARE;
        } else{
            if(getOrient.getWidth() < getOrient.getHeight()){
                orientation = Configuration.ORIENTATION_PORTRAIT;
            }else {
                orientation = Configuration.ORIENTATION_LANDSCAPE;
            }
        }
        return orientation;
    }

    /**
     * The url argument is only handed to TheTask; the grid itself is built from the gridlist.json
     * asset read synchronously below, with a non-cancellable progress dialog shown meanwhile.
     */
    public void loadJson(String url){
        TheTask task = new TheTask(this);
        task.execute(url);
        pDialog = new ProgressDialog(this);
        pDialog.getWindow().setBackgroundDrawableResource(R.drawable.alert_dialog);
        pDialog.setMessage(getString(R.string.loadingText));
        pDialog.setCancelable(false);
        pDialog.show();
        String json = "";
        try {
            try {
                // The grid content is read from the bundled asset
                InputStream is = getAssets().open("gridlist.json");
                // available() is used as the asset length and the asset is read in one call. On an
                // IOException json stays empty, prepareListData then hits a JSONException and the
                // grid gets no adapter.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                json = new String(buffer, "UTF-8");
                System.out.println("json" + json);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            System.out.println("message" + json);
            // Dismissed before parsing, so the dialog covers only the file read.
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            prepareListData(json);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Expects {"list":[{"url","imageNameAr","imageNameEn","imageurlAr","imageurlEn"},...]} and
     * rebuilds all five lists from scratch on each call.
     */
    private void prepareListData(String json) {
        listDataEn = new ArrayList<String>();
        listDataAr = new ArrayList<String>();
        listimageurlEn = new ArrayList<String>();
        listimageurlAr = new ArrayList<String>();
        navigationUrl = new ArrayList<String>();
        readWriteJsonFileUtils = new ReadWriteJsonFileUtils(this);
        try {

            // A missing key makes getString throw and ends the loop; the catch skips setAdapter,
            // and the lists can then differ in length because each value is added before the next
            // key is read.
            JSONArray responseJSONArray = new JSONObject(json).getJSONArray("list");
            for (int i = 0; i < responseJSONArray.length(); i++) {
                JSONObject jobjReply = responseJSONArray.getJSONObject(i);
                String url = jobjReply.getString("url");
                navigationUrl.add(url);
                String titleAr = jobjReply.getString("imageNameAr");
                listDataAr.add(titleAr);
                String titleEn = jobjReply.getString("imageNameEn");
                listDataEn.add(titleEn);
                String imageurlAr = jobjReply.getString("imageurlAr");
                listimageurlAr.add(imageurlAr);
                String imageurlEn = jobjReply.getString("imageurlEn");
                listimageurlEn.add(imageurlEn);
            }
            System.out.println("listDataAr" + listDataAr.toString());
            System.out.println("listDataEn" + listDataEn.toString());
            System.out.println("listimageurlAr" + listimageurlAr.toString());
            System.out.println("listimageurlEn" + listimageurlEn.toString());
            System.out.println("navigationUrl" + navigationUrl.toString());
            // Arabic titles and images for "ar", English ones for anything else.
            if (language.equals("ar")) {
                adapter = new HomePageGridAdapter(this, listDataAr, listimageurlAr);
                gridView.setAdapter(adapter);
            } else {
                adapter = new HomePageGridAdapter(this, listDataEn, listimageurlEn);
                gridView.setAdapter(adapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Relaunches with the same intent, extras included, so onCreate runs again and applies the
     * newly saved language.
     */
    private void restartActivity() {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        this.menu = menu;
        // The language item names the language to switch to.
        if (language.equals(LOCALE_Arabic)) {
            mItemTitleState = "ENGLISH";
        }
        menu.findItem(R.id.action_language).setTitle(mItemTitleState);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_language) {
            // commit writes synchronously, so the restarted activity's onCreate already reads the
            // new selectedLanguage.
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                    .putString("selectedLanguage", mItemTitleState.equals("ARABIC") ? LOCALE_Arabic : LOCALE_ENGLISH).commit();
            restartActivity();
            return true;
        } else if (item.getItemId() == R.id.action_about) {
            // AboutApp receives this screen's Url extra, the current language and the tapped menu
            // item's own title.
            Intent i = new Intent(this, AboutApp.class);
            i.putExtra("Url", url);
            i.putExtra("Language", language);
            i.putExtra("Title", item.getTitle().toString());
            startActivity(i);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    /**
     * Returns the package versionName, or empty when the lookup fails; sent as CallerVersion with
     * each logged action.
     */
    public String getAppVersion() {
        String versionName="";
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    getPackageName(), 0);

            System.out.println(
                    "PackageName = " + info.packageName + "\nVersionCode = "
                            + info.versionCode + "\nVersionName = "
                            + info.versionName + "\nPermissions = "
                            + info.permissions);
            versionName = info.versionName;
            System.out.println("appVersion" + versionName);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return  versionName ;
    }
}
