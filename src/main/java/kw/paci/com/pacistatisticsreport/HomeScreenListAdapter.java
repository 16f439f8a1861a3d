package kw.paci.com.pacistatisticsreport;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * List adapter showing a caption from one list and an image loaded from a URL in a parallel list.
 */
public class HomeScreenListAdapter extends BaseAdapter {

    private Activity activity;
    private String[] data;
    /**
     * The inflater is static, so each new adapter replaces it for all instances.
     */
    private static LayoutInflater inflater = null;
    public ImageDownLoader imageDownLoader;
    private List<String> _listData ;
    private List<String> _listImageName ;


    public HomeScreenListAdapter(Activity a, List<String> listImageName, List<String> listData) {
        activity = a;
        _listData=listData;
        _listImageName=listImageName;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public int getCount() {
        // The URL list sets the count, so the caption list must be at least as long.
        return _listData.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (convertView == null)
            vi = inflater.inflate(R.layout.homescreen_listview, null);

        TextView text = (TextView) vi.findViewById(R.id.Itemname);
        ImageView image = (ImageView) vi.findViewById(R.id.image);

        text.setText(_listImageName.get(position));
        String imageUrl = _listData.get(position);
        // An empty URL shows the local grid drawable; any other value starts a new download task
        // on every bind, including for recycled rows. The row is tagged with its URL, so a
        // download started for an earlier position of a recycled row does not set its image.
        image.setTag(imageUrl);
        if (imageUrl.equals("")) {
            Drawable gridDrawable = image.getContext().getResources().getDrawable(R.drawable.grid);
            image.setImageDrawable(gridDrawable);
        } else {
            image.setImageDrawable(null);
            new ImageDownLoader(image).execute(imageUrl);
        }
        return vi;
    }
}
