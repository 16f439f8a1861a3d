/*
 * Toasts connectivity changes and reports whether a network is available. onReceive shows the
 * status text that NetworkUtil builds for the context. The static isConnected reaches
 * ConnectivityManager through the application instance that NetworkListener stores, so that
 * application's onCreate must run first. The static listener is set through
 * NetworkListener.setConnectivityListener and is shared by all receivers.
 */
package kw.paci.com.pacistatisticsreport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class NetworkChangeReceiver extends BroadcastReceiver {
    public static CReceiverListener connectivityListener;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The status string comes from NetworkUtil; each broadcast shows it as a long toast.
        String status = NetworkUtil.getConnectivityStatusString(context);
        Toast.makeText(context, status, Toast.LENGTH_LONG).show();
    }

    public static boolean isConnected() {

        // getInstance is null until NetworkListener.onCreate has run, and then this line throws a
        // NullPointerException.
        ConnectivityManager cm = (ConnectivityManager) NetworkListener.getInstance().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network gives false; a connecting network counts as connected.
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }

    public static int TYPE_WIFI = 1;
    public static int TYPE_MOBILE = 2;
    public static int TYPE_NOT_CONNECTED = 0;


    private CoordinatorLayout coordinatorLayout;
    private Snackbar snackbar;

    //Showing the status in Snackbar
    private void setSnackbarMessage(String status, boolean showBar) {
        String internetStatus = "";
        if (status.equalsIgnoreCase("Wifi enabled") || status.equalsIgnoreCase("Mobile data enabled")) {
            internetStatus = "Internet Connected";
        } else {
            internetStatus = "Lost Internet Connection";
        }

        snackbar = Snackbar.make(coordinatorLayout, internetStatus, Snackbar.LENGTH_LONG).setAction("X", new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                snackbar.dismiss();
            }
        });

        snackbar.setActionTextColor(Color.WHITE);
        View snackbarView = snackbar.getView();
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);


        if (internetStatus.equalsIgnoreCase("Lost Internet Connection")) {
            if (internetConnected) {
                snackbar.show();
                internetConnected = false;
            }
        } else {
            if (!internetConnected) {
                internetConnected = true;
                snackbar.show();
            }
        }
    }

    private boolean internetConnected = true;

    /**
     * Callback that is told whether the network is connected.
     */
    public interface CReceiverListener {
        public void onNetworkConnectionChanged(boolean isConnected);
    }
}
