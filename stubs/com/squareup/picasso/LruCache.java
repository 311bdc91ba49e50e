// Stand-in for Picasso's LruCache (only the held value is used).
package com.squareup.picasso;

public class LruCache {
    public Object cache;
}
