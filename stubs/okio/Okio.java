// Stand-in for okio's Okio (library used by Lottie's JSON reader): a buffered source holds the whole stream.
package okio;

import java.io.IOException;
import java.io.InputStream;

public final class Okio {
    public static Source source(InputStream in) {
        return new Source() {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                byte[] bytes = new byte[(int) byteCount];
                int n = in.read(bytes);
                if (n > 0) {
                    sink.write(bytes, 0, n);
                }
                return n;
            }

            @Override
            public void close() throws IOException {
                in.close();
            }
        };
    }

    /**
     * Reads and closes the source right away, turning IOException into IllegalStateException,
     * while okio reads lazily.
     */
    public static BufferedSource buffer(Source source) {
        Buffer buffer = new Buffer();
        try (Source in = source) {
            while (in.read(buffer, 8192) != -1) {
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return buffer;
    }
}
