// Stand-in for OkHttp's OkHttpClient.
package okhttp3;

public class OkHttpClient {
    public final Cache cache;

    /**
     * Copies only the builder's cache.
     */
    public OkHttpClient(Builder builder) {
        this.cache = builder.cache;
    }

    public static final class Builder {
        public Cache cache;
    }
}
