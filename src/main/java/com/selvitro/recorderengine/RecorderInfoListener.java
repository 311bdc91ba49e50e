/*
 * Reacts to recorder info events only when the maximum file size is reached. It sets the service
 * flag that the error listener checks and logs the what and extra values. It then sends the
 * listener ResultReceiver from the last intent a bundle with error 48 and a localized reason. All
 * other info codes are ignored.
 */
package com.selvitro.recorderengine;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import com.selvitro.dualcamerascreenrecorder.R;

import java.util.Locale;

public final class RecorderInfoListener implements MediaRecorder.OnInfoListener {
    public final ScreenRecordService service;

    public RecorderInfoListener(ScreenRecordService service) {
        this.service = service;
    }

    @Override
    public final void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
        // 801: maximum file size reached
        if (what == 801) {
            // The error listener reads this flag and from then on drops one specific error code
            // instead of reporting it.
            this.service.hasMaxFileBeenReached = true;
            String message = String.format(Locale.US, "onInfoListen what : %d | extra %d", Integer.valueOf(what), Integer.valueOf(extra));
            Log.i("ScreenRecordService", message);
            ResultReceiver rec = (ResultReceiver) this.service.lastIntent.getParcelableExtra("listener");
            Bundle bundle = new Bundle();
            bundle.putInt("error", 48);
            String reason = this.service.getString(R.string.max_file_reached);
            bundle.putString("errorReason", reason);
            // If the last intent has no listener, nothing is sent, but the flag and the log entry
            // still apply.
            if (rec != null) {
                rec.send(-1, bundle);
            }
        }
    }
}
