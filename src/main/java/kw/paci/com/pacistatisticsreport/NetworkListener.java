/*
 * Keeps the running Application in a static field so code without a Context can reach it. It also
 * stores a connectivity listener on NetworkChangeReceiver.
 */
package kw.paci.com.pacistatisticsreport;

import android.app.Application;

public class NetworkListener extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Sets the instance that getInstance returns; until this runs, getInstance gives null.
        mInstance = this;
    }

    public static synchronized NetworkListener getInstance() {
        return mInstance;
    }

    public void setConnectivityListener(NetworkChangeReceiver.CReceiverListener listener) {
        NetworkChangeReceiver.connectivityListener = listener;
    }

    private static NetworkListener mInstance;

}
