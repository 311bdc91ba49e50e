// Stand-in for Glide's RequestBuilder: loads a video's first frame (or an image) into a view.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public final class RequestBuilder {
    private final Context context;
    private Object model;
    private RequestListener<Drawable> listener;

    RequestBuilder(Context context) {
        this.context = context;
    }

    public RequestBuilder load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder listener(RequestListener<Drawable> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Ignores the options, unlike Glide, which applies them to the request.
     */
    public RequestBuilder apply(RequestOptions options) {
        return this;
    }

    public RequestBuilder error() {
        return this;
    }

    public void into(ImageView view) {
        // Decodes on the calling thread with no caching, unlike Glide, which loads in the
        // background.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, Uri.parse(String.valueOf(model)));
            Bitmap bitmap = retriever.getFrameAtTime();
            if (bitmap == null) {
                throw new IllegalStateException("no frame in " + model);
            }
            Drawable frame = new BitmapDrawable(context.getResources(), bitmap);
            // Passes a null target, unlike Glide.
            if (listener == null || !listener.onResourceReady(frame, model, null, DataSource.LOCAL, true)) {
                view.setImageDrawable(frame);
            }
            retriever.release();
        } catch (Exception e) {
            if (listener != null) {
                listener.onLoadFailed(new GlideException(e.toString()), model, null, true);
            }
        }
    }
}
