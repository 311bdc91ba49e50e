// Stand-in for Picasso: loads a request through the request handlers it was built with.
package com.squareup.picasso;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class Picasso {
    final List<BitmapHunter$2> requestHandlers;

    Picasso(List<BitmapHunter$2> requestHandlers) {
        this.requestHandlers = requestHandlers;
    }

    public RequestCreator load(Uri uri) {
        return new RequestCreator(this, uri);
    }

    public static class Builder {
        private final List<BitmapHunter$2> requestHandlers = new ArrayList<>();

        /**
         * The context is ignored here.
         */
        public Builder(Context context) {
        }

        public Builder addRequestHandler(BitmapHunter$2 requestHandler) {
            requestHandlers.add(requestHandler);
            return this;
        }

        /**
         * Only added handlers are used, while Picasso also appends its built-in ones.
         */
        public Picasso build() {
            return new Picasso(requestHandlers);
        }
    }
}
