package okhttp3.internal.cache;

import android.content.ContentValues;
import android.provider.MediaStore;

import com.bumptech.glide.GlideExperiments;
import com.google.firebase.encoders.FieldDescriptor;
import com.selvitro.dualcamerascreenrecorder.R;
import com.selvitro.dualcamscreenrecorder.Editor.VideoEditorActivity;
import com.selvitro.videoeditor.composer.Mp4Composer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/*
 * One class serving several roles; kind tells which one an instance plays. Kind 10 listens to the
 * video editor's composer writing a MediaStore row (networkRequest the editor, cacheResponse the
 * row's values) and makes the row visible when done. As a field descriptor builder,
 * networkRequest is the field name and cacheResponse its properties by type; otherwise
 * cacheResponse is a value holder (an AtomicLong).
 */
@SuppressWarnings("unchecked")
public final class CacheStrategy implements Mp4Composer.Listener {
    public final Object networkRequest;
    public final int kind;
    public final Object cacheResponse;

    public CacheStrategy(Object networkRequest, int kind, Object cacheResponse) {
        this.networkRequest = networkRequest;
        this.kind = kind;
        this.cacheResponse = cacheResponse;
    }

    public CacheStrategy withProperty(Object property) {
        ((Map<Class<?>, Object>) cacheResponse).put(property.getClass(), property);
        return this;
    }

    public FieldDescriptor build() {
        return new FieldDescriptor((String) networkRequest,
                Collections.unmodifiableMap(new HashMap<>((Map<Class<?>, Object>) cacheResponse)));
    }

    @Override
    public void onCompleted() {
        VideoEditorActivity activity = (VideoEditorActivity) networkRequest;
        ContentValues values = (ContentValues) cacheResponse;
        values.clear();
        values.put(MediaStore.MediaColumns.IS_PENDING, 0);
        activity.resolver.update(activity.outputUriQ, values, null, null);
        GlideExperiments.finish(activity, R.string.editor_saved, activity.outputUriQ);
    }

    @Override
    public void onFailed(Exception exception) {
        GlideExperiments.finish((VideoEditorActivity) networkRequest, R.string.editor_failed, exception);
    }
}
