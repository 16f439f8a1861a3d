/*
 * Stores and loads UTF-8 text files by name in one folder under the app's data directory. Both
 * methods build the path through getFile, so a name written by createJsonFileData is read back by
 * readJsonFileData; writing replaces any earlier contents.
 */
package kw.paci.com.pacistatisticsreport;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads and writes the cache files under <data dir>/pacistatistics/, the folder that
 * SplashScreenActivity.cacheData and the report fragment test with File.
 */
public class ReadWriteJsonFileUtils {
    private Context context;

    public ReadWriteJsonFileUtils(Context context) {
        this.context = context;
    }

    private File getFile(String fileName) {
        return new File(context.getApplicationInfo().dataDir + "/pacistatistics/" + fileName);
    }

    public void createJsonFileData(String fileName, String data) throws IOException {
        File file = getFile(fileName);
        // mkdirs returns false when the folder already exists; the result is not checked, and the
        // FileOutputStream below throws if the folder is still missing.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(data.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }

    /**
     * Returns the file's text, or "" when it is missing or cannot be read.
     */
    public String readJsonFileData(String fileName) {
        File file = getFile(fileName);
        if (!file.exists()) {
            return "";
        }
        try {
            // The buffer is sized from the file's length at this moment; the loop keeps reading
            // until the buffer is full or the stream ends, since one read may return fewer bytes.
            byte[] buffer = new byte[(int) file.length()];
            FileInputStream in = new FileInputStream(file);
            try {
                int off = 0;
                int len;
                while (off < buffer.length && (len = in.read(buffer, off, buffer.length - off)) != -1) {
                    off += len;
                }
            } finally {
                in.close();
            }
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
