// Stand-in for Google Play Games (not served here): popups have nowhere to show; the game was not
// started from a notification, so there is no activation hint.
package com.google.android.gms.games;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GamesClient {
    public void setViewForPopups(View view) {
    }

    public Task<Bundle> getActivationHint() {
        return Tasks.forResult(null);
    }
}
