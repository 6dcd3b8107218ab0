// Stand-in for Firebase Auth (not served here): signing in with a Play Games code makes a user whose
// uid follows from the code; a missing code fails.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Completes at once without any network call, unlike Firebase Auth, and the same code always
     * yields the same uid.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential.serverAuthCode == null) {
            return Tasks.forException(new IllegalArgumentException("no server auth code"));
        }
        currentUser = new FirebaseUser(UUID.nameUUIDFromBytes(
                credential.serverAuthCode.getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
        return Tasks.forResult(new AuthResult() {
        });
    }

    public void signOut() {
        currentUser = null;
    }
}
