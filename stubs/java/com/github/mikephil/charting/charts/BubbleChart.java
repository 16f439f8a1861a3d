// Stand-in for MPAndroidChart's BubbleChart (v2 API as this app calls it): a bubble per entry at its x label
// and value, its area growing with the entry's size, in its data set's colour.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.BubbleDataSet;
import com.github.mikephil.charting.data.BubbleEntry;

import java.util.ArrayList;
import java.util.List;

public class BubbleChart extends BarLineChartBase<BubbleData> {

    public BubbleChart(Context context) {
        super(context);
    }

    public BubbleChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<Shape> shapes(RectF c) {
        List<Shape> shapes = new ArrayList<>();
        float maxSize = 0, slot = c.width() / mData.getXValCount();
        for (int d = 0; d < mData.getDataSetCount(); d++)
            for (BubbleEntry e : mData.getDataSetByIndex(d).getYVals())
                maxSize = Math.max(maxSize, e.getSize());
        // The values span the height less one largest radius at each end, so no bubble leaves the chart.
        float maxRadius = Math.min(slot, c.height() / 3) / 2, span = c.height() - 2 * maxRadius;
        for (int d = 0; d < mData.getDataSetCount(); d++) {
            BubbleDataSet set = mData.getDataSetByIndex(d);
            List<BubbleEntry> vals = set.getYVals();
            for (int i = 0; i < vals.size(); i++) {
                BubbleEntry e = vals.get(i);
                float x = c.left + (e.getXIndex() + 0.5f) * slot, y = c.bottom - maxRadius - frac(set, e.getVal()) * span;
                float r = maxSize > 0 ? maxRadius * (float) Math.sqrt(Math.max(0, e.getSize()) / maxSize) : 0;
                shapes.add(new Shape(d, i, e, new RectF(x - r, y - r, x + r, y + r)));
            }
        }
        return shapes;
    }

    @Override
    protected boolean contains(Shape s, float x, float y) {
        return Math.hypot(x - s.box.centerX(), y - s.box.centerY()) <= s.box.width() / 2;
    }

    @Override
    protected void drawShape(Canvas canvas, Shape s) {
        mPaint.setAlpha(180);
        canvas.drawOval(s.box, mPaint);
    }
}
