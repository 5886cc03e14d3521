package com.syvinex.norhan.bmi;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.util.Random;

public class MessageNotification {

    private static final String NOTIFICATION_TAG = "Message";

    /**
     * Does nothing while App.notifying is false. title follows the app name in the notification's
     * title and also titles the share chooser.
     */
    public static void notify(final Context context, final String title, final int number) {
        if(App.notifying) {
            final Resources res = context.getResources();

            // This image is used as the notification's large icon (thumbnail).
            final Bitmap picture = BitmapFactory.decodeResource(res, R.mipmap.ic_launcher);

            String[] notifications = res.getStringArray(R.array.notifications_text);
            Random r = new Random();
            // notifications_text must not be empty, because nextInt(0) throws.
            int result = r.nextInt(notifications.length);

            final String ticker = res.getString(R.string.app_name);

            Intent notificationIntent = new Intent(App.context, AdviceActivity.class);
            notificationIntent.putExtra("msg", notifications[result]);
            // Touching the notification opens AdviceActivity with the chosen text in the "msg"
            // extra. Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
            // overwrites its extra with the latest text.
            PendingIntent pending = PendingIntent.getActivity(App.context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            final NotificationCompat.Builder builder = new NotificationCompat.Builder(context)

                    // Set required fields, including the small icon, the
                    // notification title, and text.
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(res.getString(R.string.app_name) + " : " + title)
                    .setContentText(notifications[result])
                    .setPriority(NotificationCompat.PRIORITY_MAX)

                    // Provide a large icon, shown with the notification in the
                    // notification drawer.
                    .setLargeIcon(picture)

                    // Set ticker text (preview) information for this notification.
                    .setTicker(ticker)

                    // Open the advice screen when the user touches the notification.
                    .setContentIntent(pending)
                    // Show expanded text content.
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(notifications[result])
                            .setBigContentTitle(res.getString(R.string.app_name) + " : " + title))

                    // Action to share the advice text.
                    .addAction(
                            R.drawable.ic_action_stat_share,
                            res.getString(R.string.notifications_share),
                            PendingIntent.getActivity(
                                    context,
                                    0,
                                    Intent.createChooser(new Intent(Intent.ACTION_SEND)
                                            .setType("text/plain")
                                            .putExtra(Intent.EXTRA_TEXT, notifications[result]), title),
                                    PendingIntent.FLAG_UPDATE_CURRENT))

                    // Automatically dismiss the notification when it is touched.
                    .setAutoCancel(true);

            notify(context, builder.build());
        }
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private static void notify(final Context context, final Notification notification) {
        final NotificationManager nm = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);

        // A fixed tag and id 0 mean a new notification replaces the previous one, and cancel
        // removes it. Before Eclair the tag's hashCode serves as the id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            nm.notify(NOTIFICATION_TAG, 0, notification);
        } else {
            nm.notify(NOTIFICATION_TAG.hashCode(), notification);
        }
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public static void cancel(final Context context) {
        final NotificationManager nm = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        // Must use the same tag and id pair as notify, or the posted notification stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            nm.cancel(NOTIFICATION_TAG, 0);
        } else {
            nm.cancel(NOTIFICATION_TAG.hashCode());
        }
    }
}
