// Stand-in for Glide's EngineKey (library internal).
package com.bumptech.glide.load.engine;

public class EngineKey {
}
