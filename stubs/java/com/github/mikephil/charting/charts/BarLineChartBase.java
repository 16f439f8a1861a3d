// Stand-in for MPAndroidChart's BarLineChartBase (v2 API as this app calls it): the base of the charts with
// x positions and value axes; maps values through their data set's axis and writes the x labels below.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /** Where v lies (0 to 1) on the axis the data set depends on: its set range, else the data's. */
    protected float frac(DataSet<?> set, float v) {
        YAxis a = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
        float min = mData.getYMin(), max = mData.getYMax();
        if (a.isStartAtZero()) {
            min = Math.min(0, min);
            max = Math.max(0, max);
        }
        if (!Float.isNaN(a.getAxisMinValue()))
            min = a.getAxisMinValue();
        if (!Float.isNaN(a.getAxisMaxValue()))
            max = a.getAxisMaxValue();
        float f = max > min ? Math.max(0, Math.min(1, (v - min) / (max - min))) : 0;
        return a.isInverted() ? 1 - f : f;
    }

    /** The x labels' widest width. */
    protected float labelWidth() {
        float w = 0;
        for (String label : mData.getXVals())
            w = Math.max(w, mText.measureText(String.valueOf(label)));
        return w;
    }

    @Override
    protected float bottomInset() {
        if (mData == null)
            return 0;
        double angle = Math.toRadians(mXAxis.getLabelRotationAngle());
        return 6 * mDp + mText.getTextSize() + (float) Math.abs(Math.sin(angle)) * labelWidth();
    }

    @Override
    protected void drawAxes(Canvas canvas, RectF c) {
        List<String> labels = mData.getXVals();
        float slot = c.width() / mData.getXValCount(), angle = mXAxis.getLabelRotationAngle();
        mText.setTextAlign(angle == 0 ? Paint.Align.CENTER : Paint.Align.LEFT);
        for (int i = 0; i < labels.size(); i++) {
            canvas.save();
            canvas.translate(c.left + (i + 0.5f) * slot, c.bottom + 4 * mDp);
            canvas.rotate(angle);
            canvas.drawText(String.valueOf(labels.get(i)), 0,
                    angle == 0 ? mText.getTextSize() : mText.getTextSize() / 3, mText);
            canvas.restore();
        }
    }
}
