// Stand-in for Glide's Engine (library internal).
package com.bumptech.glide.load.engine;

import java.util.HashMap;
import java.util.Map;

public class Engine {
    // Released resources by key, as the memory cache would take them.
    public final Map<EngineKey, EngineResource> released = new HashMap<>();

    public void onResourceReleased(EngineKey key, EngineResource resource) {
        released.put(key, resource);
    }
}
