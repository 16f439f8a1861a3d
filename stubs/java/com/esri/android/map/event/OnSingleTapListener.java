// Stand-in for ArcGIS Runtime for Android 10.2's OnSingleTapListener, as this app calls it: MapView reports taps in screen pixels.
package com.esri.android.map.event;

public interface OnSingleTapListener {
    void onSingleTap(float x, float y);
}
