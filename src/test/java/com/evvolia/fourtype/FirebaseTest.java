/*
 * Checks saved-game saving and loading, and the analytics events AppActivity handles, through the
 * calls it makes to the game.
 */
package com.evvolia.fourtype;

import static org.junit.Assert.assertEquals;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirebaseTest {
    private final List<String> calls = ShadowAppActivity.calls;

    @Test
    public void savedGameLoadsBackEachTime() {
        GameDevice device = new GameDevice(null);
        device.signIn();
        for (String text : new String[] {"{\"stars\":5}", "{\"stars\":6}"}) {
            // Cleared each round, so only this save and load are compared.
            calls.clear();
            device.post(AppActivity.MSG_SAVEDGAME_SAVE, 0, 0, text);
            device.post(AppActivity.MSG_SAVEDGAME_LOAD, 0, 0, null);
            // Each load gives back the text just saved, then [70,0].
            assertEquals(List.of("doneGooPlaySavedgameLoad(" + text + ")", "doneGooPlayMessage[70,0]"), calls);
        }
    }

    @Test
    public void failedLoadStillEndsTheRead() {
        GameDevice device = new GameDevice(null);
        calls.clear();
        device.post(AppActivity.MSG_SAVEDGAME_LOAD, 0, 0, null);
        // Before any sign-in, the load reaches the game not at all.
        assertEquals(List.of(), calls);
        device.post(AppActivity.MSG_GOOLOGIN, 0, 0, null);
        Intent screen = device.startedForResult();
        // The account comes from the answer's data rather than from the started screen.
        device.answer(screen, Activity.RESULT_OK,
                new Intent(screen).putExtra(AccountManager.KEY_ACCOUNT_NAME, "new.player@example.com"));
        calls.clear();
        device.post(AppActivity.MSG_SAVEDGAME_LOAD, 0, 0, null);
        assertEquals(List.of("doneGooPlayMessage[70,0]"), calls);
        // One character over 1024*1024; the load after it gives [70,1] and no text.
        device.post(AppActivity.MSG_SAVEDGAME_SAVE, 0, 0, "x".repeat(1024 * 1024 + 1));
        calls.clear();
        device.post(AppActivity.MSG_SAVEDGAME_LOAD, 0, 0, null);
        assertEquals(List.of("doneGooPlayMessage[70,1]"), calls);
    }

    @Test
    public void analyticsEventIsLoggedWithItsParams() {
        new GameDevice(null).post(AppActivity.MSG_FIREBASE_EVENT, 0, 0, "{\"eventName\":\"stage_clear\",\"level\":\"3\"}");
        // The JSON's eventName becomes the event name and its other keys the params, as logged
        // under the FA tag.
        assertEquals("Logging event: name=stage_clear, params=Bundle[{level=3}]", ShadowLog.getLogsForTag("FA").get(0).msg);
    }
}
