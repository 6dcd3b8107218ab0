/*
 * Callbacks from PaymentManager: onSuccess after a purchase is consumed, onFail otherwise.
 */
package com.evvolia.payment;

import com.android.billingclient.api.Purchase;

public interface PurchaseListener {
	void onSuccess(Purchase purchase);
	void onFail();
}
