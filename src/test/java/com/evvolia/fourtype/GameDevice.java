/*
 * Wraps a Robolectric ActivityController for AppActivity so a test can act as the device and the
 * game. It starts the activity, posts game messages to its handler, and reads or answers the
 * screens it starts. Every step idles the main looper, so the app's work has finished before the
 * step returns.
 */
package com.evvolia.fourtype;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

// The device's and the native game's part around AppActivity under Robolectric.
class GameDevice {
    final ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
    /**
     * The activity exists before setup, so its telephony shadow can take the country before
     * onCreate runs.
     */
    final AppActivity activity = controller.get();

    // starts AppActivity on a device whose network is in country (null: the device's default)
    GameDevice(String country) {
        if (country != null) {
            shadowOf(activity.getSystemService(TelephonyManager.class)).setNetworkCountryIso(country);
        }
        controller.setup();
        idle();
    }

    static void idle() {
        // Runs every task now due on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // the game posts a message to the app
    void post(int what, int arg1, int arg2, Object obj) {
        activity.mHandler.sendMessage(Message.obtain(activity.mHandler, what, arg1, arg2, obj));
        idle();
    }

    Intent nextStarted() {
        // Pops one started screen; null once all have been read.
        return shadowOf(activity).getNextStartedActivity();
    }

    // the player signs in on the sign-in screen with the account that it offers
    void signIn() {
        post(AppActivity.MSG_GOOLOGIN, 0, 0, null);
        Intent screen = startedForResult();
        // The screen's own intent is the answer's data.
        answer(screen, Activity.RESULT_OK, screen);
    }

    // the next screen that the app started for a result, or null
    Intent startedForResult() {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        return started == null ? null : started.intent;
    }

    // that screen answers, as Android hands its result back to the app
    void answer(Intent started, int resultCode, Intent data) {
        shadowOf(activity).receiveResult(started, resultCode, data);
        idle();
    }
}
