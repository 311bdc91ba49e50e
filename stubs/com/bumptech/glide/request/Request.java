// Stand-in for Glide's Request.
package com.bumptech.glide.request;

public interface Request {
    void clear();
}
