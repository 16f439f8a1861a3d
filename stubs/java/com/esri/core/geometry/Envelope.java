// Stand-in for ArcGIS Runtime for Android 10.2's Envelope, as this app calls it: a bounding box, empty until something is merged in.
package com.esri.core.geometry;

public class Envelope {
    private double xmin = Double.NaN, ymin = Double.NaN, xmax = Double.NaN, ymax = Double.NaN;

    public boolean isEmpty() { return Double.isNaN(xmin); }

    public void setEmpty() { xmin = ymin = xmax = ymax = Double.NaN; }

    public void merge(Point p) {
        if (isEmpty()) {
            xmin = xmax = p.getX();
            ymin = ymax = p.getY();
        } else {
            xmin = Math.min(xmin, p.getX());
            xmax = Math.max(xmax, p.getX());
            ymin = Math.min(ymin, p.getY());
            ymax = Math.max(ymax, p.getY());
        }
    }

    public void merge(Envelope e) {
        if (!e.isEmpty()) {
            merge(new Point(e.xmin, e.ymin));
            merge(new Point(e.xmax, e.ymax));
        }
    }

    public double getXMin() { return xmin; }

    public double getYMin() { return ymin; }

    public double getXMax() { return xmax; }

    public double getYMax() { return ymax; }
}
