package androidx.core.view;

import com.bumptech.glide.GlideExperiments;
import com.selvitro.dualcamerascreenrecorder.R;
import com.selvitro.dualcamscreenrecorder.Editor.VideoEditorActivity;
import com.selvitro.videoeditor.composer.Mp4Composer;

/*
 * The app's class under a library name: kind 15 listens to the video editor's composer writing
 * to a document in the picked tree; mPointerIcon holds the editor.
 */
public final class PointerIconCompat implements Mp4Composer.Listener {
    public final int kind;
    public final Object mPointerIcon;

    public PointerIconCompat(int kind, Object pointerIcon) {
        this.kind = kind;
        this.mPointerIcon = pointerIcon;
    }

    @Override
    public void onCompleted() {
        VideoEditorActivity activity = (VideoEditorActivity) mPointerIcon;
        GlideExperiments.finish(activity, R.string.editor_saved, activity.outputFile.mDelegate);
    }

    @Override
    public void onFailed(Exception exception) {
        GlideExperiments.finish((VideoEditorActivity) mPointerIcon, R.string.editor_failed, exception);
    }
}
