/*
 * Callback type that is handed a Location to act on.
 */
package kw.paci.com.pacistatisticsreport;

import android.location.Location;

public abstract class LocationValue {


    public abstract void getCurrentLocation(Location location);

}
