// Stand-in for ArcGIS Runtime for Android 10.2's Point, as this app calls it: a map coordinate.
package com.esri.core.geometry;

public class Point extends Geometry {
    private final double x, y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() { return x; }

    public double getY() { return y; }

    public Type getType() { return Type.POINT; }

    public String toString() { return "Point[" + x + ", " + y + "]"; }
}
