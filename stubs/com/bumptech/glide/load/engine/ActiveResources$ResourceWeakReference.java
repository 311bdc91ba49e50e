// Stand-in for Glide's ActiveResources.ResourceWeakReference (library internal).
package com.bumptech.glide.load.engine;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class ActiveResources$ResourceWeakReference extends WeakReference<EngineResource> {
    public final EngineKey key;
    public final boolean isCacheable;
    public Resource<?> resource;

    // Keeps the wrapped resource only when it may go back to the memory cache.
    public ActiveResources$ResourceWeakReference(EngineKey key, EngineResource referent, ReferenceQueue queue) {
        super(referent, queue);
        this.key = key;
        this.isCacheable = referent.isMemoryCacheable;
        this.resource = isCacheable ? referent.resource : null;
    }
}
