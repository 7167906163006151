/*
 * Runs an Android foreground service that keeps a notification shown, and tapping it opens
 * MainActivity. Callers use the static start and stop helpers. onCreate posts the notification
 * through startForeground before setting the static running flag, and onDestroy clears the flag
 * and removes the notification. On API 26 and later, the notification channel is created just
 * before each notification is built. Binding is not supported.
 */
package top.evvetix.autobot.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import top.evvetix.autobot.R;
import top.evvetix.autobot.activity.MainActivity;

public class ForegroundService extends Service {
  /**
   * Built from the class name, and used for both the channel and the builder so that the two
   * match.
   */
  public final static String channelId = ForegroundService.class.getName() + ".foreground";
  /**
   * startForeground needs a non-zero id.
   */
  public final static int notificationId = 1;
  /**
   * Static and shared across the process. It is true only between onCreate and onDestroy of the
   * running instance.
   */
  public static boolean running = false;

  public static void start(Context context) {
    // startForegroundService obliges the service to call startForeground soon after it starts, and
    // onCreate does this.
    if(Build.VERSION.SDK_INT >= 26) {
      context.startForegroundService(new Intent(context, ForegroundService.class));
    } else {
      context.startService(new Intent(context, ForegroundService.class));
    }
  }

  public static void stop(Context context) {
    context.stopService(new Intent(context, ForegroundService.class));
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Runs before running is set, so the flag is raised only once the service is in the
    // foreground.
    startForegroundNotification();
    running = true;
  }

  public final void startForegroundNotification() {
    Notification notification = buildNotification();
    startForeground(notificationId, notification);
  }

  public final Notification buildNotification() {
    if(Build.VERSION.SDK_INT >= 26) {
      // A channel must exist on API 26 and later before the notification is posted. Creating it
      // again with the same id is allowed.
      createNotificationChannel();
    }
    Intent mainAcIntent = new Intent(this, MainActivity.class);
    // Android 12 and later require a mutability flag on a PendingIntent.
    PendingIntent mainAcPendingIntent = PendingIntent.getActivity(this, 0, mainAcIntent, PendingIntent.FLAG_IMMUTABLE);
    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
        .setContentTitle(getString(R.string.foreground_notification_title))
        .setContentText(getString(R.string.foreground_notification_text))
        .setSmallIcon(R.drawable.autojs_logo)
        .setWhen(System.currentTimeMillis())
        .setContentIntent(mainAcPendingIntent)
        .setChannelId(channelId)
        .setVibrate(new long[] {});
    return builder.build();
  }

  @RequiresApi(26)
  public final void createNotificationChannel() {
    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    CharSequence name = getString(R.string.foreground_notification_channel_name);
    String description = getString(R.string.foreground_notification_channel_name);
    NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT);
    channel.setDescription(description);
    channel.enableLights(false);
    notificationManager.createNotificationChannel(channel);
  }

  @Override
  public void onDestroy() {
    running = false;
    // The true argument removes the notification as well as leaving the foreground state.
    stopForeground(true);
    super.onDestroy();
  }

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
