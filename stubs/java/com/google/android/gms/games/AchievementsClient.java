// Stand-in for Google Play Games (not served here): the achievements screen lists the unlocked ids.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Set;

public class AchievementsClient {
    private final Set<String> unlocked;

    AchievementsClient(Set<String> unlocked) {
        this.unlocked = unlocked;
    }

    public void unlock(String id) {
        unlocked.add(id);
    }

    public Task<Intent> getAchievementsIntent() {
        return Tasks.forResult(new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS")
                .putStringArrayListExtra("unlocked", new ArrayList<>(unlocked)));
    }
}
