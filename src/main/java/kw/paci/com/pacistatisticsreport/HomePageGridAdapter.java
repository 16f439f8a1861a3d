/*
 * Binds a list of labels and a parallel list of drawable names to grid cells built from the
 * homeview_grid layout. The label list fixes the cell count, and each position reads the same
 * index from both lists. Each cell gets a bold serif font loaded from assets, its label, and
 * either a placeholder background or a drawable found by name through
 * HomeScreenGridAdapter.getDrawable.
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

public class HomePageGridAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Labels, one per cell; its size is what getCount reports.
     */
    private final List<String> gridViewString;
    /**
     * Drawable names, read at the same index as the labels, so it must be empty or at least as
     * long as the label list.
     */
    private final List<String> gridViewImageUrl;
    String imgUrl = "";


    CustomHomeJson customHomeJson;

    public HomePageGridAdapter(Context context, List<String> listImageName, List<String> listData) {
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View gridViewAndroid;
        // A cell is inflated only when none is recycled; either way it is bound to this position.
        if (convertView == null) {
            gridViewAndroid = inflater.inflate(R.layout.homeview_grid, null);
        } else {
            gridViewAndroid = convertView;
        }
        TextView textViewAndroid = (TextView) gridViewAndroid
                .findViewById(R.id.android_gridview_text);
        Typeface typeFace;
        // The font is loaded from assets each time a cell is bound; the file name must match an
        // asset exactly.
        typeFace = Typeface.createFromAsset(mContext.getAssets(),
                "DroidSerif-Bold.ttf");
        textViewAndroid.setTypeface(typeFace);

        ImageView imageViewAndroid = (ImageView) gridViewAndroid
                .findViewById(R.id.android_gridview_image);

        // Reads the label for this position; the drawable name at the same index is read below.
        String txtData = gridViewString.get(position).toString();

        boolean isTablet = isTablet(mContext);
        System.out.println("isTablet in adapter" + isTablet);

        textViewAndroid.setText(txtData);

        // An empty list gives every cell the placeholder, and so does an empty name at this
        // position.
        if (gridViewImageUrl.isEmpty() || gridViewImageUrl.get(position).equals(""))
        {
            imageViewAndroid.setBackgroundResource(R.drawable.placeholder);
            // Clears any image left on a recycled cell so that only the placeholder shows.
            imageViewAndroid.setImageDrawable(null);
        }
        else
        {
            // Removes a placeholder background that a recycled cell may still carry before the
            // image is set.
            imageViewAndroid.setBackgroundResource(0);
            // The name is lowercased before lookup, so "Census" is looked up as the drawable
            // "census".
            imageViewAndroid.setImageResource(HomeScreenGridAdapter.getDrawable(mContext, gridViewImageUrl.get(position).toString().toLowerCase()));
        }

        return gridViewAndroid;
    }

    public static boolean isTablet(Context context) {
        // Keeps only the screen-size bits of screenLayout; LARGE (3) and XLARGE (4) count as
        // tablet, while NORMAL (2) does not.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
