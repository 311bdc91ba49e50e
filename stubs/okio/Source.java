// Stand-in for okio's Source (library used by Lottie's JSON reader).
package okio;

import java.io.Closeable;
import java.io.IOException;

public interface Source extends Closeable {
    long read(Buffer sink, long byteCount) throws IOException;
}
