// Stand-in for ArcGIS Runtime for Android 10.2's Layer, as this app uses it: the common type MapView.addLayer takes.
package com.esri.android.map;

public abstract class Layer {
    MapView map;
}
