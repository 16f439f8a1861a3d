// Stand-in for ArcGIS Runtime for Android 10.2's Feature, as this app calls it: geometry, symbol and attributes of one map item.
package com.esri.core.map;

import com.esri.core.geometry.Geometry;
import com.esri.core.symbol.Symbol;

import java.util.Map;

/**
 * Holds one map item's id, geometry, symbol, attributes and spatial reference exactly as given.
 */
public class Feature {
    private final long id;
    private final Geometry geometry;
    private final Symbol symbol;
    private final Map<String, Object> attributes;
    private final Object spatialReference;

    public Feature(long id, Geometry geometry, Symbol symbol, Map<String, Object> attributes, Object spatialReference) {
        this.id = id;
        this.geometry = geometry;
        this.symbol = symbol;
        this.attributes = attributes;
        this.spatialReference = spatialReference;
    }

    public long getId() { return id; }

    public Geometry getGeometry() { return geometry; }

    public Symbol getSymbol() { return symbol; }

    public Map<String, Object> getAttributes() { return attributes; }

    public Object getAttributeValue(String name) { return attributes == null ? null : attributes.get(name); }

    public Object getSpatialReference() { return spatialReference; }
}
