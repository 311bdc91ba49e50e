// Stand-in for Picasso's RequestCreator: the first handler that takes the Uri makes the bitmap.
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public class RequestCreator {
    private final Picasso picasso;
    private final Uri uri;

    RequestCreator(Picasso picasso, Uri uri) {
        this.picasso = picasso;
        this.uri = uri;
    }

    /**
     * Loads synchronously on the calling thread, while Picasso loads in the background.
     */
    public void into(ImageView target) {
        for (BitmapHunter$2 handler : picasso.requestHandlers) {
            if (handler.canHandleRequest(uri)) {
                Bitmap bitmap = handler.load(uri);
                if (bitmap != null) {
                    target.setImageBitmap(bitmap);
                }
                return;
            }
        }
    }
}
