// Stand-in for Glide's Resource (library internal).
package com.bumptech.glide.load.engine;

public interface Resource<Z> {
}
