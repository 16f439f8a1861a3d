// Stand-in for ArcGIS Runtime for Android 10.2's EsriServiceException, as this app catches it: a failed or refused service call.
package com.esri.core.io;

public class EsriServiceException extends Exception {
    public EsriServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
