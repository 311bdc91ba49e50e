// Stand-in for okio's RealBufferedSource (library internal).
package okio;

public final class RealBufferedSource {
}
