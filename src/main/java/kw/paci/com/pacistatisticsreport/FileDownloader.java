/*
 * Copies the body of an HTTP GET into the given file in chunks of up to one megabyte, replacing
 * what the file held. Any exception, including the one getInputStream throws for an error status,
 * is printed and the method returns normally, so callers cannot tell success from failure.
 */
package kw.paci.com.pacistatisticsreport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GETs a URL into a file. Failures are only printed.
 */
public class FileDownloader {

    public static void downloadFile(String fileUrl, File file) {
        try {
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(fileUrl).openConnection();
            urlConnection.setRequestMethod("GET");
            InputStream inputStream = urlConnection.getInputStream();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            byte[] buffer = new byte[1024 * 1024];
            int bufferLength;
            while ((bufferLength = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, bufferLength);
            }
            fileOutputStream.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
