/*
 * Builds the legend rows from two parallel arrays. The constructor keeps a pair only when both its
 * range text and its colour are present, so both lists stay the same length and index i in one
 * matches index i in the other. getView then fills an inflated or reused legend_row from that
 * index.
 */
package kw.paci.com.pacistatisticsreport;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Legend list of the thematic map: one row per range, a swatch in its colour beside its text.
 * The null ranges that getCountForNBH leaves are not shown.
 */
public class CustomListAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> rangeList = new ArrayList<String>();
    private List<String> colourList = new ArrayList<String>();

    public CustomListAdapter(Context context, String[] ranges, String[] colours) {
        mContext = context;
        for (int i = 0; i < ranges.length; i++) {
            // Colours is read with the range index, so it must be at least as long as ranges; e.g.
            // ranges {a, null, c} with colours {r, g, b} keep the pairs a/r and c/b.
            if (ranges[i] != null && colours[i] != null) {
                rangeList.add(ranges[i]);
                colourList.add(colours[i]);
            }
        }
    }

    @Override
    public int getCount() {
        return rangeList.size();
    }

    @Override
    public Object getItem(int position) {
        return rangeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(mContext).inflate(R.layout.legend_row, parent, false);
        }
        // A reused row has both its swatch and its text rewritten here, so nothing from its
        // earlier position stays visible.
        row.findViewById(R.id.legend_colour).setBackgroundColor(Color.parseColor(colourList.get(position)));
        ((TextView) row.findViewById(R.id.legend_text)).setText(rangeList.get(position));
        return row;
    }
}
