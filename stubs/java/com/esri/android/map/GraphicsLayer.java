// Stand-in for ArcGIS Runtime for Android 10.2's GraphicsLayer, as this app calls it: numbered graphics, hit-tested by screen point.
package com.esri.android.map;

import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.map.Graphic;
import com.esri.core.renderer.SimpleRenderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps graphics under ids counted up from 1 in insertion order, and asks the owning MapView to
 * redraw on each add.
 */
public class GraphicsLayer extends Layer {
    private final Map<Integer, Graphic> graphics = new LinkedHashMap<Integer, Graphic>();
    private int nextId = 1;
    SimpleRenderer renderer;

    public void setRenderer(SimpleRenderer renderer) {
        this.renderer = renderer;
    }

    public synchronized int addGraphic(Graphic graphic) {
        int id = nextId++;
        graphics.put(id, graphic);
        if (map != null) map.postInvalidate();
        return id;
    }

    public synchronized Graphic getGraphic(int id) {
        return graphics.get(id);
    }

    public synchronized int[] getGraphicIDs() {
        return toArray(new ArrayList<Integer>(graphics.keySet()));
    }

    // Ids of the polygons holding the screen point or a point within tolerance pixels of it, topmost first.
    public synchronized int[] getGraphicIDs(float x, float y, int tolerance) {
        List<Integer> hits = new ArrayList<Integer>();
        for (Map.Entry<Integer, Graphic> e : graphics.entrySet()) {
            Geometry g = e.getValue().getGeometry();
            // Only polygons are hit here, unlike ArcGIS, which also hit-tests points and lines.
            if (map != null && g instanceof Polygon && hit((Polygon) g, x, y, tolerance)) hits.add(0, e.getKey());
        }
        return toArray(hits);
    }

    private boolean hit(Polygon p, float x, float y, int tolerance) {
        for (int dx = -tolerance; dx <= tolerance; dx += Math.max(tolerance, 1))
            for (int dy = -tolerance; dy <= tolerance; dy += Math.max(tolerance, 1)) {
                Point m = map.toMapPoint(x + dx, y + dy);
                if (p.contains(m.getX(), m.getY())) return true;
            }
        return false;
    }

    private static int[] toArray(List<Integer> ids) {
        int[] a = new int[ids.size()];
        for (int i = 0; i < a.length; i++) a[i] = ids.get(i);
        return a;
    }
}
