/*
 * Forwards media recorder errors to the listener ResultReceiver carried in the service's last
 * intent. It sends a bundle with error code 38 and the numeric what value as the reason. One what
 * code is dropped once the info listener has set the maximum-file flag.
 */
package com.selvitro.recorderengine;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.ResultReceiver;

public final class RecorderErrorListener implements MediaRecorder.OnErrorListener {
    public final ScreenRecordService service;

    public RecorderErrorListener(ScreenRecordService service) {
        this.service = service;
    }

    @Override
    public final void onError(MediaRecorder mr, int what, int extra) {
        // The error is reported unless the code is 268435556 and hasMaxFileBeenReached is already
        // true.
        if (what != 268435556 || !this.service.hasMaxFileBeenReached) {
            ResultReceiver rec = (ResultReceiver) this.service.lastIntent.getParcelableExtra("listener");
            Bundle bundle = new Bundle();
            bundle.putInt("error", 38);
            bundle.putString("errorReason", String.valueOf(what));
            // If the intent has no listener extra, the bundle is built but not sent.
            if (rec != null) {
                rec.send(-1, bundle);
            }
        }
    }
}
