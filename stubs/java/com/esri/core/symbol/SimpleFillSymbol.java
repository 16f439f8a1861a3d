// Stand-in for ArcGIS Runtime for Android 10.2's SimpleFillSymbol, as this app calls it: fill colour plus an optional outline.
package com.esri.core.symbol;

public class SimpleFillSymbol extends Symbol {
    public enum STYLE { SOLID }

    private final int color;
    private final STYLE style;
    private SimpleLineSymbol outline;

    public SimpleFillSymbol(int color) {
        this(color, STYLE.SOLID);
    }

    public SimpleFillSymbol(int color, STYLE style) {
        this.color = color;
        this.style = style;
    }

    public void setOutline(SimpleLineSymbol outline) { this.outline = outline; }

    public SimpleLineSymbol getOutline() { return outline; }

    public int getColor() { return color; }
}
