// Stand-in for ArcGIS Runtime for Android 10.2's Symbol, as this app uses it: the common type of graphic symbols.
package com.esri.core.symbol;

public abstract class Symbol {
}
