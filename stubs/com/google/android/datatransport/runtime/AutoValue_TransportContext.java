// Stand-in for datatransport's TransportContext (library internal).
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Priority;

/**
 * No equals or hashCode, unlike AutoValue's generated class.
 */
public final class AutoValue_TransportContext {
    public final String backendName;
    public final Priority priority;

    public AutoValue_TransportContext(String backendName, Priority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }
}
