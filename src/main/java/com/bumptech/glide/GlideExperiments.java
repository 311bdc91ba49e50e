package com.bumptech.glide;

import android.view.View;

import com.selvitro.dualcamerascreenrecorder.R;
import com.selvitro.dualcamscreenrecorder.Editor.VideoEditorActivity;
import com.selvitro.videoeditor.composer.Mp4Composer;

/*
 * The app's class under a library name. experiments holds the activity it serves: the gallery
 * reads it back, and for the video editor it listens to a composer writing to a file path, whose
 * result it hands to the gallery.
 */
public final class GlideExperiments implements Mp4Composer.Listener {
    public final Object experiments;

    public GlideExperiments(Object experiments) {
        this.experiments = experiments;
    }

    @Override
    public void onCompleted() {
        VideoEditorActivity activity = (VideoEditorActivity) experiments;
        VideoEditorActivity.exportMp4ToGallery(activity, activity.outputFullVideoName);
        finish(activity, R.string.editor_saved, activity.outputFullVideoName);
    }

    @Override
    public void onFailed(Exception exception) {
        finish((VideoEditorActivity) experiments, R.string.editor_failed, exception);
    }

    // Hides the editor's progress bar and toasts the message on the UI thread.
    public static void finish(VideoEditorActivity activity, int message, Object detail) {
        activity.runOnUiThread(() -> {
            activity.progressbar.setVisibility(View.GONE);
            activity.ToastMe(activity.getString(message, detail));
        });
    }
}
