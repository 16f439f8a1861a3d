// Stand-in for MPAndroidChart's BubbleData (v2 API as this app calls it): x labels and the bubble data sets.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class BubbleData extends ChartData<BubbleDataSet> {

    public BubbleData(ArrayList<String> xVals, ArrayList<BubbleDataSet> dataSets) {
        super(xVals, dataSets);
    }
}
