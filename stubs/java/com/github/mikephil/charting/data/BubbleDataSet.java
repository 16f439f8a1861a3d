// Stand-in for MPAndroidChart's BubbleDataSet (v2 API as this app calls it): the entries of one series.
package com.github.mikephil.charting.data;

import java.util.List;

public class BubbleDataSet extends DataSet<BubbleEntry> {

    public BubbleDataSet(List<BubbleEntry> yVals, String label) {
        super(yVals, label);
    }
}
