/*
 * Simulates upload progress without sending anything: a single-thread scheduler adds 25 every 500
 * ms after a 500 ms delay, so the listener sees 25, 50, 75 and then 100 with onComplete after
 * about two seconds.
 */
package com.cyroto.gnssserver.firmware.upgrade;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.gnss.data.radio.RadioUpdateFirmwareOption;
import com.cyroto.gnssserver.firmware.updater.TransferCallback;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ProgressReporter {

  private int progress = 0;
  private boolean running = false;
  private ScheduledThreadPoolExecutor executor;
  private TransferCallback listener;

  public void start(@NonNull RadioUpdateFirmwareOption option, @NonNull TransferCallback listener) {
    running = true;
    progress = 0;
    this.listener = listener;
    executor = new ScheduledThreadPoolExecutor(1);
    executor.scheduleAtFixedRate(new Runnable() {
      @Override
      public void run() {
        // The try keeps an exception from the listener from cancelling later runs of the
        // fixed-rate task.
        try {
          progress += 25;
          // Capped at 100; the task is not cancelled here, so later ticks report 100 and call
          // onComplete again until stop runs.
          if (progress >= 100) {
            progress = 100;
          }
          ProgressReporter.this.listener.onProgress(progress);
          if (progress >= 100) {
            ProgressReporter.this.listener.onComplete();
          }
        } catch (Exception e) {
          LogWrapper.printException(e);
        }
      }
    }, 500, 500, TimeUnit.MILLISECONDS);
  }

  public void stop() {
    if (!running) {
      return;
    }
    running = false;
    listener = null;

    if (executor != null) {
      executor.shutdownNow();
      executor = null;
    }
  }
}
