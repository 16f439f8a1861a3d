/*
 * Sends usage, error, crash and device-setting records to a logging service whose base URL each
 * caller passes in, and offers small static helpers for stream reading, tablet detection and
 * manifest meta-data. logAction and logDeviceSettings build a GET query and read the reply on the
 * calling thread. logError hands its GET URL to TheTask and prints what get() returns.
 * logCrashData POSTs a JSON body and falls back to logError when anything in it throws. Each log
 * method first stores its service URL in the shared logBaseUrl field, and most failures are
 * printed rather than rethrown.
 */
package kw.paci.com.pacistatisticsreport;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class Globals extends Application{

    /**
     * Overwritten by every log call with the service URL it was given; after logCrashData it holds
     * the full FeedCrash endpoint rather than the base.
     */
    String logBaseUrl = "";

    /**
     * Reports one user action as a GET request to serviceUrl + "FeedAction" with every value in
     * the query string, and blocks the calling thread until the reply has been read. Longitude
     * becomes CurrentLocationX and Latitude CurrentLocationY.
     */
    public void logAction(String androidDeviceId, String appVersion, String serviceUrl,
                          String action, String actionText, String deviceType, String deviceToken, String Longitude, String Latitude) {
        // An empty coordinate is sent as 0.0000000 so the location parameters are never blank; a
        // null one throws NullPointerException here, before any try block is entered.
        if (Latitude.length() == 0) {
            Latitude = "0.0000000";
        }
        if (Longitude.length() == 0) {
            Longitude = "0.0000000";
        }

        logBaseUrl = serviceUrl;
        // Each value is percent-encoded, so an "&", "=" or "#" inside actionText or any other
        // value stays within its own query parameter.
        String LogBaseUrl = logBaseUrl
                + "FeedAction?ActionName="
                + Uri.encode(action) + "&ActionText=" + Uri.encode(actionText) + "&CallerID="
                + Uri.encode(androidDeviceId) + "&CallerType=" + Uri.encode(deviceType)
                + "&CallerVersion=" + Uri.encode(appVersion) + "&CallerOS=android&CurrentLocationX=" + Uri.encode(Longitude)
                + "&CurrentLocationY=" + Uri.encode(Latitude) + "&Topic=action&ApplicationName="
                + "KuwaitSTAT" + "&ApplicationID="
                + "KuwaitSTAT";

        // Replace white space character with %20
        LogBaseUrl = LogBaseUrl.replaceAll(" ", "%20");

        System.out.println("LogBaseUrl:::" + LogBaseUrl);

        // execute call to service
        try {
            StringBuffer responseData = new StringBuffer("");
            try {
                //Get the URL
                URL uri = new URL(LogBaseUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) uri.openConnection();
                // Sends an empty User-Agent header in place of the platform default.
                urlConnection.setRequestProperty("User-Agent", "");


                urlConnection.setRequestMethod("GET");
                urlConnection.setDoInput(true);

                urlConnection.connect();
                //Read the Stream
                InputStream in = urlConnection.getInputStream();
                BufferedReader rd = new BufferedReader(new InputStreamReader(in));
                String line;
                // Lines are joined without separators, so a multi-line reply is printed as one
                // line; the text is only printed, never returned or parsed.
                while ((line = rd.readLine()) != null) {
                    responseData.append(line);
                }
                rd.close();
                urlConnection.disconnect();
                String data = responseData.toString();
                System.out.println("responseDataFeedAction"+responseData);
                System.out.println("data"+data);
            } catch (IOException e) {
                // A failed connect or read, including an error status that makes getInputStream
                // throw, is only printed; the caller gets no signal either way.
                e.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Reports an error as a GET request to serviceUrl + "FeedError" with the stack trace in the
     * query string. CallerVersion is always sent empty because appVersion is a local empty string.
     */
    public void logError(String androidDeviceId, String serviceUrl,
                         String errorType, String errorText, String errorStackTrace, String deviceType, String deviceToken,String Longitude,String Latitude) {

        // Same empty-coordinate defaulting as logAction.
        if (Latitude.length() == 0) {
            Latitude = "0.0000000";
        }
        if (Longitude.length() == 0) {
            Longitude = "0.0000000";
        }
        logBaseUrl = serviceUrl;
        String appVersion = "";

        // errorStackTrace goes into the query string percent-encoded, newlines included, like the
        // other values. A long trace can make a very long URL.
        String LogBaseUrl = logBaseUrl + "FeedError?ErrorType=" + Uri.encode(errorType)
                + "&ErrorText=" + Uri.encode(errorText) + "&ErrorStackTrace="
                + Uri.encode(errorStackTrace) + "&CallerID=" + Uri.encode(androidDeviceId) + "&CallerType="
                + Uri.encode(deviceType) + "&CallerVersion=" + appVersion + "&CallerOS="
                + "android" + "&CurrentLocationX=" + Uri.encode(Longitude) + "&CurrentLocationY="
                + Uri.encode(Latitude) +"&Topic="
                +"error"
                +"&ApplicationName="
                +"KuwaitSTAT" +"&ApplicationID="
                +"KuwaitSTAT";
        // Replace white space character with %20
        LogBaseUrl = LogBaseUrl.replaceAll(" ", "%20");
        System.out.println("LogBaseUrl:"+LogBaseUrl);

        try {
            // TheTask is given this instance and then the URL; the value get() returns right after
            // execute is what is printed as the response, and any exception from either call is
            // caught and printed.
            TheTask theTask = new TheTask(this);
            // execute call to service
            theTask.execute(LogBaseUrl);
            // get response data
            String response = theTask.get();
            System.out.println("LogBaseUrl Response"+response);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    /**
     * Sends a crash report as a JSON POST to serviceUrl + "FeedCrash" with 15-second connect and
     * read timeouts, blocking the calling thread. The parameter order here is Latitude then
     * Longitude, the reverse of the other log methods.
     */
    public void logCrashData(String androidDeviceId,  String appVersion, String serviceUrl,
                             String errorType, String errorText, String errorStackTrace, String deviceType, String deviceToken,String Latitude,String Longitude) {

        logBaseUrl = serviceUrl;
        try{
            logBaseUrl = serviceUrl + "FeedCrash";
            String response1 = "";
            URL url = new URL(logBaseUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            System.out.println("url : "+url);
            JSONObject CrashInput = new JSONObject();
            // ErrorType and ErrorText are fixed strings; the crash detail travels in
            // ErrorStackTrace.
            CrashInput.put("ErrorType", "Logcatdata");
            CrashInput.put("ErrorText", "Logcat report");
            CrashInput.put("ErrorStackTrace", errorStackTrace);
            CrashInput.put("CallerID", androidDeviceId);
            CrashInput.put("CallerVersion",appVersion);
            CrashInput.put("CallerType", deviceType);
            CrashInput.put("CallerOS", "android");
            CrashInput.put("CurrentLocationX", Longitude);
            CrashInput.put("CurrentLocationY", Latitude);
            CrashInput.put("Topic", "error");
            CrashInput.put("ApplicationName","KuwaitSTAT");
            CrashInput.put("ApplicationID", "KuwaitSTAT");
            Log.e("params",CrashInput.toString());

            JSONObject crashInput = new JSONObject();
            // The service receives the fields nested under one key, e.g.
            // {"CrashInput":{"ErrorType":"Logcatdata",...}}.
            crashInput.put("CrashInput",CrashInput);

            Log.e("params11",crashInput.toString());

            String str = crashInput.toString() ;
            // The body is sent as UTF-8 bytes to match the JSON content type; getOutputStream
            // opens the connection, so no explicit connect call is needed.
            byte[] outputBytes = str.getBytes("UTF-8");
            OutputStream os = conn.getOutputStream();
            os.write(outputBytes);
            os.close();

            // getResponseCode waits for the reply; only a 200 has its body read, while any other
            // code just leads to disconnect.
            int responseCode = conn.getResponseCode();
            System.out.println("responseCode : "+responseCode);

            if (responseCode == HttpURLConnection.HTTP_OK) {
                String line;
                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                while ((line = br.readLine()) != null) {
                    // The whole reply gathered so far is printed after every line.
                    response1 += line;
                    System.out.println("response FeedCrash::"+response1);
                }
                br.close();
            }
            conn.disconnect();
        }catch (Exception e) {
            e.printStackTrace();
            // Any failure, a timeout or JSON error included, is re-reported through logError with
            // type "logCrashData" and the exception message in place of a stack trace.
            logError(androidDeviceId, serviceUrl, "logCrashData", "Crash DataError", e.getMessage(), deviceType,
                    deviceToken, Longitude, Latitude);
        }
    }


    /**
     * Reads the whole stream into one string with line breaks dropped and closes the reader once
     * it was created; on a read error it returns whatever had been read before it.
     */
    public static  String readStream(InputStream inputStream) {
        BufferedReader reader = null;
        StringBuffer response = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line = "";
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return response.toString();
    }




    /**
     * Same joining as readStream, but logs the running length at debug level after each line and
     * does not close the reader; any exception returns the text read so far.
     */
    private String getDataFromInputStream(InputStreamReader in) {
        String data2="", response="";
        try {
            BufferedReader br = new BufferedReader(in);
            while ((data2 = br.readLine()) != null) {
                response += data2;
                debug("ServerRequest", "response length = " + response.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }


    private void debug(String tag, String string) {
        android.util.Log.d(tag, string);
    }

    /**
     * Registers the notification identifier and language with serviceUrl + "FeedDeviceSettings" as
     * a blocking GET. Unlike logAction, values are not passed through Uri.encode; only spaces are
     * rewritten to %20.
     */
    public void logDeviceSettings(String androidDeviceId, String appVersion, String url
                              ,String NotificationIdentifier,String Language,String DeviceType) {
        logBaseUrl = url;
        // Nothing is sent when the identifier is the empty string.
        if(!"".equals(NotificationIdentifier)) {
            System.out.println("deviceToken"+NotificationIdentifier);
            String LogBaseUrl = logBaseUrl
                    + "FeedDeviceSettings?DeviceID="
                    + androidDeviceId + "&DeviceType=" + DeviceType
                    + "&NotificationIdentifier=" + NotificationIdentifier
                    + "&Language=" + Language
                    + "&ApplicationName=" + "KuwaitSTAT" + "&ApplicationID="
                    + "KuwaitSTAT" + "&CallerID=" + androidDeviceId
                    + "&CallerType=" + DeviceType
                    + "&CallerVersion=" + appVersion + "&CallerOS=android";
            // Replace white space character with %20
            LogBaseUrl = LogBaseUrl.replaceAll(" ", "%20");
            System.out.println("LogBaseUrl:"+LogBaseUrl);
            // execute call to service
            try {
                StringBuffer responseData = new StringBuffer("");
                try {
                    //Get the URL
                    URL uri = new URL(LogBaseUrl);
                    HttpURLConnection urlConnection = (HttpURLConnection) uri.openConnection();
                    urlConnection.setRequestProperty("User-Agent", "");


                    urlConnection.setRequestMethod("GET");
                    urlConnection.setDoInput(true);

                    urlConnection.connect();
                    //Read the Stream
                    InputStream in = urlConnection.getInputStream();
                    BufferedReader rd = new BufferedReader(new InputStreamReader(in));
                    String line;
                    while ((line = rd.readLine()) != null) {
                        responseData.append(line);
                    }
                    rd.close();
                    urlConnection.disconnect();
                    String data = responseData.toString();
                    System.out.println("responseDataFeedDevice"+responseData);
                    System.out.println("data"+data);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }



    /**
     * Compares the screen-size bits as an ordered value: LARGE (3) and XLARGE (4) pass the >= 3
     * test, NORMAL (2) and SMALL (1) do not.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Looks up a string in the application's manifest meta-data; returns null when the key is
     * absent, or when the package lookup fails, which is logged. Only NameNotFoundException is
     * caught, so an app with no meta-data bundle throws from aBundle.getString.
     */
    public static String getMetaData(Context context, String key) {
        String apiKey = null;

        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle aBundle = ai.metaData;
            apiKey = aBundle.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("ContentValues", "Unable to load meta-data: " + e.getMessage());
        }
        return apiKey;
    }

}
