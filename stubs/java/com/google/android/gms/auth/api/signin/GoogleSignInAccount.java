// Stand-in for Google Sign-In (not served here): a signed-in account.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String email;
    private final String serverClientId;

    GoogleSignInAccount(String email, String serverClientId) {
        this.email = email;
        this.serverClientId = serverClientId;
    }

    public String getEmail() {
        return email;
    }

    // a code that only the game's server (serverClientId) can redeem, for this account
    public String getServerAuthCode() {
        // Made locally here; the real library gets this code from Google.
        return serverClientId == null ? null : "4/" + serverClientId + "/" + email;
    }
}
