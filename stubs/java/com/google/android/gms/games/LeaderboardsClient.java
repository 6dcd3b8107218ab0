// Stand-in for Google Play Games (not served here): a leaderboard keeps the best score submitted;
// the leaderboards screen lists them by leaderboard id.
package com.google.android.gms.games;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class LeaderboardsClient {
    private final Map<String, Long> best;

    LeaderboardsClient(Map<String, Long> best) {
        this.best = best;
    }

    /**
     * Always keeps the larger score; a Play Games leaderboard set to lower-is-better keeps the
     * smaller one.
     */
    public void submitScore(String leaderboardId, long score) {
        best.merge(leaderboardId, score, Math::max);
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        Bundle scores = new Bundle();
        best.forEach(scores::putLong);
        return Tasks.forResult(new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS").putExtra("scores", scores));
    }
}
