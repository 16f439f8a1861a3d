package kw.paci.com.pacistatisticsreport;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the image at the URL given to execute and sets it on the view, if the view is still
 * tagged with that URL.
 */
public class ImageDownLoader extends AsyncTask<String, Void, Bitmap> {
    private ImageView imageView;
    private String url;

    public ImageDownLoader(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        // Kept so onPostExecute, which runs after this method, can compare it with the view's tag.
        url = urls[0];
        try {
            InputStream in = new URL(urls[0]).openConnection().getInputStream();
            // decodeStream gives null for data it cannot decode, which onPostExecute treats like a
            // failed download.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        // The view may have been reused for another URL by now, so a late image is dropped. If the
        // caller does not tag the view with the URL before execute, no image is ever set.
        if (result != null && url.equals(imageView.getTag())) {
            imageView.setImageBitmap(result);
        }
    }
}
