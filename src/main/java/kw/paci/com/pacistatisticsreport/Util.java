/*
 * Opens and parses assets/app.properties on every call and returns the value for key, or null when
 * the key is absent; the stream is closed even when loading fails, and a missing asset throws
 * IOException.
 */
package kw.paci.com.pacistatisticsreport;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads settings from assets/app.properties.
 */
public class Util {

    public static String getProperty(String key, Context context) throws IOException {
        Properties properties = new Properties();
        InputStream in = context.getAssets().open("app.properties");
        try {
            properties.load(in);
        } finally {
            in.close();
        }
        return properties.getProperty(key);
    }
}
