// Stand-in for Firebase Storage (not served here): the objects of every bucket are kept in memory for
// as long as the process runs.
package com.google.firebase.storage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseStorage {
    static final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    final String bucketUrl;

    private FirebaseStorage(String bucketUrl) {
        this.bucketUrl = bucketUrl;
    }

    public static FirebaseStorage getInstance(String bucketUrl) {
        // Builds a new object per call, unlike Firebase, which reuses one per bucket.
        return new FirebaseStorage(bucketUrl);
    }

    public StorageReference getReference() {
        return new StorageReference(bucketUrl, "");
    }
}
