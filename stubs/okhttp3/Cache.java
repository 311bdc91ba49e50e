// Stand-in for OkHttp's Cache.
package okhttp3;

import java.io.File;

public final class Cache {
    public final File directory;
    public final long maxSize;

    /**
     * Creates no disk cache.
     */
    public Cache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }
}
