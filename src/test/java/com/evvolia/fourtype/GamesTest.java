/*
 * Checks sign-in, sign-out, achievements and leaderboards as the game sees them, through its
 * recorded calls and the screens AppActivity starts.
 */
package com.evvolia.fourtype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    private final List<String> calls = ShadowAppActivity.calls;

    @Test
    public void signInReachesTheGameAndFirebase() {
        GameDevice device = new GameDevice(null);
        calls.clear();
        device.post(AppActivity.MSG_GOOLOGIN, 0, 0, null);
        // A cancelled sign-in gives [112,0] and an alert whose text is "16: ".
        device.answer(device.startedForResult(), Activity.RESULT_CANCELED, null);
        assertEquals(List.of("doneGooPlayMessage[112,0]"), calls);
        assertEquals("16: ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        calls.clear();
        device.signIn();
        // A successful one gives [112,1], then [69,0].
        assertEquals(List.of("doneGooPlayMessage[112,1]", "doneGooPlayMessage[69,0]"), calls);
    }

    @Test
    public void signOutEndsSilentSignIn() {
        GameDevice device = new GameDevice(null);
        device.signIn();
        calls.clear();
        device.post(AppActivity.MSG_GOOLOGOUT, 0, 0, null);
        // After sign-out, pausing and resuming reports [112,0] first and never [112,1].
        device.controller.pause().resume();
        assertEquals("doneGooPlayMessage[112,0]", calls.get(0));
        assertFalse(calls.contains("doneGooPlayMessage[112,1]"));
    }

    @Test
    public void achievementsUnlockAndShowAfterSignIn() {
        GameDevice device = new GameDevice(null);
        device.post(AppActivity.MSG_ACHIEVEMENTS_VIEW, 0, 0, null);
        // Viewing achievements while signed out starts the sign-in screen first; once it answers,
        // the achievements screen follows.
        Intent signInScreen = device.startedForResult();
        device.answer(signInScreen, Activity.RESULT_OK, signInScreen);
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", device.startedForResult().getAction());

        // arg1 3 is expected to unlock the achievement whose id is in ACH_sol_100star, listed in
        // the unlocked extra.
        device.post(AppActivity.MSG_ACHIEVEMENTS_RECORD, 3, 0, null);
        device.post(AppActivity.MSG_ACHIEVEMENTS_VIEW, 0, 0, null);
        assertTrue(device.startedForResult().getStringArrayListExtra("unlocked")
                .contains(device.activity.getString(R.string.ACH_sol_100star)));
    }

    @Test
    public void leaderboardScoresShow() {
        GameDevice device = new GameDevice(null);
        device.signIn();
        // arg1 4 with score 1200 is expected under the id in LDR_sol_BESTRANKING in the scores
        // bundle.
        device.post(AppActivity.MSG_LEADERBOARD_RECORD, 4, 1200, null);
        device.post(AppActivity.MSG_LEADERBOARD_VIEW, 0, 0, null);
        assertEquals(1200, device.startedForResult().getBundleExtra("scores")
                .getLong(device.activity.getString(R.string.LDR_sol_BESTRANKING)));
    }
}
