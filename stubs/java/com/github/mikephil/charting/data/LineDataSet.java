// Stand-in for MPAndroidChart's LineDataSet (v2 API as this app calls it): the entries of one series.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }
}
