package kw.paci.com.pacistatisticsreport;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GETs the URL given to execute and returns the response body, or "" on any failure.
 * The context is not used: Globals passes itself, an Application created with new.
 */
public class TheTask extends AsyncTask<String, Void, String> {

    /**
     * The context is ignored, so any Context, even null, is accepted.
     */
    public TheTask(Context context) {
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(params[0]).openConnection();
            urlConnection.setRequestMethod("GET");
            // 15 s to connect and 15 s for each read. A stall in either ends in "".
            urlConnection.setConnectTimeout(15000);
            urlConnection.setReadTimeout(15000);
            // Any status but 200, e.g. 204 or 404, returns "" just as a failure does, so callers
            // cannot tell an empty body from an error.
            if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            InputStream in = urlConnection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            // Decoded as UTF-8 whatever charset the server names.
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
