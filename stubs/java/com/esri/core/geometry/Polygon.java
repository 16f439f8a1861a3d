// Stand-in for ArcGIS Runtime for Android 10.2's Polygon, as this app uses it: rings of points, bounds and point-in-polygon test.
package com.esri.core.geometry;

import java.util.ArrayList;
import java.util.List;

public class Polygon extends Geometry {
    private final List<List<Point>> paths = new ArrayList<List<Point>>();

    public void startPath(double x, double y) {
        paths.add(new ArrayList<Point>());
        lineTo(x, y);
    }

    public void lineTo(double x, double y) {
        paths.get(paths.size() - 1).add(new Point(x, y));
    }

    public int getPathCount() { return paths.size(); }

    public int getPathSize(int path) { return paths.get(path).size(); }

    public Point getPoint(int path, int index) { return paths.get(path).get(index); }

    public void queryEnvelope(Envelope env) {
        env.setEmpty();
        for (List<Point> path : paths)
            for (Point p : path) env.merge(p);
    }

    // Even-odd rule over all rings, so holes are outside.
    public boolean contains(double x, double y) {
        boolean in = false;
        for (List<Point> r : paths)
            for (int i = 0, j = r.size() - 1; i < r.size(); j = i++) {
                Point a = r.get(i), b = r.get(j);
                if ((a.getY() > y) != (b.getY() > y)
                        && x < (b.getX() - a.getX()) * (y - a.getY()) / (b.getY() - a.getY()) + a.getX())
                    in = !in;
            }
        return in;
    }

    public Type getType() { return Type.POLYGON; }
}
