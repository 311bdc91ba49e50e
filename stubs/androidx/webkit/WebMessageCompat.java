// Stand-in for androidx.webkit's WebMessageCompat, here an ads SDK module (library internal).
package androidx.webkit;

public class WebMessageCompat {
}
