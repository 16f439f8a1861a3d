/*
 * Maps the active network to one of three texts: Wi-Fi, mobile data or not connected. It first
 * reduces the network to a NetworkChangeReceiver type constant and then turns that constant into
 * the text.
 */
package kw.paci.com.pacistatisticsreport;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Describes the active network in the texts NetworkChangeReceiver compares.
 */
public class NetworkUtil {

    public static String getConnectivityStatusString(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        int conn = NetworkChangeReceiver.TYPE_NOT_CONNECTED;
        // A connected network of any other type, such as ethernet, keeps TYPE_NOT_CONNECTED and so
        // reads as not connected.
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                conn = NetworkChangeReceiver.TYPE_WIFI;
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                conn = NetworkChangeReceiver.TYPE_MOBILE;
            }
        }
        if (conn == NetworkChangeReceiver.TYPE_WIFI) {
            return "Wifi enabled";
        } else if (conn == NetworkChangeReceiver.TYPE_MOBILE) {
            return "Mobile data enabled";
        }
        return "Not connected to Internet";
    }
}
