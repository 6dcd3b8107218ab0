/*
 * Checks the price list the game gets at start-up and which purchases reach it.
 */
package com.evvolia.fourtype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private final List<String> calls = ShadowAppActivity.calls;

    @Test
    public void priceListComesInItemOrder() {
        new GameDevice(null);
        // Prices come in the items' order, joined by "|".
        assertTrue(calls.contains("doneInappList(₩3,300|₩5,500|₩11,000|₩33,000|₩55,000|₩110,000)"));
    }

    @Test
    public void onlyAPaidPackReachesTheGameAndIsConsumed() {
        GameDevice device = new GameDevice(null);
        calls.clear();
        device.post(AppActivity.MSG_CHARGE, 2, 0, null);
        // Without test payment, a charge reaches the game not at all.
        assertEquals(List.of(), calls);
        // A static switch, turned off again in finally so later tests start without it.
        BillingClient.setTestPayment(true);
        try {
            // consumed, so the same pack can be bought again
            device.post(AppActivity.MSG_CHARGE, 2, 0, null);
            device.post(AppActivity.MSG_CHARGE, 2, 0, null);
        } finally {
            BillingClient.setTestPayment(false);
        }
        // Both purchases reach the game, one [122,2] each.
        assertEquals(Collections.nCopies(2, "doneGooPlayMessage[122,2]"), calls);
    }
}
