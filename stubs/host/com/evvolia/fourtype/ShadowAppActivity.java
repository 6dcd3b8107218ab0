// Stand-in for the game's native library libMyGame (the engine's C++ side, not part of this project):
// a Robolectric shadow that takes AppActivity's native calls to the game, keeps a copy of each in order
// and prints it. Registered in src/test/resources/robolectric.properties.
package com.evvolia.fourtype;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {
    /** Every call that reached the game, in order, e.g. "doneGooPlayMessage[112,1]". */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    private static void reached(String call) {
        calls.add(call);
        System.out.println("game <- " + call);
    }

    // the message buffer is reused by the app: copied now, trailing zero bytes left out
    @Implementation
    protected static void doneGooPlayMessage(byte[] msg) {
        int end = msg.length;
        while (end > 2 && msg[end - 1] == 0) {
            end--;
        }
        StringBuilder text = new StringBuilder("doneGooPlayMessage[");
        for (int i = 0; i < end; i++) {
            text.append(i > 0 ? "," : "").append(msg[i] & 0xff);
        }
        reached(text.append("]").toString());
    }

    @Implementation
    protected static void doneInappList(String list) {
        reached("doneInappList(" + list + ")");
    }

    @Implementation
    protected static void doneCountryCode(int code) {
        reached("doneCountryCode(" + code + ")");
    }

    @Implementation
    protected static void doneLangageCode(int code) {
        reached("doneLangageCode(" + code + ")");
    }

    @Implementation
    protected static void doneGooPlaySavedgameLoad(String text) {
        reached("doneGooPlaySavedgameLoad(" + text + ")");
    }

    @Implementation
    protected static void doneAppVersion(String version) {
        reached("doneAppVersion(" + version + ")");
    }

    @Resetter
    public static void reset() {
        calls.clear();
    }
}
