/*
 * Binds a list of labels and a parallel list of drawable names to grid cells built from the
 * homeview_grid layout. Each call to getView inflates a new cell, sets a bold serif font from
 * assets and the label, then shows either a placeholder background or a drawable looked up by
 * name. The static getDrawable turns a name into a drawable resource id in the app's own package,
 * and HomePageGridAdapter also uses it. The static isTablet reports whether the screen size class
 * is large or bigger.
 */
package kw.paci.com.pacistatisticsreport;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import junit.framework.Assert;

public class HomeScreenGridAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Labels, one per cell; its size fixes the cell count.
     */
    private final List<String> gridViewString;
    /**
     * Drawable names, read at the same index as the labels, so it must be empty or at least as
     * long as the label list.
     */
    private final List<String> gridViewImageUrl;
    String imgUrl = "";
    /**
     * Overwritten on each getView call with the current screen size check.
     */
    boolean isTablet = false;
    CustomHomeJson customHomeJson;

    public HomeScreenGridAdapter(Context context, List<String> listImageName, List<String> listData) {
        mContext = context;
        gridViewImageUrl = listData;
        gridViewString = listImageName;
    }

    @Override
    public int getCount() {
        return gridViewString.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id, so ids are stable only while the lists keep their
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View gridViewAndroid;
        // Both branches inflate a new cell and bind it the same way, so the recycled convertView
        // is not the view that gets returned.
        if (convertView == null) {
            gridViewAndroid = inflater.inflate(R.layout.homeview_grid, null);
            TextView textViewAndroid = (TextView) gridViewAndroid
                    .findViewById(R.id.android_gridview_text);
            Typeface typeFace;
            typeFace = Typeface.createFromAsset(mContext.getAssets(),
                    "DroidSerif-Bold.ttf");
            textViewAndroid.setTypeface(typeFace);

            ImageView imageViewAndroid = (ImageView) gridViewAndroid
                    .findViewById(R.id.android_gridview_image);

            isTablet = isTablet(mContext);
            System.out.println("isTablet in adapter" + isTablet);

            String txtData = gridViewString.get(position).toString();
            textViewAndroid.setText(txtData);

            // An empty list, or an empty name at this position, gives the cell the placeholder
            // background.
            if (gridViewImageUrl.isEmpty() || gridViewImageUrl.get(position).equals(""))
            {
                imageViewAndroid.setBackgroundResource(R.drawable.placeholder);
            }
            else
            {
                String imageName=gridViewImageUrl.get(position);
                System.out.println("imageNameHomeScreen"+position+":"+imageName);
                // Unlike HomePageGridAdapter, the name is not lowercased, so it must match the
                // drawable's resource name exactly.
                imageViewAndroid.setImageResource(getDrawable(mContext, gridViewImageUrl.get(position).toString()));
            }
        } else {
            gridViewAndroid = inflater.inflate(R.layout.homeview_grid, null);
            TextView textViewAndroid = (TextView) gridViewAndroid
                    .findViewById(R.id.android_gridview_text);
            Typeface typeFace;
            typeFace = Typeface.createFromAsset(mContext.getAssets(),
                    "DroidSerif-Bold.ttf");
            textViewAndroid.setTypeface(typeFace);

            ImageView imageViewAndroid = (ImageView) gridViewAndroid
                    .findViewById(R.id.android_gridview_image);

            isTablet = isTablet(mContext);
            System.out.println("isTablet in adapter" + isTablet);

            String txtData = gridViewString.get(position).toString();
            textViewAndroid.setText(txtData);

            if (gridViewImageUrl.isEmpty() || gridViewImageUrl.get(position).equals(""))
            {
                imageViewAndroid.setBackgroundResource(R.drawable.placeholder);
            }
            else
            {
                String imageName=gridViewImageUrl.get(position);
                System.out.println("imageNameHomeScreen"+position+":"+imageName);
                imageViewAndroid.setImageResource(getDrawable(mContext, gridViewImageUrl.get(position).toString()));
            }
        }
        return gridViewAndroid;
    }

    public static int getDrawable(Context context, String name) {
        // JUnit's Assert throws an AssertionFailedError when the context or the name is null.
        Assert.assertNotNull(context);
        Assert.assertNotNull(name);
        // Looks up the name in the drawable type of this package; Resources.getIdentifier returns
        // 0 when no drawable has that name.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static boolean isTablet(Context context) {
        // Keeps only the screen-size bits of screenLayout; LARGE (3) and XLARGE (4) give true,
        // while NORMAL (2) gives false.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
