// Stand-in for ArcGIS Runtime for Android 10.2's FeatureResult, as this app calls it: the features of a query answer, iterable.
package com.esri.core.map;

import java.util.Iterator;
import java.util.List;

public class FeatureResult implements Iterable<Object> {
    private final List<Object> features;
    private final List<String> fields;
    private final String displayFieldName, objectIdFieldName;

    public FeatureResult(List<Object> features, List<String> fields, String displayFieldName, String objectIdFieldName) {
        this.features = features;
        this.fields = fields;
        this.displayFieldName = displayFieldName;
        this.objectIdFieldName = objectIdFieldName;
    }

    public long featureCount() { return features.size(); }

    public List<String> getFields() { return fields; }

    public String getDisplayFieldName() { return displayFieldName; }

    public String getObjectIdFieldName() { return objectIdFieldName; }

    public Iterator<Object> iterator() { return features.iterator(); }
}
