// Stand-in for MPAndroidChart's HorizontalBarChart (v2 API as this app calls it): a bar chart turned on its
// side; x labels on the left from the bottom up, values growing to the right (or left, below zero).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import java.util.List;

public class HorizontalBarChart extends BarChart {

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RectF bar(RectF c, float from, float to, float v0, float v1) {
        return new RectF(c.left + Math.min(v0, v1) * c.width(), c.bottom - to * c.height(),
                c.left + Math.max(v0, v1) * c.width(), c.bottom - from * c.height());
    }

    @Override
    protected float leftInset() {
        return mData == null ? 0 : labelWidth() + 4 * mDp;
    }

    @Override
    protected float bottomInset() {
        return 0;
    }

    @Override
    protected void drawAxes(Canvas canvas, RectF c) {
        List<String> labels = mData.getXVals();
        float slot = c.height() / mData.getXValCount();
        mText.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < labels.size(); i++)
            canvas.drawText(String.valueOf(labels.get(i)), c.left - 4 * mDp,
                    c.bottom - (i + 0.5f) * slot + mText.getTextSize() / 3, mText);
    }
}
