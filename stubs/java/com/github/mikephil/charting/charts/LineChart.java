// Stand-in for MPAndroidChart's LineChart (v2 API as this app calls it): each data set's points, joined by a
// line in its colour; dragging and scaling are kept as flags only.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {

    /**
     * Kept as flags only: this stub neither pans nor zooms, while MPAndroidChart's LineChart drags
     * and pinch-zooms when these are on.
     */
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private Shape mPrevious;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /** Each point's box is its touch area. */
    @Override
    protected List<Shape> shapes(RectF c) {
        List<Shape> shapes = new ArrayList<>();
        float slot = c.width() / mData.getXValCount(), r = 8 * mDp;
        for (int d = 0; d < mData.getDataSetCount(); d++) {
            LineDataSet set = mData.getDataSetByIndex(d);
            List<Entry> vals = set.getYVals();
            for (int i = 0; i < vals.size(); i++) {
                float x = c.left + (vals.get(i).getXIndex() + 0.5f) * slot;
                float y = c.bottom - frac(set, vals.get(i).getVal()) * c.height();
                shapes.add(new Shape(d, i, vals.get(i), new RectF(x - r, y - r, x + r, y + r)));
            }
        }
        return shapes;
    }

    @Override
    protected void drawShape(Canvas canvas, Shape s) {
        mPaint.setStrokeWidth(2 * mDp);
        if (s.i > 0 && mPrevious != null && mPrevious.ds == s.ds)
            canvas.drawLine(mPrevious.box.centerX(), mPrevious.box.centerY(), s.box.centerX(), s.box.centerY(), mPaint);
        canvas.drawCircle(s.box.centerX(), s.box.centerY(), 3 * mDp, mPaint);
        mPrevious = s;
    }
}
