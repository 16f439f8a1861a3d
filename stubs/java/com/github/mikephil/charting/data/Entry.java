// Stand-in for MPAndroidChart's Entry (v2 API as this app calls it): a value at an x index.
package com.github.mikephil.charting.data;

public class Entry {

    private final float mVal;
    private final int mXIndex;

    public Entry(float val, int xIndex) {
        mVal = val;
        mXIndex = xIndex;
    }

    public float getVal() {
        return mVal;
    }

    public int getXIndex() {
        return mXIndex;
    }

    /** This app attaches no extra object to its entries. */
    public Object getData() {
        return null;
    }
}
