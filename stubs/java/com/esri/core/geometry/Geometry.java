// Stand-in for ArcGIS Runtime for Android 10.2's Geometry, as this app calls it: base of Point and Polygon.
package com.esri.core.geometry;

public abstract class Geometry {
    public enum Type { POINT, POLYGON }

    public abstract Type getType();
}
