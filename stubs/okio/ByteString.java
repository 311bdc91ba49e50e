// Stand-in for okio's ByteString (library used by Lottie's JSON reader).
package okio;

import java.nio.charset.StandardCharsets;

public final class ByteString {
    final byte[] data;

    ByteString(byte[] data) {
        this.data = data;
    }

    public static ByteString encodeUtf8(String s) {
        return new ByteString(s.getBytes(StandardCharsets.UTF_8));
    }

    public int size() {
        return data.length;
    }
}
