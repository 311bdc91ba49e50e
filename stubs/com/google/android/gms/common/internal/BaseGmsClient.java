// Stand-in for Play Services' BaseGmsClient (library internal).
package com.google.android.gms.common.internal;

public class BaseGmsClient {
    public boolean disconnected;

    public void disconnect() {
        disconnected = true;
    }
}
