/*
 * Opening this activity only starts ForegroundService, and it sets no layout of its own.
 */
package top.evvetix.autobot.activity;

import android.app.Activity;
import android.os.Bundle;

import top.evvetix.autobot.service.ForegroundService;

public class MainActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ForegroundService.start(this);
  }
}
