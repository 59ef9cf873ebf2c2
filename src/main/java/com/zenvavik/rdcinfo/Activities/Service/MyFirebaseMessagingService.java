/*
 * Receives push messages, rebuilds their data payload as a JSON object and posts it as a system
 * notification that opens SplashActivity. onMessageReceived parses the payload and passes any
 * object it manages to build to generate_notification. generate_notification reads the title and
 * message from that object and attaches the whole JSON string to the launch intent as the
 * "dataofnoti" extra. The static notificationManager field is reassigned each time a notification
 * is posted.
 */
package com.zenvavik.rdcinfo.Activities.Service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zenvavik.rdcinfo.Activities.ui.activities.SplashActivity;
import com.zenvavik.rdcinfo.R;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public static NotificationManager notificationManager;
    public static int counter;
    public static String Ride_accept = "ride_accept_notification";


    public MyFirebaseMessagingService() {

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        if (remoteMessage.getData() != null) {
            Log.d("onMessageReceived", "onMessageReceived: " + remoteMessage.getData().toString());
        }
        // Rebuild a JSON object from the data map's toString() output; a message lacking one of the
        // four keys is dropped.
        JSONObject jsnnotification = null;
        try {
            // The splits need link, image, title and message to print in that order after any
            // other keys. For example, {a=1, link=L, image=I, title=T, message=M} splits into
            // "{a=1, ", then L, I, T and "M}".
            String[] parts = remoteMessage.getData().toString().split("link=");

            String[] image = parts[1].split(", image=");
            String[] title = image[1].split(", title=");

            String[] msg = title[1].split(", message=");
            // Continuing the example, this yields {"a":"1"," link":"L"," image":"I"," title":"T","
            // message":"M"}. Each key after the first keeps the space that followed its comma,
            // which is why the title and message are read back as " title" and " message".
            String notify = parts[0].replace("{", "{\"").replace("=", "\":\"").replace("}", "\"}")
                    .replace(",", "\",\"") + "link\":\"" + image[0] + "\",\" image\":\"" + title[0] + "\",\" title\":\"" + msg[0] + "\",\" message\":\"" + msg[1].replace("}", "\"}");
            jsnnotification = new JSONObject(notify);

        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        if (jsnnotification != null) {
            generate_notification(jsnnotification);
        }


    }

    @SuppressLint("WrongConstant")
    private void generate_notification(JSONObject jsnnotification) {

        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("dataofnoti", jsnnotification.toString());

        notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O. Creating a channel with an id that
        // already exists leaves the existing channel in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel mChannel = new NotificationChannel(
                    "my_package_channel_1", "my_package_channel",
                    NotificationManager.IMPORTANCE_HIGH);

            notificationManager.createNotificationChannel(mChannel);
        }

        // The request code comes from the current time, so each notification gets its own
        // PendingIntent. If two notifications shared a code, FLAG_UPDATE_CURRENT would overwrite
        // the earlier one's extra.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), (int) Calendar.getInstance().getTimeInMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = null;
        try {
            notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "my_package_channel_1")
                    .setContentTitle(jsnnotification.getString(" title"))
                    .setContentText(jsnnotification.getString(" message"))
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setStyle(new NotificationCompat.BigTextStyle())
                    .setSmallIcon(R.drawable.splash_logoo)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A missing " title" or " message" key leaves the builder null, so nothing is posted.
        if (notificationBuilder == null) {
            return;
        }
        Date now = new Date();
        // The id is seconds since the epoch, modulo Integer.MAX_VALUE so it fits in an int. Two
        // messages in the same second share an id, and the later one replaces the earlier.
        int id = (int) (now.getTime() / 1000L % Integer.MAX_VALUE);
        notificationManager.notify(id /*ID of notification*/, notificationBuilder.build());
    }

}
