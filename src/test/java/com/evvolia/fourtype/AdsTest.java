/*
 * Sends the ad messages the game posts to AppActivity and checks the banner and middle views and
 * the ad screens that are started.
 */
package com.evvolia.fourtype;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * A static list shared by every test and not cleared here, so counts include what start-up
     * recorded.
     */
    private final List<String> calls = ShadowAppActivity.calls;

    @Test
    public void adsShowHideAndReward() {
        GameDevice device = new GameDevice(null);
        assertEquals(1, Collections.frequency(calls, "doneGooPlayMessage[120,0]"));
        ViewGroup content = device.activity.findViewById(android.R.id.content);
        // Children 1 and 2 of the content view are the banner and middle ad views, in the order
        // they were added.
        View banner = content.getChildAt(1);
        View middle = content.getChildAt(2);
        device.post(AppActivity.MSG_SHOWAD, 0, 0, null);
        assertEquals(View.VISIBLE, banner.getVisibility());
        device.post(AppActivity.MSG_HIDEAD, 0, 0, null);
        assertEquals(View.GONE, banner.getVisibility());
        device.post(AppActivity.MSG_SHOWMIDAD, 0, 0, null);
        assertEquals(View.VISIBLE, middle.getVisibility());
        device.post(AppActivity.MSG_HIDEMIDAD, 0, 0, null);
        assertEquals(View.GONE, middle.getVisibility());

        // Showing the rewarded ad adds one [121,0] message and one more [120,0] to what start-up
        // gave.
        device.post(AppActivity.MSG_REWARDAD, 0, 0, null);
        assertEquals("ad:ca-app-pub-0000000000000000%2F0000000004", device.nextStarted().getDataString());
        assertEquals(1, Collections.frequency(calls, "doneGooPlayMessage[121,0]"));
        assertEquals(2, Collections.frequency(calls, "doneGooPlayMessage[120,0]"));
        device.post(AppActivity.MSG_FULLAD, 0, 0, null);
        assertEquals("ad:ca-app-pub-0000000000000000%2F0000000002", device.nextStarted().getDataString());

        // Called directly rather than through the handler, and checked with no idle in between.
        AppActivity.showAd();
        AppActivity.showmidAd();
        AppActivity.doAlladOff();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.GONE, middle.getVisibility());
    }
}
