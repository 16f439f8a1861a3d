// Stand-in for MPAndroidChart's Chart (v2 API as this app calls it): the shared base of the chart views.
// It keeps the data, legend, listener and marker, lays the entries out as shapes (drawn by the subclass
// in their data set's colour), hit-tests a tap against them and draws the marker at the tapped point.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {

    /** One drawn entry: its data set, its position in that set, and its bounds (a pie slice adds its angles). */
    protected static class Shape {
        final int ds, i;
        final Entry e;
        final RectF box;
        float start, sweep;

        Shape(int ds, int i, Entry e, RectF box) {
            this.ds = ds;
            this.i = i;
            this.e = e;
            this.box = box;
        }
    }

    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    protected final float mDp;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend mLegend = new Legend();
    private String mDescription = "";
    private boolean mDrawBorders;
    private boolean mDrawMarkerViews;
    private MarkerView mMarkerView;
    private OnChartValueSelectedListener mListener;
    private Highlight[] mIndicesToHighlight;
    private Entry mSelected;
    private float mMarkerX, mMarkerY;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDp = getResources().getDisplayMetrics().density;
        mText.setTextSize(10 * mDp);
        mText.setColor(Color.DKGRAY);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The entries laid out inside the content area c, in drawing order. */
    protected abstract List<Shape> shapes(RectF c);

    /** Draws one shape; mPaint already holds its colour. */
    protected abstract void drawShape(Canvas canvas, Shape s);

    /** Draws the x labels around the content area. */
    protected void drawAxes(Canvas canvas, RectF c) {
    }

    protected float leftInset() {
        return 0;
    }

    protected float bottomInset() {
        return 0;
    }

    protected boolean contains(Shape s, float x, float y) {
        return s.box.contains(x, y);
    }

    /** Where the entry's value is written. */
    protected PointF valueAt(Shape s) {
        return new PointF(s.box.centerX(), s.box.top - 3 * mDp);
    }

    /** The legend's labels and colours: one per data set. */
    protected void legendItems(List<String> labels, List<Integer> colors) {
        for (int d = 0; d < mData.getDataSetCount(); d++) {
            labels.add(mData.getDataSetByIndex(d).getLabel());
            colors.add(mData.getDataSetByIndex(d).getColor(0));
        }
    }

    public void setData(T data) {
        mData = data;
        mSelected = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void setDescription(String description) {
        // The description is stored but never drawn in this stub, whereas MPAndroidChart writes it
        // in a corner of the chart.
        mDescription = description;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void animateX(int durationMillis) {
        // The duration is ignored and the chart is simply redrawn at once, whereas MPAndroidChart
        // animates the entries in over that time.
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        // Both durations are ignored here and the chart redraws at once, instead of animating
        // along x and y as MPAndroidChart does.
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mListener = l;
    }

    public void setDrawMarkerViews(boolean enabled) {
        mDrawMarkerViews = enabled;
    }

    public void setMarkerView(MarkerView v) {
        mMarkerView = v;
    }

    /** Selects the first given entry (the marker goes to its shape), or clears the selection on null. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        mSelected = null;
        if (highs != null && highs.length > 0 && mData != null)
            for (Shape s : shapes(content()))
                if (s.ds == highs[0].getDataSetIndex() && s.e.getXIndex() == highs[0].getXIndex())
                    select(s, s.box.centerX(), s.box.centerY());
        invalidate();
    }

    protected static String format(float v) {
        return v == (int) v ? String.valueOf((int) v) : String.valueOf(v);
    }

    protected RectF content() {
        float p = 8 * mDp;
        return new RectF(p + leftInset(), p + 12 * mDp, getWidth() - p,
                getHeight() - p - legend(null, 0) - bottomInset());
    }

    private void select(Shape s, float x, float y) {
        mSelected = s.e;
        mIndicesToHighlight = new Highlight[]{new Highlight(s.e.getXIndex(), s.ds)};
        mMarkerX = x;
        mMarkerY = y;
    }

    /** On a tap, selects the entry under it and tells the listener, or clears the selection. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || mData == null)
            return true;
        List<Shape> shapes = shapes(content());
        Shape hit = null;
        for (int k = shapes.size() - 1; k >= 0 && hit == null; k--)
            if (contains(shapes.get(k), event.getX(), event.getY()))
                hit = shapes.get(k);
        if (hit == null) {
            mSelected = null;
            mIndicesToHighlight = null;
            if (mListener != null)
                mListener.onNothingSelected();
        } else {
            select(hit, event.getX(), event.getY());
            if (mListener != null)
                mListener.onValueSelected(hit.e, hit.ds, mIndicesToHighlight[0]);
            if (mDrawMarkerViews && mMarkerView != null)
                mMarkerView.refreshContent(hit.e, mIndicesToHighlight[0]);
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null)
            return;
        RectF c = content();
        mText.setTextAlign(Paint.Align.LEFT);
        drawAxes(canvas, c);
        mValuePaint.setTextSize(mData.getValueTextSize() * mDp);
        mValuePaint.setColor(mData.getValueTextColor());
        for (Shape s : shapes(c)) {
            DataSet<?> set = mData.getDataSetByIndex(s.ds);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor(s.i));
            drawShape(canvas, s);
            if (set.isDrawValuesEnabled()) {
                PointF p = valueAt(s);
                canvas.drawText(format(s.e.getVal()), p.x, p.y, mValuePaint);
            }
        }
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mDp);
            mPaint.setColor(Color.GRAY);
            canvas.drawRect(c, mPaint);
        }
        mText.setTextAlign(Paint.Align.LEFT);
        legend(canvas, getHeight() - 8 * mDp - legend(null, 0));
        if (mDrawMarkerViews && mMarkerView != null && mSelected != null) {
            mMarkerView.refreshContent(mSelected, mIndicesToHighlight[0]);
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            mMarkerView.measure(unspecified, unspecified);
            int w = mMarkerView.getMeasuredWidth(), h = mMarkerView.getMeasuredHeight();
            mMarkerView.layout(0, 0, w, h);
            canvas.save();
            canvas.translate(Math.max(0, Math.min(getWidth() - w, mMarkerX - w / 2f)), Math.max(0, mMarkerY - h));
            mMarkerView.draw(canvas);
            canvas.restore();
        }
    }

    /** Lays out (and, given a canvas, draws) the legend rows from top; returns their height. */
    private float legend(Canvas canvas, float top) {
        if (mData == null || !mLegend.isEnabled())
            return 0;
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        legendItems(labels, colors);
        float p = 8 * mDp, row = mText.getTextSize() + 6 * mDp, x = p, y = top;
        for (int k = 0; k < labels.size(); k++) {
            String label = labels.get(k) == null ? "" : labels.get(k);
            float w = 12 * mDp + mText.measureText(label);
            if (x > p && x + w > getWidth() - p) {
                x = p;
                y += row;
            }
            if (canvas != null) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(colors.get(k));
                canvas.drawRect(x, y + row / 2 - 4 * mDp, x + 8 * mDp, y + row / 2 + 4 * mDp, mPaint);
                canvas.drawText(label, x + 12 * mDp, y + row / 2 + mText.getTextSize() / 3, mText);
            }
            x += w + p;
        }
        return labels.isEmpty() ? 0 : y - top + row;
    }
}
