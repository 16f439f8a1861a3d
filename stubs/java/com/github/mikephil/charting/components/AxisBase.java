// Stand-in for MPAndroidChart's AxisBase (v2 API as this app calls it): the axes' shared style settings,
// kept but not drawn.
package com.github.mikephil.charting.components;

public abstract class AxisBase {

    private boolean mDrawAxisLine = true;
    private boolean mDrawGridLines = true;

    /**
     * Kept only: this stub draws no axis line or grid lines, unlike MPAndroidChart.
     */
    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }
}
