// Stand-in for MPAndroidChart's PieChart (v2 API as this app calls it): the first data set's entries as slices
// of a circle, clockwise from the top, each in its colour; the legend names the slices by their x labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {

    private boolean mRotationEnabled = true;
    private boolean mDrawCenterText = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRotationEnabled(boolean enabled) {
        // The flag is kept but unused, because this stub's touch handling never turns the pie,
        // unlike MPAndroidChart, where a drag rotates it when this is on.
        mRotationEnabled = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        // The flag is kept but this stub never draws any centre text, whereas MPAndroidChart can
        // write text in the middle of the pie.
        mDrawCenterText = enabled;
    }

    /** Every slice's box is the whole circle; its angles are in degrees, clockwise from the x axis. */
    @Override
    protected List<Shape> shapes(RectF c) {
        List<Shape> shapes = new ArrayList<>();
        if (mData.getDataSetCount() == 0)
            return shapes;
        List<Entry> vals = mData.getDataSetByIndex(0).getYVals();
        float total = 0;
        for (Entry e : vals)
            total += e.getVal();
        if (!(total > 0))
            return shapes;
        float r = Math.min(c.width(), c.height()) / 2, angle = 270;
        RectF circle = new RectF(c.centerX() - r, c.centerY() - r, c.centerX() + r, c.centerY() + r);
        for (int i = 0; i < vals.size(); i++) {
            Shape s = new Shape(0, i, vals.get(i), circle);
            s.start = angle;
            s.sweep = vals.get(i).getVal() / total * 360;
            angle += s.sweep;
            shapes.add(s);
        }
        return shapes;
    }

    @Override
    protected boolean contains(Shape s, float x, float y) {
        float dx = x - s.box.centerX(), dy = y - s.box.centerY();
        if (Math.hypot(dx, dy) > s.box.width() / 2)
            return false;
        double angle = Math.toDegrees(Math.atan2(dy, dx));
        return ((angle - s.start) % 360 + 360) % 360 < s.sweep;
    }

    @Override
    protected PointF valueAt(Shape s) {
        double mid = Math.toRadians(s.start + s.sweep / 2);
        float r = s.box.width() * 0.3f;
        return new PointF(s.box.centerX() + r * (float) Math.cos(mid), s.box.centerY() + r * (float) Math.sin(mid));
    }

    @Override
    protected void drawShape(Canvas canvas, Shape s) {
        canvas.drawArc(s.box, s.start, s.sweep, true, mPaint);
    }

    @Override
    protected void legendItems(List<String> labels, List<Integer> colors) {
        if (mData.getDataSetCount() == 0)
            return;
        PieDataSet set = mData.getDataSetByIndex(0);
        List<Entry> vals = set.getYVals();
        for (int i = 0; i < vals.size(); i++) {
            int x = vals.get(i).getXIndex();
            labels.add(x < mData.getXVals().size() ? mData.getXVals().get(x) : "");
            colors.add(set.getColor(i));
        }
    }
}
