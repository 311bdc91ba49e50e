// The gallery's request handler: makes a frame of the video that a "video:" Uri names.
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

public class BitmapHunter$2 {
    public static final String SCHEME_VIDEO = "video";
    private final Context context;

    public BitmapHunter$2(Context context) {
        this.context = context;
    }

    public boolean canHandleRequest(Uri uri) {
        // Putting the constant first in equals gives false for a Uri with no scheme.
        return SCHEME_VIDEO.equals(uri.getScheme());
    }

    public Bitmap load(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, Uri.parse(uri.getSchemeSpecificPart()));
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            // Any RuntimeException from the retriever yields a null bitmap, and the retriever is
            // released in finally either way.
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
