// Stand-in for ArcGIS Runtime for Android 10.2's QueryParameters, as this app calls it: where clause, out fields, geometry flag.
package com.esri.core.tasks.query;

public class QueryParameters {
    String where;
    String[] outFields = {};
    boolean returnGeometry;

    public void setWhere(String where) { this.where = where; }

    public void setOutFields(String[] outFields) { this.outFields = outFields; }

    public void setReturnGeometry(boolean returnGeometry) { this.returnGeometry = returnGeometry; }
}
