package com.selvitro.recorderengine;

import java.util.Locale;

/**
 * Runnable with four roles selected by $r8$classId: 0 is the recording clock tick, 1 and 2 fade
 * the button, other values call a service helper.
 */
public final class ScreenRecordService$2 implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ ScreenRecordService this$0;

    public /* synthetic */ ScreenRecordService$2(ScreenRecordService screenRecordService, int classId) {
        this.$r8$classId = classId;
        this.this$0 = screenRecordService;
    }

    public final void run() {
        int classId = this.$r8$classId;
        ScreenRecordService screenRecordService = this.this$0;
        switch (classId) {
            case 0:
                int totalSeconds = screenRecordService.secondsRecorded;
                // Despite its name, this holds whole minutes: 125 seconds gives 2 minutes and 5
                // seconds, shown as "2:05".
                int seconds = totalSeconds / 60;
                int newSecond = totalSeconds % 60;
                String time = String.format(Locale.getDefault(), "%01d:%02d", new Object[]{Integer.valueOf(seconds), Integer.valueOf(newSecond)});
                // Minutes above 10 get two digits; at 10 or fewer "%01d" shows a single digit,
                // though 10 itself still prints as "10".
                if (seconds > 10) {
                    time = String.format(Locale.getDefault(), "%02d:%02d", new Object[]{Integer.valueOf(seconds), Integer.valueOf(newSecond)});
                }
                // While paused the display freezes and the count stops, but the tick keeps
                // rescheduling.
                if (!screenRecordService.isPause) {
                    screenRecordService.rightLowerButton.setText(time);
                    screenRecordService.secondsRecorded++;
                }
                // Reposts itself every second until timerHandler's callbacks are removed
                // elsewhere.
                screenRecordService.timerHandler.postDelayed(this, 1000);
                return;
            case 1:
                screenRecordService.rightLowerButton.animate().alpha(0.5f).setDuration(500).start();
                screenRecordService.CloseFabsRight();
                return;
            case 2:
                screenRecordService.rightLowerButton.animate().alpha(0.5f).setDuration(500).start();
                return;
            default:
                ScreenRecordService._access$1200(screenRecordService);
                return;
        }
    }
}
