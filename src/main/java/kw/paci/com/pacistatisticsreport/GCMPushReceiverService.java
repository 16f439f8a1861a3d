/*
 * Turns each incoming GCM push into a notification. The "message" entry of the payload bundle is
 * parsed as JSON, and its "Message" field becomes the notification text. Its "URL" field travels
 * with that text as extras to HomePageActivity, which opens when the notification is tapped.
 */
package kw.paci.com.pacistatisticsreport;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;

import org.json.JSONException;
import org.json.JSONObject;

public class GCMPushReceiverService extends GcmListenerService {

    @Override

    public void onMessageReceived(String from, Bundle data ) {
        String dataString = data.toString();
        System.out.println("dataString"+dataString);
        String message = (String) data.get("message");
        System.out.println("message"+message);
        sendNotification(message);
    }

    private void sendNotification(String message) {
        JSONObject object = null;
        // A message that is not JSON shows no notification.
        try {
            object = new JSONObject(message);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        System.out.println("parentObject" + object.toString());
        // Defaults to empty so a payload without a "URL" field still produces a notification;
        // getString throws for a missing key and the catch keeps this value.
        String url="";

        try {
            url=object.getString("URL");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String notificationText="";


        try {
            // Same fallback: a missing "Message" leaves the text empty, and the notification is
            // still posted.
            notificationText=object.getString("Message");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(this, HomePageActivity.class);
        // CLEAR_TOP closes any activities above an existing HomePageActivity in the task before it
        // is shown.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("PushNotificationMessage", notificationText);
        intent.putExtra("URL", url);

        // The fixed request code and the ONE_SHOT flag mean the pending intent can be used only
        // once; UPDATE_CURRENT gives it this push's extras.
        int requestCode = 0;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =  new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText(notificationText)
                .setSound(defaultSoundUri)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // A fixed id means each new push replaces the notification still showing from the previous
        // one.
        notificationManager.notify(0, notificationBuilder.build()); //0 is the notification id

    }
}
