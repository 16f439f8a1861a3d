// Stand-in for MPAndroidChart's BubbleEntry (v2 API as this app calls it): a value and a bubble size at an x index.
package com.github.mikephil.charting.data;

public class BubbleEntry extends Entry {

    private final float mSize;

    public BubbleEntry(int xIndex, float val, float size) {
        super(val, xIndex);
        mSize = size;
    }

    public float getSize() {
        return mSize;
    }
}
