// Stand-in for ArcGIS Runtime for Android 10.2's ArcGISRuntime, as this app calls it: keeps the client id; unlocks nothing.
package com.esri.android.runtime;

public class ArcGISRuntime {
    private static String clientId;

    public static void setClientId(String id) {
        clientId = id;
    }
}
