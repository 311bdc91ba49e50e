// Stand-in for Firebase's FirebaseCommonRegistrar (library internal).
package com.google.firebase;

public class FirebaseCommonRegistrar {
    public static String safeValue(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
