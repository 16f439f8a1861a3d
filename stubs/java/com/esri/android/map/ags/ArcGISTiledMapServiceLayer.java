// Stand-in for ArcGIS Runtime for Android 10.2's ArcGISTiledMapServiceLayer, as this app calls it: keeps its URL, fetches no tiles.
package com.esri.android.map.ags;

import com.esri.android.map.Layer;

public class ArcGISTiledMapServiceLayer extends Layer {
    private final String url;

    public ArcGISTiledMapServiceLayer(String url) {
        this.url = url;
    }
}
