// Stand-in for okio's BufferedSource (library used by Lottie's JSON reader).
package okio;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public interface BufferedSource extends Closeable {
    Buffer buffer();

    boolean request(long byteCount) throws IOException;

    byte readByte() throws IOException;

    long indexOf(ByteString bytes) throws IOException;

    long indexOfElement(ByteString targetBytes) throws IOException;

    int select(Options options) throws IOException;

    BufferedSource peek();

    InputStream inputStream();
}
