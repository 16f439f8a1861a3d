// Stand-in for ArcGIS Runtime for Android 10.2's SimpleRenderer, as this app calls it: the symbol for graphics that have none.
package com.esri.core.renderer;

import com.esri.core.symbol.Symbol;

public class SimpleRenderer {
    private final Symbol symbol;

    public SimpleRenderer(Symbol symbol) { this.symbol = symbol; }

    public Symbol getSymbol() { return symbol; }
}
