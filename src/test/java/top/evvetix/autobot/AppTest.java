/*
 * Robolectric tests of the launch path. Creating MainActivity must request ForegroundService.
 * Creating that service must post a foreground notification with the expected text, icon, tap
 * target and channel. Destroying it must leave the foreground and clear its static running flag.
 * launch() supplies the intent that the second test feeds back into the service.
 */
package top.evvetix.autobot;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import top.evvetix.autobot.activity.MainActivity;
import top.evvetix.autobot.service.ForegroundService;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Only onCreate runs. The shadow records startService calls instead of running them, so this
   * returns the first recorded request.
   */
  private Intent launch() {
    return shadowOf(Robolectric.buildActivity(MainActivity.class).create().get()).getNextStartedService();
  }

  @Test
  public void launchStartsService() {
    assertEquals(ForegroundService.class.getName(), launch().getComponent().getClassName());
  }

  @Test
  public void serviceRunsInForeground() {
    // Building the service from the activity's own intent checks that create() alone, given that
    // intent, reaches the foreground state.
    ForegroundService service = Robolectric.buildService(ForegroundService.class, launch()).create().get();
    Notification n = shadowOf(service).getLastForegroundNotification();
    assertEquals(app.getString(R.string.foreground_notification_title), shadowOf(n).getContentTitle());
    assertEquals(app.getString(R.string.foreground_notification_text), shadowOf(n).getContentText());
    assertEquals(R.drawable.autojs_logo, n.getSmallIcon().getResId());
    // The saved intent is what tapping the notification would start, so it must reopen
    // MainActivity.
    Intent tap = shadowOf(n.contentIntent).getSavedIntent();
    assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
    NotificationChannel channel = app.getSystemService(NotificationManager.class).getNotificationChannel(n.getChannelId());
    assertEquals(app.getString(R.string.foreground_notification_channel_name), channel.getName());
    assertFalse(channel.shouldShowLights());
    assertTrue(ForegroundService.running);
  }

  @Test
  public void stopStopsService() {
    ForegroundService.stop(app);
    assertEquals(ForegroundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    // stop() only records the stop request, so a fresh instance is created and destroyed to
    // exercise the teardown directly.
    ForegroundService service = Robolectric.buildService(ForegroundService.class).create().destroy().get();
    assertFalse(ForegroundService.running);
    assertTrue(shadowOf(service).isForegroundStopped());
  }
}
