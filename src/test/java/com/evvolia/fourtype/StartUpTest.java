/*
 * Checks what the game is told at start-up, the prompts it asks, the sound messages over the
 * lifecycle, the version and the pages the link messages open.
 */
package com.evvolia.fourtype;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    private final List<String> calls = ShadowAppActivity.calls;

    @Test
    public void startUpGivesCountryAndLanguageCodes() {
        // Each case is network country, language tag, expected country code and expected language
        // code; for example zh-CN and zh-Hans-SG both give 8 and zh-TW gives 9.
        String[][] cases = {{"kr", "ko", "5", "5"}, {"jp", "zh-CN", "4", "8"}, {"us", "zh-Hans-SG", "1", "8"},
                {"us", "zh-TW", "1", "9"}, {"de", "de", "1", "0"}, {"se", "sv", "1", "1"}};
        for (String[] c : cases) {
            calls.clear();
            // Set before the device starts so that start-up reads it; it stays set after the test.
            Locale.setDefault(Locale.forLanguageTag(c[1]));
            new GameDevice(c[0]);
            // Only the first two calls are compared, country code then language code.
            assertEquals(Arrays.asList("doneCountryCode(" + c[2] + ")", "doneLangageCode(" + c[3] + ")"), calls.subList(0, 2));
        }
    }

    @Test
    public void promptsAreAskedUntilAnswered() {
        GameDevice device = new GameDevice("us");
        String agree = device.activity.getString(R.string.agree_message);
        String gdpr = device.activity.getString(R.string.gdpr_message);
        // In the US only the agreement is asked, and it is left unanswered.
        assertEquals(List.of(agree), shownPrompts(false));
        new GameDevice("de");
        // Preferences carry over between devices in one test, so in Germany the unanswered
        // agreement comes again after the ads prompt; both are answered now.
        assertEquals(List.of(gdpr, agree), shownPrompts(true));
        new GameDevice("de");
        // Both answers are stored, so a third start asks nothing.
        assertEquals(List.of(), shownPrompts(false));
    }

    // the messages of the prompts shown since the last call, each answered with its first button if answer
    private static List<String> shownPrompts(boolean answer) {
        List<String> messages = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            messages.add(shadowOf((AlertDialog) dialog).getMessage().toString());
            // The first button is the positive one; idling lets its click listener run.
            if (answer) {
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                GameDevice.idle();
            }
        }
        // Clears the shown list so the next call sees only new prompts.
        ShadowDialog.reset();
        return messages;
    }

    @Test
    public void soundFollowsTheLifecycle() {
        GameDevice device = new GameDevice(null);
        calls.clear();
        device.controller.pause().resume();
        GameDevice.idle();
        // One pause and resume, then a pause and stop, give the six messages below in order.
        device.controller.pause().stop();
        assertEquals(List.of("doneGooPlayMessage[65,0]", "doneGooPlayMessage[65,1]", "doneGooPlayMessage[112,0]",
                "doneGooPlayMessage[65,0]", "doneGooPlayMessage[65,0]", "doneGooPlayMessage[116,0]"), calls);
    }

    @Test
    public void appVersionComesFromTheManifest() {
        new GameDevice(null).post(AppActivity.MSG_APPVERSION, 0, 0, null);
        // The last call gives the version name from the manifest.
        assertEquals("doneAppVersion(1.0.0)", calls.get(calls.size() - 1));
    }

    @Test
    public void linksOpenTheirPages() {
        GameDevice device = new GameDevice(null);
        List<String> pages = new ArrayList<>();
        Locale.setDefault(Locale.KOREA);
        // The help page follows the default locale, so Korean and US give different pages.
        device.post(AppActivity.MSG_HELP, 0, 0, null);
        pages.add(device.nextStarted().getDataString());
        Locale.setDefault(Locale.US);
        for (int what : new int[] {AppActivity.MSG_HELP, AppActivity.MSG_WIKI_LINK, AppActivity.MSG_FACEBOOK_LINK,
                AppActivity.MSG_YOUTUBE_LINK, AppActivity.MSG_MOREGAMES, AppActivity.MSG_REVIEW}) {
            // Only the review page uses the package name passed in obj.
            device.post(what, 0, 0, "com.example.game");
            pages.add(device.nextStarted().getDataString());
        }
        assertEquals(List.of("https://help.example/hc/ko", "https://help.example/hc/en-us",
                "https://en.wikipedia.org/wiki/Main_Page", "https://www.facebook.com/examplegamespage",
                "https://www.youtube.com/@examplegames", "https://play.google.com/store/apps/dev?id=0000000000000000000",
                "https://play.google.com/store/apps/details?id=com.example.game"), pages);

        device.post(AppActivity.MSG_SHARELINK, 0, 0, null);
        Intent chooser = device.nextStarted();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        // Sharing starts a chooser around a SEND intent with a fixed subject and a text that ends
        // with the store link.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Four Type Puzzle", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("\n\nhttps://play.google.com/store/apps/details?id=com.evvolia.fourtype\n", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
