// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Resolver (library internal).
package androidx.concurrent.futures;

public interface CallbackToFutureAdapter$Resolver {
    Object attachCompleter(CallbackToFutureAdapter$Completer completer) throws Exception;
}
