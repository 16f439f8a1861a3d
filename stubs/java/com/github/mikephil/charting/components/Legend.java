// Stand-in for MPAndroidChart's Legend (v2 API as this app calls it): whether the legend under the chart
// is drawn; position, wrap and spacing only style it and are kept.
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendPosition { BELOW_CHART_CENTER }

    private boolean mEnabled = true;
    private boolean mWordWrapEnabled;
    private LegendPosition mPosition = LegendPosition.BELOW_CHART_CENTER;
    private float mXEntrySpace;
    private float mYEntrySpace;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setWordWrapEnabled(boolean enabled) {
        mWordWrapEnabled = enabled;
    }

    public void setPosition(LegendPosition position) {
        mPosition = position;
    }

    public void setXEntrySpace(float space) {
        mXEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        mYEntrySpace = space;
    }
}
