/*
 * Checks what the game gets for a reward request, first with the reward server running and then
 * after it stops.
 */
package com.evvolia.fourtype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardTest {
    private final List<String> calls = ShadowAppActivity.calls;

    @Test
    public void rewardAmountComesFromTheServer() throws Exception {
        GameDevice device = new GameDevice(null);
        HttpServer server = RewardServer.start();
        try {
            // A player in the table gets extra values after [119,0]; one not in it gets [119,0]
            // alone.
            assertEquals("doneGooPlayMessage[119,0,0,4,176]", reward(device, "3f2b9c1e-player-one"));
            assertEquals("doneGooPlayMessage[119,0]", reward(device, "not-in-the-table"));
        } finally {
            server.stop(0);
        }
        // With the server stopped, nothing arrives within the wait.
        assertNull(reward(device, "3f2b9c1e-player-one"));
    }

    // what the game gets for the player id, or null when nothing comes within 5 s
    private String reward(GameDevice device, String id) throws InterruptedException {
        calls.clear();
        device.post(AppActivity.MSG_UUID, 0, 0, id);
        device.post(AppActivity.MSG_REWARD, 0, 0, null);
        // Waits up to 50 × 100 ms = 5 s for the first call, checking after each sleep.
        for (int i = 0; i < 50 && calls.isEmpty(); i++) {
            Thread.sleep(100);
        }
        return calls.isEmpty() ? null : calls.get(0);
    }
}
