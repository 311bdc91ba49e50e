/*
 * Runs on the service's timerHandler: role 0 reposts itself every second to show the elapsed
 * recording time, and the other roles run once per post.
 */
package com.selvitro.recorderengine;

import java.util.Locale;

/**
 * Runnable with four roles selected by classId: 0 is the recording clock tick, 1 and 2 fade
 * the button, other values call a service helper.
 */
public final class OverlayTimerTask implements Runnable {
    public final int classId;
    public final ScreenRecordService service;

    public OverlayTimerTask(ScreenRecordService service, int classId) {
        this.classId = classId;
        this.service = service;
    }

    public final void run() {
        switch (classId) {
            case 0:
                int totalSeconds = service.secondsRecorded;
                // The count is split by 60 into quotient and remainder: 125 gives 2 and 5, shown
                // as "2:05"; 665 gives 11 and 5, formatted with the two-digit pattern as "11:05".
                int seconds = totalSeconds / 60;
                int newSecond = totalSeconds % 60;
                String time = String.format(Locale.getDefault(), "%01d:%02d", new Object[]{Integer.valueOf(seconds), Integer.valueOf(newSecond)});
                if (seconds > 10) {
                    time = String.format(Locale.getDefault(), "%02d:%02d", new Object[]{Integer.valueOf(seconds), Integer.valueOf(newSecond)});
                }
                // While paused the label and counter stay frozen, but the task still reposts
                // itself, so it keeps running until it is removed from timerHandler.
                if (!service.isPause) {
                    service.rightLowerButton.setText(time);
                    service.secondsRecorded++;
                }
                service.timerHandler.postDelayed(this, 1000);
                return;
            case 1:
                // Fades the button to half opacity over 500 ms; role 2 does the same without
                // closing the right-hand menu.
                service.rightLowerButton.animate().alpha(0.5f).setDuration(500).start();
                service.CloseFabsRight();
                return;
            case 2:
                service.rightLowerButton.animate().alpha(0.5f).setDuration(500).start();
                return;
            default:
                ScreenRecordService.fadeLeftButtonAndCloseMenu(service);
                return;
        }
    }
}
