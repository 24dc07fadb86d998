package com.google.firebase;

/** Stand-in for Firebase's common registrar (shrunk): makes a value safe for a library version entry. */
public class FirebaseCommonRegistrar {
    /** Spaces and slashes, which separate the entries of a version list, become underscores. */
    public static String safeValue(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
