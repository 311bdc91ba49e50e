// Stand-in for Play Services' RemoteCall (library internal).
package com.google.android.gms.common.api.internal;

public interface RemoteCall<T, U> {
    void accept(T client, U source);
}
