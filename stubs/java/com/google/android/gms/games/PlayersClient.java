// Stand-in for Google Play Games (not served here): the signed-in player.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PlayersClient {
    private final String email;

    PlayersClient(String email) {
        this.email = email;
    }

    /**
     * Completes at once here; the real client loads the player asynchronously.
     */
    public Task<Player> getCurrentPlayer() {
        return Tasks.forResult(new Player("g" + Integer.toUnsignedString(email.hashCode())));
    }
}
