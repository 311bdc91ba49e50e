// Stand-in for Glide's EngineResource (library internal).
package com.bumptech.glide.load.engine;

/**
 * Keeps no acquire count, unlike Glide, whose release notifies the listener.
 */
public class EngineResource {
    public final Resource<?> resource;
    public final boolean isMemoryCacheable;
    public final boolean isRecyclable;
    public final EngineKey key;
    public final Engine listener;

    public EngineResource(Resource<?> resource, boolean isMemoryCacheable, boolean isRecyclable, EngineKey key,
            Engine listener) {
        this.resource = resource;
        this.isMemoryCacheable = isMemoryCacheable;
        this.isRecyclable = isRecyclable;
        this.key = key;
        this.listener = listener;
    }
}
