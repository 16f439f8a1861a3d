// Stand-in for ArcGIS Runtime for Android 10.2's MapView, as this app calls it: a ViewGroup that keeps layers, maps screen<->map points from its extent, draws graphics polygons and reports taps.
package com.esri.android.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.esri.android.map.event.OnSingleTapListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.SimpleFillSymbol;
import com.esri.core.symbol.SimpleLineSymbol;
import com.esri.core.symbol.Symbol;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps layers in order and works out the screen-to-map transform from the extent, or from all
 * graphic polygons while none is set, each time it is needed; then it paints polygon graphics and
 * places the callout above its anchor.
 */
public class MapView extends ViewGroup {
    private static final int POINTER = 12;
    private final List<Layer> layers = new ArrayList<Layer>();
    private final Envelope extent = new Envelope();
    private final Callout callout = new Callout(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSingleTapListener tapListener;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void addLayer(Layer layer) {
        layer.map = this;
        layers.add(layer);
        invalidate();
    }

    public void removeLayer(Layer layer) {
        layers.remove(layer);
        invalidate();
    }

    public boolean isLoaded() {
        return !layers.isEmpty() && getWidth() > 0 && getHeight() > 0;
    }

    /**
     * Always null here; ArcGIS returns a string from which the map's state can later be restored.
     */
    public String retainState() { return null; }

    /**
     * pause and unpause do nothing here; in ArcGIS they suspend and resume the map's rendering.
     */
    public void pause() { }

    public void unpause() { }

    public void setOnSingleTapListener(OnSingleTapListener listener) { tapListener = listener; }

    public Callout getCallout() { return callout; }

    // An empty envelope leaves the extent as it was.
    public void setExtent(Envelope env) {
        if (!env.isEmpty()) {
            extent.setEmpty();
            extent.merge(env);
        }
        requestLayout();
        invalidate();
    }

    // Keeps the scale, moves the centre to the point.
    public void centerAt(Point p, boolean animated) {
        // The animated flag is ignored here; ArcGIS animates the pan when it is true.
        double[] f = frame();
        double hw = getWidth() / 2.0 * f[0], hh = getHeight() / 2.0 * f[0];
        extent.setEmpty();
        extent.merge(new Point(p.getX() - hw, p.getY() - hh));
        extent.merge(new Point(p.getX() + hw, p.getY() + hh));
        requestLayout();
        invalidate();
    }

    public Point toMapPoint(float x, float y) {
        double[] f = frame();
        return new Point(f[1] + (x - getWidth() / 2.0) * f[0], f[2] - (y - getHeight() / 2.0) * f[0]);
    }

    private float[] toScreen(double[] f, Point p) {
        return new float[]{(float) (getWidth() / 2.0 + (p.getX() - f[1]) / f[0]), (float) (getHeight() / 2.0 - (p.getY() - f[2]) / f[0])};
    }

    // {map units per pixel, centre x, centre y} of the extent, or of all graphics while no extent is set.
    private double[] frame() {
        Envelope e = extent;
        if (e.isEmpty()) {
            e = new Envelope();
            Envelope g = new Envelope();
            for (Polygon p : polygons(null)) {
                p.queryEnvelope(g);
                e.merge(g);
            }
        }
        double w = Math.max(getWidth(), 1), h = Math.max(getHeight(), 1);
        if (e.isEmpty()) return new double[]{1, w / 2, h / 2};
        double s = Math.max((e.getXMax() - e.getXMin()) / w, (e.getYMax() - e.getYMin()) / h);
        return new double[]{s > 0 ? s : 1, (e.getXMin() + e.getXMax()) / 2, (e.getYMin() + e.getYMax()) / 2};
    }

    // Polygons of all graphics layers in drawing order; their symbols go to symbols when given.
    private List<Polygon> polygons(List<Symbol> symbols) {
        List<Polygon> out = new ArrayList<Polygon>();
        for (Layer l : layers) {
            if (!(l instanceof GraphicsLayer)) continue;
            GraphicsLayer gl = (GraphicsLayer) l;
            for (int id : gl.getGraphicIDs()) {
                Graphic gr = gl.getGraphic(id);
                Geometry g = gr.getGeometry();
                if (!(g instanceof Polygon)) continue;
                out.add((Polygon) g);
                if (symbols != null)
                    symbols.add(gr.getSymbol() != null ? gr.getSymbol() : gl.renderer != null ? gl.renderer.getSymbol() : null);
            }
        }
        return out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only polygon graphics with a fill symbol are painted here, and tiled service layers draw
        // nothing, unlike ArcGIS.
        double[] f = frame();
        List<Symbol> symbols = new ArrayList<Symbol>();
        List<Polygon> polys = polygons(symbols);
        for (int k = 0; k < polys.size(); k++) {
            if (!(symbols.get(k) instanceof SimpleFillSymbol)) continue;
            Polygon p = polys.get(k);
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            for (int i = 0; i < p.getPathCount(); i++) {
                for (int j = 0; j < p.getPathSize(i); j++) {
                    float[] s = toScreen(f, p.getPoint(i, j));
                    if (j == 0) path.moveTo(s[0], s[1]);
                    else path.lineTo(s[0], s[1]);
                }
                path.close();
            }
            SimpleFillSymbol fill = (SimpleFillSymbol) symbols.get(k);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fill.getColor());
            canvas.drawPath(path, paint);
            SimpleLineSymbol line = fill.getOutline();
            if (line != null) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(line.getColor());
                paint.setStrokeWidth(line.getWidth());
                canvas.drawPath(path, paint);
            }
        }
    }

    // A white frame with a pointer to the anchor behind the callout's content.
    @Override
    protected void dispatchDraw(Canvas canvas) {
        View c = callout.content;
        if (callout.isShowing() && c != null && c.getParent() == this) {
            float[] a = toScreen(frame(), callout.anchor);
            Path frame = new Path();
            frame.addRect(c.getLeft(), c.getTop(), c.getRight(), c.getBottom(), Path.Direction.CW);
            frame.moveTo(a[0] - POINTER, c.getBottom());
            frame.lineTo(a[0], a[1]);
            frame.lineTo(a[0] + POINTER, c.getBottom());
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFFFFFFF);
            canvas.drawPath(frame, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            paint.setColor(0xFF808080);
            canvas.drawRect(c.getLeft(), c.getTop(), c.getRight(), c.getBottom(), paint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        int h = getMeasuredHeight() - POINTER;
        if (callout.maxHeight > 0) h = Math.min(h, callout.maxHeight);
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(Math.max(h, 0), MeasureSpec.AT_MOST));
    }

    // The callout's content sits centred above its anchor point.
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View c = callout.content;
        if (c == null || c.getParent() != this || callout.anchor == null) return;
        float[] a = toScreen(frame(), callout.anchor);
        int w = c.getMeasuredWidth(), h = c.getMeasuredHeight();
        int left = Math.max(0, Math.min((int) a[0] - w / 2, getWidth() - w));
        int top = Math.max(0, (int) a[1] - h - POINTER);
        c.layout(left, top, left + w, top + h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every finger lift counts as a single tap here, even after a drag, and the map never pans
        // or zooms, unlike ArcGIS's gesture handling.
        if (event.getAction() == MotionEvent.ACTION_UP && tapListener != null)
            tapListener.onSingleTap(event.getX(), event.getY());
        return true;
    }
}
