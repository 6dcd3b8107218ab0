/*
 * Runs AppActivity under Robolectric and feeds it a script of game messages and static calls, read
 * from the file the script property names. Every screen the app starts is printed. The language
 * and country properties set the locale and the network country before start-up, and a reward
 * server runs for the whole run.
 */
package com.evvolia.fourtype;

import android.app.Activity;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;

// The start (README): AppActivity on a Robolectric device, the native game's part read from a script.
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void run() throws Exception {
        if (System.getProperty("language") != null) {
            Locale.setDefault(Locale.forLanguageTag(System.getProperty("language")));
        }
        HttpServer rewardServer = RewardServer.start();
        try {
            GameDevice device = new GameDevice(System.getProperty("country"));
            settle(device);
            for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
                // A line splits into at most four words, so the fourth keeps its spaces: "7 1 0
                // two words" posts what 7, arg1 1, arg2 0 and obj "two words". A blank line splits
                // to one empty word and is skipped.
                String[] word = line.trim().split("\\s+", 4);
                if (word[0].isEmpty() || word[0].startsWith("#")) {
                    continue;
                }
                System.out.println("script: " + line.trim());
                if (word[0].equals("sleep")) {
                    // A real sleep, for work that does not run on the main looper.
                    Thread.sleep(Long.parseLong(word[1]));
                } else if (Character.isDigit(word[0].charAt(0))) {
                    device.post(Integer.parseInt(word[0]), word.length > 1 ? Integer.parseInt(word[1]) : 0,
                            word.length > 2 ? Integer.parseInt(word[2]) : 0, word.length > 3 ? word[3] : null);
                } else {
                    // Any other first word names a public static AppActivity method with no
                    // parameters.
                    AppActivity.class.getMethod(word[0]).invoke(null);
                }
                GameDevice.idle();
                settle(device);
            }
            device.controller.pause().stop().destroy();
        } finally {
            rewardServer.stop(0);
        }
    }

    // prints each screen the app started (action, then data, text or extras), and answers those started for a result with RESULT_OK and their own intent
    private static void settle(GameDevice device) {
        for (Intent started; (started = device.nextStarted()) != null; ) {
            // A chooser is printed by the intent it wraps.
            Intent shown = Intent.ACTION_CHOOSER.equals(started.getAction())
                    ? started.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class) : started;
            String text = shown.getStringExtra(Intent.EXTRA_TEXT);
            System.out.println("started: " + started.getAction() + " " + (shown.getData() != null ? shown.getData()
                    : text != null ? text.trim() : shown.getExtras()));
        }
        Intent forResult = device.startedForResult();
        if (forResult != null) {
            // Answering may start more screens, so settle runs again until none is left.
            device.answer(forResult, Activity.RESULT_OK, forResult);
            settle(device);
        }
    }
}
