// Stand-in for Google Sign-In (not served here): the last signed-in account is kept in the app's
// SharedPreferences, as the real library keeps it.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = prefs(context);
        String email = prefs.getString("email", null);
        return email == null ? null : new GoogleSignInAccount(email, prefs.getString("serverClientId", null));
    }

    // the sign-in screen's result: no data means the player backed out
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME) == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        }
        String email = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        String serverClientId = data.getStringExtra("serverClientId");
        store(email, serverClientId);
        return Tasks.forResult(new GoogleSignInAccount(email, serverClientId));
    }

    static void store(String email, String serverClientId) {
        prefs(ActivityThread.currentApplication()).edit()
                .putString("email", email).putString("serverClientId", serverClientId).apply();
    }
}
