/*
 * Each pick first closes the dialog. A file already in the app's files directory is shown at once.
 * Otherwise item.url is downloaded on a new thread, renamed into place and shown through the
 * service's timerHandler.
 */
package com.selvitro.recorderengine;

import android.app.Dialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.function.Consumer;

/** On an animation pick: dismisses the picker, gets the JSON into the app's files unless it is there, then shows it. */
public final class AnimationPickListener implements Consumer<LottieItem> {
    public final ScreenRecordService service;
    public final Dialog dialog;

    public AnimationPickListener(ScreenRecordService service, Dialog dialog) {
        this.service = service;
        this.dialog = dialog;
    }

    @Override
    public final void accept(LottieItem item) {
        dialog.dismiss();
        File file = new File(service.getFilesDir(), item.fileName);
        if (file.exists()) {
            service.ShowLottieAnimation(file);
            return;
        }
        new Thread(() -> {
            // Writing under a .part name keeps a half-written download from passing the exists
            // check on a later pick.
            File part = new File(file.getPath() + ".part");
            try (InputStream in = new URL(item.url).openStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream; a read of 0 would also end the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                ScreenRecordService.AppendLogError("Lottie download: " + e);
                part.delete();
                return;
            }
            // If the rename fails, the .part file stays and nothing is shown.
            if (part.renameTo(file)) {
                // The display is posted to timerHandler instead of running on this worker thread.
                service.timerHandler.post(() -> service.ShowLottieAnimation(file));
            }
        }).start();
    }
}
