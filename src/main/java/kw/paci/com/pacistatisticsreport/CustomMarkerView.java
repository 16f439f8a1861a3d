package kw.paci.com.pacistatisticsreport;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Marker drawn over a tapped chart value on phones; the layout (custom_marker) holds the TextView
 * tvContent that shows the value.
 */
public class CustomMarkerView extends MarkerView {

    private TextView tvContent;

    public CustomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // The layout passed in must contain tvContent, or findViewById returns null and
        // refreshContent fails.
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Whole values are shown without a decimal part, e.g. 1200 rather than 1200.0.
        float value = e.getVal();
        // 1200.0 prints "1200" and 12.5 prints "12.5". Values beyond int range never equal their
        // clamped cast, so they print as float text, e.g. "3.0E9".
        tvContent.setText(value == (int) value ? String.valueOf((int) value) : String.valueOf(value));
    }
}
