// Stand-in for okio's BufferedSink (library used by Lottie's JSON reader).
package okio;

public interface BufferedSink {
    BufferedSink writeByte(int b);

    BufferedSink writeUtf8(String string);

    BufferedSink writeUtf8(String string, int beginIndex, int endIndex);
}
