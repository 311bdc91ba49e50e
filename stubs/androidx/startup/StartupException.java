// Stand-in for androidx.startup's StartupException (library internal).
package androidx.startup;

public class StartupException extends RuntimeException {
    public StartupException(String message, int kind) {
        super(message);
    }
}
