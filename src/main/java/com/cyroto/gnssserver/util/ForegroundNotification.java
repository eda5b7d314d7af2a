/*
 * Puts a service into the foreground with a fixed notification id. On Android O and later, a
 * silent, low-importance channel is created first if it does not exist yet, and an older channel
 * id is deleted at that moment. The channel must exist before startForeground is called, so
 * ensureChannel runs before the notification is built.
 */
package com.cyroto.gnssserver.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.cyroto.gnssserver.gnss.R;

public class ForegroundNotification {

    /**
     * The builder posts to this channel. Below Android O, NotificationCompat ignores the channel
     * id.
     */
    private static final String CHANNEL_ID_NO_SOUND = "gnsstool_service_channel_no_sound";
    private static final String OLD_CHANNEL_ID = "gnsstool_service_channe";

    public static int getNotificationId() {
        return 111;
    }

    public static void startForegroundNotification(@NonNull Service service) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            ensureChannel(service);
        }
        NotificationCompat.Builder builder = createNotificationBuilder(service);
        service.startForeground(getNotificationId(), builder.build());
    }

    @NonNull
    public static NotificationCompat.Builder createNotificationBuilder(@NonNull Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID_NO_SOUND);
        builder.setWhen(System.currentTimeMillis());
        // startForeground refuses a notification without a small icon.
        builder.setSmallIcon(R.drawable.ic_gnss_service);
        return builder;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void ensureChannel(@NonNull Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = manager.getNotificationChannel(CHANNEL_ID_NO_SOUND);
        // The old channel is removed only in the pass that creates the new channel, so later calls
        // do nothing.
        if (channel == null) {
            deleteOldChannel(manager);
            CharSequence name = "GnssTool Foreground Service";
            String description = "Channel description";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel;
            mChannel = new NotificationChannel(CHANNEL_ID_NO_SOUND, name, importance);
            mChannel.setDescription(description);
            // A null sound and a null vibration pattern keep the channel silent.
            mChannel.setSound(null, null);
            mChannel.setVibrationPattern(null);
            manager.createNotificationChannel(mChannel);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void deleteOldChannel(@NonNull NotificationManager manager) {
        manager.deleteNotificationChannel(OLD_CHANNEL_ID);
    }
}
