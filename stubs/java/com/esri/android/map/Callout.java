// Stand-in for ArcGIS Runtime for Android 10.2's Callout, as this app calls it: a content view shown inside the MapView at a map point.
package com.esri.android.map;

import android.view.View;

import com.esri.core.geometry.Point;

public class Callout {
    private final MapView map;
    View content;
    Point anchor;
    int maxHeight;
    private int style;
    private boolean showing;

    Callout(MapView map) {
        this.map = map;
    }

    // May be called off the UI thread: the view change is posted to the map's thread.
    public void setContent(final View view) {
        map.post(new Runnable() {
            public void run() {
                if (content != null && content.getParent() == map) map.removeView(content);
                content = view;
                if (showing) attach();
            }
        });
    }

    /**
     * This only stores the id and nothing reads it; ArcGIS styles the callout from that XML.
     */
    public void setStyle(int xmlResId) { style = xmlResId; }

    public void setMaxHeight(int maxHeight) { this.maxHeight = maxHeight; }

    public void show(Point point) {
        anchor = point;
        showing = true;
        attach();
    }

    public void hide() {
        showing = false;
        if (content != null && content.getParent() == map) map.removeView(content);
    }

    public boolean isShowing() { return showing; }

    private void attach() {
        if (content != null && content.getParent() == null) map.addView(content);
        map.requestLayout();
        map.invalidate();
    }
}
