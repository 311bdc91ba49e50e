// Stand-in for Play Services' module install GmsClient (library internal).
package com.google.android.gms.common.moduleinstall.internal;

public class zaz {
    public Object service;

    public Object getService() {
        return service;
    }
}
