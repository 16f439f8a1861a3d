// Stand-in for MPAndroidChart's BarChart (v2 API as this app calls it): one group of bars per x label, a bar
// per data set in its colour, from zero to the value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    @Override
    protected List<Shape> shapes(RectF c) {
        List<Shape> shapes = new ArrayList<>();
        int n = mData.getXValCount(), sets = mData.getDataSetCount();
        for (int d = 0; d < sets; d++) {
            BarDataSet set = mData.getDataSetByIndex(d);
            List<BarEntry> vals = set.getYVals();
            for (int i = 0; i < vals.size(); i++) {
                float from = (vals.get(i).getXIndex() + 0.1f + 0.8f * d / sets) / n;
                shapes.add(new Shape(d, i, vals.get(i), bar(c, from, from + 0.8f / sets / n,
                        frac(set, 0), frac(set, vals.get(i).getVal()))));
            }
        }
        return shapes;
    }

    /** The bar's rectangle: from..to along the x positions, v0..v1 along the values (all 0 to 1). */
    protected RectF bar(RectF c, float from, float to, float v0, float v1) {
        return new RectF(c.left + from * c.width(), c.bottom - Math.max(v0, v1) * c.height(),
                c.left + to * c.width(), c.bottom - Math.min(v0, v1) * c.height());
    }

    @Override
    protected void drawShape(Canvas canvas, Shape s) {
        canvas.drawRect(s.box, mPaint);
    }
}
