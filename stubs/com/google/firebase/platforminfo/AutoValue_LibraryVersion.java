// Stand-in for Firebase's LibraryVersion (library internal).
package com.google.firebase.platforminfo;

public final class AutoValue_LibraryVersion {
    public final String libraryName;
    public final String version;

    /**
     * No null checks, unlike AutoValue.
     */
    public AutoValue_LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }
}
