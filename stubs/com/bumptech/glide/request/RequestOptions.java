// Stand-in for Glide's RequestOptions.
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class RequestOptions {
    /**
     * Setters ignore their arguments, unlike Glide's.
     */
    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public RequestOptions placeholder() {
        return this;
    }

    public RequestOptions set(String option, Object value) {
        return this;
    }
}
