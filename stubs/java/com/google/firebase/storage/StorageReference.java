// Stand-in for Firebase Storage (not served here): a path in a bucket.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class StorageReference {
    private final String bucketUrl;
    private final String path;

    StorageReference(String bucketUrl, String path) {
        this.bucketUrl = bucketUrl;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        // Joins the paths as given; Firebase also trims extra slashes.
        return new StorageReference(bucketUrl, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /**
     * Stores a copy and completes at once; the real upload runs asynchronously.
     */
    public UploadTask putBytes(byte[] bytes) {
        FirebaseStorage.objects.put(bucketUrl + "/" + path, bytes.clone());
        return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot()));
    }

    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        byte[] bytes = FirebaseStorage.objects.get(bucketUrl + "/" + path);
        if (bytes == null) {
            return Tasks.forException(new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND));
        }
        if (bytes.length > maxDownloadSizeBytes) {
            return Tasks.forException(new StorageException(StorageException.ERROR_UNKNOWN));
        }
        return Tasks.forResult(bytes.clone());
    }
}
