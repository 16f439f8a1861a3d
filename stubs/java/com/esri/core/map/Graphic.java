// Stand-in for ArcGIS Runtime for Android 10.2's Graphic, as this app calls it: a feature drawn with a symbol on a GraphicsLayer.
package com.esri.core.map;

import com.esri.core.geometry.Geometry;
import com.esri.core.symbol.Symbol;

import java.util.Map;

public class Graphic extends Feature {
    public Graphic(Geometry geometry, Symbol symbol, Map<String, Object> attributes) {
        super(-1, geometry, symbol, attributes, null);
    }
}
