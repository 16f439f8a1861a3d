// Stand-in for ArcGIS Runtime for Android 10.2's SimpleLineSymbol, as this app calls it: outline colour and width.
package com.esri.core.symbol;

public class SimpleLineSymbol extends Symbol {
    public enum STYLE { SOLID }

    private final int color;
    private final float width;
    private final STYLE style;

    public SimpleLineSymbol(int color, float width, STYLE style) {
        this.color = color;
        this.width = width;
        this.style = style;
    }

    public int getColor() { return color; }

    public float getWidth() { return width; }
}
