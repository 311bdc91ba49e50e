// Stand-in for okio's Options (library used by Lottie's JSON reader).
package okio;

public final class Options {
    final ByteString[] byteStrings;

    private Options(ByteString[] byteStrings) {
        this.byteStrings = byteStrings;
    }

    public static Options of(ByteString... byteStrings) {
        return new Options(byteStrings.clone());
    }
}
