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
import androidx.core.app.o000O00_2;
import androidx.core.app.o000Oo0_2;

import top.evvetix.autobot.R;
import top.evvetix.autobot.activity.MainActivity;

public class ForegroundService extends Service {
  public final static String channelId = ForegroundService.class.getName() + ".foreground";
  public final static int notificationId = 1;
  public static boolean running = false;

  public static void start(Context context) {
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
    startForegroundNotification();
    running = true;
  }

  public final void startForegroundNotification() {
    Notification notification = buildNotification();
    startForeground(notificationId, notification);
  }

  public final Notification buildNotification() {
    if(Build.VERSION.SDK_INT >= 26) {
      createNotificationChannel();
    }
    Intent mainAcIntent = new Intent(this, MainActivity.class);
    PendingIntent mainAcPendingIntent = PendingIntent.getActivity(this, 0, mainAcIntent, PendingIntent.FLAG_IMMUTABLE);
    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
        .Oooo(getString(R.string.foreground_notification_title))
        .Oooo0oo(getString(R.string.foreground_notification_text))
        .o00oO0O(R.drawable.autojs_logo)
        .o00000O0(System.currentTimeMillis())
        .Oooo0oO(mainAcPendingIntent)
        .Oooo00o(channelId)
        .o000000o(new long[] {});
    return builder.OooO0oo();
  }

  @RequiresApi(26)
  public final void createNotificationChannel() {
    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    CharSequence name = getString(R.string.foreground_notification_channel_name);
    String description = getString(R.string.foreground_notification_channel_name);
    o000O00_2.OooO00o();
    NotificationChannel channel = o000Oo0_2.OooO00o(channelId, name, NotificationManager.IMPORTANCE_DEFAULT);
    channel.setDescription(description);
    channel.enableLights(false);
    notificationManager.createNotificationChannel(channel);
  }

  @Override
  public void onDestroy() {
    running = false;
    stopForeground(true);
    super.onDestroy();
  }

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
