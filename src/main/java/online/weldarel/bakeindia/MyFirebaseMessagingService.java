/*
 * Turns each incoming push message into a system notification that opens After_notification with
 * the order's details. onMessageReceived hands the message's title, body and data map to
 * sendNotification. sendNotification copies the customer's coordinates and the transaction id into
 * an intent, wraps it in a pending intent and posts it. A static counter shared by all calls
 * numbers the notifications, so earlier ones are not replaced.
 */
package online.weldarel.bakeindia;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import names_codes.names_codes_2;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    String TAG="MyFirebaseMessagingService";
    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        Log.e(TAG, "onNewToken: "+token );
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // getNotification returns null for messages without a notification payload. The resulting
        // exception is caught below, so such messages post nothing, and the log line is skipped
        // whenever sending throws.
        try {
            sendNotification(remoteMessage.getNotification().getTitle(),remoteMessage.getNotification().getBody(),remoteMessage.getData());

            Log.d(TAG, "onMessageReceived: firebase mess: "+remoteMessage.getNotification().getTitle() +"the body is: "+ remoteMessage.getNotification().getBody());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Static, so one value is shared by every instance of the service; it starts again from 0 when
     * the process is started anew.
     */
    private static int count = 0;
    @SuppressLint("WrongConstant")
    private void sendNotification(String title,String body,Map<String,String> data) {
        Intent intent_normal = new Intent(getApplicationContext(), After_notification.class);
        // CLEAR_TOP reuses an After_notification already in the task by clearing the activities
        // above it.
        intent_normal.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent_normal.putExtra(names_codes_2.new_order_request, "yes");
        // The message's data (strings) hands on the customer's location and the transaction id,
        // which After_notification reads as doubles and a string.
        if (data.containsKey("user_lat")) {
            // Double.valueOf throws NumberFormatException for a non-numeric value. The catch in
            // onMessageReceived absorbs it, and then no notification is posted.
            intent_normal.putExtra("user_lat", Double.valueOf(data.get("user_lat")));
            intent_normal.putExtra("user_lng", Double.valueOf(data.get("user_lng")));
        }
        // Put even when the key is absent, in which case the extra is null.
        intent_normal.putExtra("trn_id", data.get("trn_id"));

        // FLAG_ONE_SHOT lets this pending intent be sent only once. The notification's id is its
        // request code, so each notification keeps its own order's extras.
        PendingIntent pendingIntent =PendingIntent.getActivity(this,count,intent_normal,PendingIntent.FLAG_ONE_SHOT);
                // This sound applies only before Android O; from O on, the channel's own sound
                // settings take effect.
                Uri otherSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating one again with an existing id keeps its
        // importance but updates its description to this message's body.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("Sesame", "Sesame", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(body);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // setChannelId below replaces the constructor's id with "Sesame", the channel created
        // above. PRIORITY_LOW matters only before O; later devices take the HIGH importance from
        // the channel.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "Seasame")
                .setContentTitle(title)/*Title*/
                .setContentText(body)/*Message*/
                .setSmallIcon(R.drawable.light_yelow)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                        R.mipmap.ic_launcher_round))
                .setAutoCancel(true)
                .setSound(otherSound)
                .setColor(Color.parseColor("#FFD600"))
                .setContentIntent(pendingIntent)
                .setChannelId("Sesame")
                .setPriority(Notification.PRIORITY_LOW);

        // The current count is used as the id, then advanced, so the next message posts under a
        // new id.
        notificationManager.notify(count, notificationBuilder.build());//id for every iteration

        count++;
    }
}
