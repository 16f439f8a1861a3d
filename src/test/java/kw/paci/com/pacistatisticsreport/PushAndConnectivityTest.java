/*
 * Checks two paths. A push started on GCMPushReceiverService must post a notification whose
 * content intent opens HomePageActivity with the message and URL taken from the JSON payload, and
 * a connectivity broadcast must toast the text NetworkUtil gives for the shadowed active network.
 * Notifications are read under id 0 and toasts are reset before each broadcast, so every check
 * sees only its own result.
 */
package kw.paci.com.pacistatisticsreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** A push delivered through the GCM stand-in, and the connectivity broadcast. */
@RunWith(RobolectricTestRunner.class)
public class PushAndConnectivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    /** Delivers a push with this message text and returns the notification shown, if any. */
    Notification push(String message) {
        Intent push = new Intent(app, GCMPushReceiverService.class).putExtra("from", "sender").putExtra("message", message);
        // create then startCommand runs the service as the system would, with the raw text in the
        // message extra.
        Robolectric.buildService(GCMPushReceiverService.class, push).create().startCommand(0, 1);
        // Id 0 is read every time, so a later push must replace the earlier notification; null
        // means nothing is posted under that id.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    @Test
    public void pushMessageBecomesNotificationThatOpensHome() {
        String url = "http://reports-host.example/categories/publications.json";
        // The payload is a JSON object with URL and Message keys; Message becomes the notification
        // text and both reach HomePageActivity as extras.
        Notification notification = push("{\"URL\":\"" + url + "\",\"Message\":\"New census tables\"}");
        assertEquals("New census tables", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomePageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("New census tables", open.getStringExtra("PushNotificationMessage"));
        assertEquals(url, open.getStringExtra("URL"));
    }

    @Test
    public void aSecondPushOpensItsOwnMessageAndTextThatIsNotJsonShowsNothing() {
        push("{\"URL\":\"http://reports-host.example/categories/population.json\",\"Message\":\"Population tables\"}");
        String url = "http://reports-host.example/categories/maps.json";
        // The second push must replace the first one's extras in the content intent.
        Intent open = shadowOf(push("{\"URL\":\"" + url + "\",\"Message\":\"New maps\"}").contentIntent).getSavedIntent();
        assertEquals("New maps", open.getStringExtra("PushNotificationMessage"));
        assertEquals(url, open.getStringExtra("URL"));

        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // After cancelAll, a null result shows that plain text posted no notification.
        assertNull(push("New census tables are out"));
    }

    String toastOnBroadcast(NetworkInfo network) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
        // Reset so a broadcast that shows no toast cannot pass on the previous one.
        ShadowToast.reset();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling delivers the broadcast to the registered receiver before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void connectivityBroadcastToastsTheNetwork() {
        assertEquals("Wifi enabled", toastOnBroadcast(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
        assertEquals("Mobile data enabled", toastOnBroadcast(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED)));
        // A disconnected Wi-Fi network reads as not connected, since isConnectedOrConnecting is
        // false.
        assertEquals("Not connected to Internet", toastOnBroadcast(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)));
        assertEquals("Not connected to Internet", toastOnBroadcast(null));
    }
}
