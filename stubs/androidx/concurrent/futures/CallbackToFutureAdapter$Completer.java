// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Completer (library internal).
package androidx.concurrent.futures;

public final class CallbackToFutureAdapter$Completer {
}
