/*
 * Shows a splash screen that applies the saved language, then on a background thread fetches the
 * app configuration with a JSON POST and falls back to a cached AppConfig.txt when the request
 * yields nothing or reports failure. getAppConfiguration parses that configuration, stores its
 * fields in the "configurations" preferences, obtains a GCM token and logs device settings through
 * Globals. If the configuration disables the app, a dialog with the localized temporary message is
 * shown and the activity finishes on OK. Otherwise recent logcat lines for this process are
 * Base64-encoded and uploaded on a separate thread, and the intro or home screen is started.
 * onCreate runs before onResume's thread starts, so the language field that thread reads is
 * already set.
 */
package kw.paci.com.pacistatisticsreport;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import static android.content.ContentValues.TAG;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Created anew and started on every onResume, so each return to this activity repeats the
     * fetch, the log upload and the navigation.
     */
    Thread mSplashThread;
    Handler mHandler;

    SharedPreferences preferences;
    /**
     * Shared between the splash thread and getAppConfiguration; holds either the raw server
     * response or the cached file text, and is reset to empty before each fetch.
     */
    String configurationString = "";
    boolean isTablet = false;
    String deviceType = "";
    /**
     * Loaded from the "deviceToken" preferences in onResume, overwritten with the GCM token when
     * registration succeeds, and sent with the log upload.
     */
    String deviceToken = "";
    /**
     * Read from the default preferences in onResume; it picks IntroActivity or HomePageActivity
     * and is then stored as false.
     */
    boolean isFirstTime = true;
    Globals globals = new Globals();
    /**
     * These defaults are replaced by preference values before the log upload; those values are
     * null when the keys were never stored.
     */
    String latitude = "0.00000000";
    String longitude = "0.00000000";
    /**
     * After onCreate this is always "ar" or "en"; it selects the dialog message and is sent with
     * the device settings.
     */
    String language = "";
    private Locale myLocale = null;

    static final int REQUEST_LOCATION = 199;

    String LOCALE_Arabic = "ar";
    String LOCALE_ENGLISH = "en";
    private static int SPLASH_TIME_OUT = 8000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        mHandler = new Handler();
        // A missing "selectedLanguage" key gives "" and any value other than "ar" also ends in
        // English, so only an exact "ar" switches to Arabic.
        SharedPreferences appPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language = appPreferences.getString("selectedLanguage", "");
        System.out.println("languagemain"+language);
        if (language != null && language != "") {
            if (language.equals("ar")) {
                myLocale = new Locale(LOCALE_Arabic);
                // Setting the default locale and updating the base context resources makes later
                // getString calls, such as the dialog title and OK label, resolve in the chosen
                // language.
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
            // No stored language: English is applied and recorded so later checks see "en" rather
            // than "".
            myLocale = new Locale(LOCALE_ENGLISH);
            Locale.setDefault(myLocale);
            Configuration config = new Configuration();
            config.locale = myLocale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            language = "en";

        }


    }

    /**
     * Masks the size bits of screenLayout and compares them; the size constants rise from small to
     * xlarge, so both large and xlarge screens count as tablets.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    /**
     * Returns the disableApp flag from Result.configObject. It is false when IsSuccessful is false
     * or when the text is not valid JSON, for example an empty string. Each getString/getBoolean
     * throws on a missing key, which skips the remaining reads and all preference writes; the
     * value returned is whatever disableApp held at that point.
     */
    public boolean getAppConfiguration(String jsonString) {
        boolean disableApp = false;
        try{
        System.out.println("jsonString jsonString " + jsonString);
        JSONObject jsonObject = new JSONObject(jsonString);
        boolean isSuccessful = jsonObject.getBoolean("IsSuccessful");
        System.out.println("isSuccessful" + isSuccessful);
        if (isSuccessful) {
            JSONObject jsonMenuObject = jsonObject.getJSONObject("Result");
            JSONObject configObject = jsonMenuObject.getJSONObject("configObject");
            System.out.print("jsonMenuObject" + jsonMenuObject);
            String key_appLogUrl = configObject.getString("appLogUrl");
            System.out.println("appLogUrl2131165454");
            String key_baseMapAr = configObject.getString("baseMapAr");
            String key_baseMapEn = configObject.getString("baseMapEn");
            disableApp = configObject.getBoolean("disableApp");
            boolean key_enableDataUpdate = configObject.getBoolean("enableDataUpdate");
            boolean key_enableLogging = configObject.getBoolean("enableLogging");
            String key_googlePlayUrl = configObject.getString("googlePlayUrl");
            String key_gPSLogUrl = configObject.getString("gPSLogUrl");
            String key_tempMessageAr = configObject.getString("tempMassageAr");
            String key_tempMessageEn = configObject.getString("tempMassageEn");
            String key_dueDateMessageAr = configObject.getString("dueDateMassageAr");
            String key_dueDateMessageEn = configObject.getString("dueDateMassageEn");
            System.out.println("BaseMapAr" + key_baseMapAr);
            System.out.println("BaseMapEn" + key_baseMapEn);
            System.out.println("DisableApp" + disableApp);
            System.out.println("EnableDataUpdate" + key_enableDataUpdate);
            System.out.println("EnableLogging" + key_enableLogging);
            System.out.println("KF_GPSLogUrl" + key_gPSLogUrl);
            System.out.println("TempMessageEn" + key_tempMessageEn);
            System.out.println("TempMessageAr" + key_tempMessageAr);
            String dueDateMessageEn = getSharedPreferences("configurations", MODE_PRIVATE).getString("dueDateMassageEn", "");
            // The stored due-date message is read before the editor below overwrites it. Moving
            // this read below the editor would always find the values equal and disable data
            // updates.
            if (dueDateMessageEn.equals(key_dueDateMessageEn)){
                // The server's enableDataUpdate is overridden here: data updates are on only when
                // the English due-date message changed. Example: stored "A", server "A" gives
                // false; server "B" gives true and "B" is stored. On first run the stored value is
                // "", so any non-empty message gives true.
                key_enableDataUpdate=false;
            }
            else{
                key_enableDataUpdate=true;
            }

            // Several stored keys differ from the JSON keys (gPlayUrl, lower-case applogurl,
            // basemapar), so readers of "configurations" must use these names.
            SharedPreferences.Editor editor = getSharedPreferences("configurations", MODE_PRIVATE).edit();
            editor.putString("applogurl", key_appLogUrl);
            editor.putString("basemapar", key_baseMapAr);
            editor.putString("basemapen", key_baseMapEn);
            editor.putBoolean("disableapp", disableApp);
            editor.putBoolean("enableDataUpdate", key_enableDataUpdate);
            editor.putBoolean("enableLogging", key_enableLogging);
            editor.putString("gPlayUrl", key_googlePlayUrl);
            editor.putString("gpsLogUrl", key_gPSLogUrl);
            editor.putString("tempMessageEn", key_tempMessageEn);
            editor.putString("tempMessageAr", key_tempMessageAr);
            editor.putString("dueDateMassageEn",key_dueDateMessageEn);
            editor.putString("dueDateMassageAr",key_dueDateMessageAr);
            // commit() writes synchronously, so the applogurl read back below already holds
            // the value just stored.
            editor.commit();
            System.out.println("dueDateMassageEn"+key_dueDateMessageEn);
            String strVersion = getAppVersion();
            String strAndroidDeviceId = getAndroidDeviceId();
            SharedPreferences appPreferences = getSharedPreferences("configurations", MODE_PRIVATE);
            String key_app_url = appPreferences.getString("applogurl", "");
            System.out.println("appurl" + key_app_url);

            String strDeviceId = null;
            Intent intent = null;
            try {
                // getToken is a blocking network call; it runs here only because
                // getAppConfiguration is called from the splash thread.
                InstanceID instanceID = InstanceID.getInstance(getApplicationContext());
                String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId), GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
                strDeviceId = token;
                deviceToken = token;
                Log.w("GCMRegIntentService", "token received");
                intent = new Intent("RegistrationSuccess");
                intent.putExtra("token", token);
            } catch (Exception e) {
                Log.w("GCMRegIntentService", "Registration error");
                // On failure strDeviceId stays null, the broadcast carries no token extra, and
                // null is passed to logDeviceSettings below.
                intent = new Intent("RegistrationError");
            }
            // Delivered only to receivers in this app registered for "RegistrationSuccess" or
            // "RegistrationError".
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            String appVersion = getAppVersion();
            String androidDeviceId = getAndroidDeviceId();
            deviceType = getDeviceName();
            globals.logDeviceSettings(androidDeviceId, appVersion, key_app_url, strDeviceId, language, deviceType);
        }

    } catch (JSONException e) {
            System.out.print("cannot parse json");
        e.printStackTrace();
    }
        return disableApp;
    }

    private void registerGCM() {

    }

    /**
     * Runs "logcat -t 200 -v time", which prints the last 200 lines, and keeps the lines
     * containing "<pid>):". In time format the pid sits in parentheses after the tag, so for pid
     * 1234 a line "D/Tag( 1234): text" matches "1234):". Returns "" when logcat cannot start or no
     * line matches.
     */
    public String readLogToFile(){
        StringBuilder log = new StringBuilder();
        // Locale.US keeps the pid digits ASCII even after onCreate switched the default locale to
        // Arabic.
        String myPid = String.format(Locale.US, "%d):", android.os.Process.myPid());
        try {
            Process process = new ProcessBuilder()
                    .command("logcat", "-t", "200", "-v", "time")
                    .redirectErrorStream(true)
                    .start();
            // Closing the stream in finally also runs when readLine throws; a close failure is
            // only logged.
            InputStream inputStream = null;
            try {
                inputStream = process.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    if (line.contains(myPid)) {
                        log.append(line).append("\n");
                    }
                }
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ex) {
                        Log.e(TAG, "Cannot close input stream", ex);
                    }
                }
            }

        } catch (IOException e) {
            Log.e(TAG, "Cannot read logs", e);
        }
        return log.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read here so the token from an earlier run is available for the log upload even if GCM
        // registration fails this time.
        SharedPreferences deviceTokens = getSharedPreferences("deviceToken", MODE_PRIVATE);
        deviceToken = deviceTokens.getString("devicetoken", "");
        preferences = PreferenceManager.
                getDefaultSharedPreferences(this);
        isFirstTime = preferences.getBoolean("isFirstTime", true);
        System.out.println("isFirstTime"+isFirstTime);

        // All network, file and logcat work runs on this thread; the dialog is built through
        // runOnUiThread.
        mSplashThread = new Thread() {
            @Override
            public void run() {
                try {
                    synchronized (this) {
                        try {
                            final String configUrl  = Util.getProperty("api_url",getApplicationContext());
                            System.out.println("configUrl.util"+ configUrl);
                            NetworkChangeReceiver.isConnected();

                            // Reset so a repeated onResume does not append a new response to the
                            // previous one.
                            configurationString = "";
                            try {
                                URL url = new URL(configUrl);
                                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                // Connect and read each allow 50 seconds, so the splash can wait
                                // up to about 100 seconds before falling back to the cache.
                                conn.setReadTimeout(50000 /*milliseconds*/);
                                conn.setConnectTimeout(50000 /* milliseconds */);
                                conn.setRequestMethod("POST");
                                conn.setDoInput(true);
                                conn.setDoOutput(true);
                                conn.setRequestProperty("Content-Type", "application/json");
                                JSONObject params1 = new JSONObject();
                                params1.put("appName", "Stat-App");
                                getAppVersion();
                                // The request body is always
                                // {"appName":"Stat-App","appVersion":"2.0"}, independent of the
                                // installed version.
                                params1.put("appVersion", "2.0");
                                Log.e("params11", params1.toString());
                                String jsonStr = params1.toString();
                                System.out.print("STR STR " + jsonStr);

                                //Writing output bytes to the connection.

                                byte[] outputBytes = jsonStr.getBytes("UTF-8");
                                OutputStream os = conn.getOutputStream();
                                os.write(outputBytes);
                                os.close();
                                int responseCode = conn.getResponseCode();
                                System.out.println("responseCode : " + responseCode);
                                // Any status other than 200 leaves the string empty, which sends
                                // the code below to the cached file.
                                if (responseCode == HttpURLConnection.HTTP_OK) {
                                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                                    String inputLine = null;
                                    while ((inputLine = br.readLine()) != null) {
                                        configurationString += inputLine;
                                    }
                                    br.close();

                                } else {
                                    configurationString = "";
                                }
                                System.out.println("response Getstatconfig::" + configurationString);
                                conn.disconnect();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // Three outcomes: an empty response reads AppConfig.txt; a
                                // response with IsSuccessful false is replaced by AppConfig.txt; a
                                // successful response is handed to cacheData.
                                if (configurationString.length() == 0) {
                                    try {
                                        configurationString = new ReadWriteJsonFileUtils(SplashScreenActivity.this).readJsonFileData("AppConfig.txt");
                                        System.out.println("configurationString"+configurationString);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                } else {

                                    JSONObject jsonObj1 = null;
                                    // Text that is not valid JSON throws here; the catch below
                                    // keeps the raw text, and getAppConfiguration then returns
                                    // false.
                                    jsonObj1 = new JSONObject(configurationString);
                                    boolean isSuccess = jsonObj1.getBoolean("IsSuccessful");
                                    if (!isSuccess) {
                                        configurationString = new ReadWriteJsonFileUtils(SplashScreenActivity.this).readJsonFileData("AppConfig.txt");

                                    } else {
                                        // cacheData only writes when the file is missing or empty,
                                        // so the cache keeps the first successful response and
                                        // later ones do not replace it.
                                        cacheData(configurationString);
                                    }

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Runs on the splash thread, which keeps the GCM token request in
                            // getAppConfiguration off the UI thread.
                            boolean isDisabledApp = getAppConfiguration(configurationString);
                            System.out.println("isDisabledApp"+isDisabledApp);
                            if (isDisabledApp) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        System.out.println("languagemain"+language);
                                        SharedPreferences appPreferences = getSharedPreferences("configurations", MODE_PRIVATE);
                                        String tempMessage;
                                        String tempMessageEn = appPreferences.getString("tempMessageEn", "");
                                        System.out.println("tempMessage"+tempMessageEn);
                                        String tempMessageAr = appPreferences.getString("tempMessageAr", "");
                                        System.out.println("tempMessage"+tempMessageAr);
                                        // The Arabic message is used for any language other than
                                        // "en" and ""; since onCreate sets only "ar" or "en", this
                                        // means exactly "ar".
                                        if (!(language.equals("en")) && !(language.equals(""))) {
                                            tempMessage = tempMessageAr;
                                        } else {
                                            tempMessage = tempMessageEn;
                                        }
                                        AlertDialog alertDialog = new AlertDialog.Builder(
                                                SplashScreenActivity.this).create();
                                        // The window background is set on the created dialog
                                        // before show().
                                        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.alert_dialog);
                                        // Setting Dialog Title
                                        alertDialog.setTitle(getString(R.string.message));

                                        // Setting Dialog Message
                                        alertDialog.setMessage(tempMessage);

                                        // Setting OK Button
                                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,getString(R.string.ok),
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog,
                                                                        int which) {
                                                        dialog.dismiss();
                                                        // Finishing here starts no further screen, so a
                                                        // disabled app goes no further than this dialog.
                                                        SplashScreenActivity.this.finish();
                                                    }

                                                });

                                        // Showing Alert Message
                                        alertDialog.show();
                                        // setLayout takes pixels, so the dialog is 800 by 400
                                        // pixels whatever the screen density.
                                        alertDialog.getWindow().setLayout(800,400);
                                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setGravity(Gravity.RIGHT);

                                    }
                                });
                            } else {

                                // Logs are captured only on the enabled path, just before leaving
                                // the splash.
                                String readLogData = readLogToFile();
                                System.out.println("LOGGED Data"+readLogData);
                                System.out.println("FINISHED"+readLogData);
                                try{
                                    // Encoded before the length check; an empty log gives an empty
                                    // array and the upload below is skipped.
                                    final byte[] byteArray = Base64.encode(readLogData.getBytes(), Base64.DEFAULT);
                                    System.out.println("BYTEARRAY"+new String(byteArray));
                                    if (readLogData.length()!=0){
                                        deviceType = getDeviceName();
                                        SharedPreferences settings = PreferenceManager.
                                                getDefaultSharedPreferences(SplashScreenActivity.this);
                                        // Null when these keys were never stored; the nulls are
                                        // passed on to logCrashData unchanged.
                                        latitude = settings.getString("latitude", null);
                                        longitude = settings.getString("longitude", null);
                                        System.out.println("latitude"+latitude);
                                        System.out.println("longitude"+longitude);
                                        System.out.println("byteArray"+byteArray);
                                        SharedPreferences appPreferences = getSharedPreferences("configurations", MODE_PRIVATE);
                                        // applogurl was written by getAppConfiguration with
                                        // commit(), so this reads the URL from the configuration
                                        // just applied, or an earlier one if parsing failed.
                                        final String key_app_url = appPreferences.getString("applogurl", "");
                                        System.out.println("appurl"+key_app_url);
                                        final String appVersion = getAppVersion();
                                        final String androidDeviceId = getAndroidDeviceId();
                                        // The upload runs on its own thread, so starting the home
                                        // screen below does not wait for it. Failures are
                                        // only printed.
                                        Thread thread=new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    // The Base64 bytes are sent as a String together
                                                    // with the device and location fields captured
                                                    // above.
                                                    globals.logCrashData(androidDeviceId, appVersion, key_app_url, "Logcatdata", "Logcat report", new String(byteArray),
                                                            deviceType, deviceToken, latitude, longitude);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    System.out.println("ERROR"+e.getMessage());
                                                }
                                            }
                                        });
                                        thread.start();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                // On first launch isFirstTime is still true and IntroActivity
                                // opens; the flag is then stored false so later launches open
                                // HomePageActivity.
                                Intent mainIntent = new Intent(SplashScreenActivity.this, isFirstTime ? IntroActivity.class : HomePageActivity.class);
                                // commit() writes synchronously on this background thread before
                                // the next screen starts.
                                preferences.edit().putBoolean("isFirstTime", false).commit();
                                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(mainIntent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception ex) {

                }
            }
        };
        mSplashThread.start();

    }

    /**
     * Writes the configuration through ReadWriteJsonFileUtils only when the file under the app
     * data directory is absent or empty; a write failure is only printed.
     */
    public void cacheData(String jsondata) {
        File f = new File(this.getApplicationInfo().dataDir + "/pacistatistics/AppConfig.txt");
        if (!f.exists() || f.length() == 0) {
            try {
                new ReadWriteJsonFileUtils(SplashScreenActivity.this).createJsonFileData("AppConfig.txt", jsondata);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads Settings.Secure.ANDROID_ID through the application context; the value is printed and
     * returned as is.
     */
    public String getAndroidDeviceId() {
        String strId;
        strId = Settings.Secure.getString(getApplicationContext()
                .getContentResolver(), Settings.Secure.ANDROID_ID);
        System.out.println("androidDeviceId"+strId);
        return strId;
    }

    /**
     * Returns the package versionName, or "" when the package lookup throws; the value is also
     * printed.
     */
    public String getAppVersion() {
        String strVersion = "";
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = null;
            info = manager.getPackageInfo(
                    this.getPackageName(), 0);
            System.out.println("PackageName = " + info.packageName + "\nVersionCode = "
                    + info.versionCode + "\nVersionName = "
                    + info.versionName + "\nPermissions = " + info.permissions);

            strVersion = info.versionName;
            System.out.println("appVersion"+strVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strVersion;
    }

    /**
     * Returns "Android" joined to the model with no space; a model "SM-T510" gives
     * "AndroidSM-T510". The other Build fields are only printed.
     */
    public String getDeviceName() {
        String deviceManufacture = Build.MANUFACTURER;
        String deviceModel = Build.MODEL;
        String deviceName = Build.DEVICE;
        String devicebrand = Build.BRAND;
        String device = Build.DEVICE;
        System.out.println("deviceManufacture--"+deviceManufacture);
        System.out.println("deviceModel--"+deviceModel);
        System.out.println("deviceName--"+deviceName);
        System.out.println("devicebrand--"+devicebrand);
        System.out.println("device--"+device);
        return "Android" + deviceModel;
    }
}
