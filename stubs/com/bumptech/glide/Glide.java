// Stand-in for Glide's entry point.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    public static RequestBuilder with(Context context) {
        return new RequestBuilder(context);
    }
}
