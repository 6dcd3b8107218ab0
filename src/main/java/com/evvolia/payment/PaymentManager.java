/*
 * Wraps Google Play Billing for one-time in-app products behind one shared instance. The order of
 * calls is getInstance, initialize, resetmSkuIdList, then getSkuDetailsAsync once the state
 * listener reports the connection. The details that query caches are what purchase needs. Every
 * purchase result comes back to onPurchasesUpdated, which consumes the purchase before it reports
 * success, so the same product can be bought again.
 */
package com.evvolia.payment;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Google Play Billing for the game's consumable products.
public class PaymentManager implements PurchasesUpdatedListener {

	/**
	 * Set by initialize and cleared by destroy; it shows only that initialize ran, not that the
	 * connection is up.
	 */
	public static boolean bInitialized = false;
	private static PaymentManager instance;

	private final Activity activity;
	private BillingClient billingClient;
	private PurchaseListener purchaseListener;
	private List<String> mSkuIdList = new ArrayList<>();
	private ProductDetailsResponseListener productListener;
	private final Map<String, ProductDetails> productDetailsMap = new HashMap<>();

	private PaymentManager(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Only the first call's activity is used; later calls ignore their argument until destroy
	 * clears the instance.
	 */
	public static PaymentManager getInstance(Activity activity) {
		if (instance == null) {
			instance = new PaymentManager(activity);
		}
		return instance;
	}

	public void initialize(BillingClientStateListener stateListener, ProductDetailsResponseListener productListener,
			PurchaseListener purchaseListener) {
		this.productListener = productListener;
		this.purchaseListener = purchaseListener;
		// This object is the purchases listener, so every purchase outcome arrives in
		// onPurchasesUpdated.
		billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
		billingClient.startConnection(stateListener);
		bInitialized = true;
	}

	public void resetmSkuIdList(List<String> skuIdList) {
		// Copies the list, so later changes by the caller reach neither queries nor purchase
		// checks.
		mSkuIdList = new ArrayList<>(skuIdList);
	}

	public void getSkuDetailsAsync() {
		// All ids go out as INAPP products in one request; billingClient must come from initialize
		// first.
		List<QueryProductDetailsParams.Product> products = new ArrayList<>();
		for (String sku : mSkuIdList) {
			products.add(QueryProductDetailsParams.Product.newBuilder()
					.setProductId(sku)
					.setProductType(BillingClient.ProductType.INAPP)
					.build());
		}
		billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
				new ProductDetailsResponseListener() {
					@Override
					public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
						// Details are cached by product id only on success; entries are added or
						// replaced, never removed.
						if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
							for (ProductDetails details : list) {
								productDetailsMap.put(details.getProductId(), details);
							}
						}
						// The caller's listener hears every response, failed ones too, and may get
						// a null list.
						productListener.onProductDetailsResponse(billingResult, list);
					}
				});
	}

	public void purchase(String productId) {
		ProductDetails details = productDetailsMap.get(productId);
		// A product whose details were never cached fails at once, without opening the purchase
		// screen.
		if (details == null) {
			purchaseListener.onFail();
			return;
		}
		BillingFlowParams params = BillingFlowParams.newBuilder()
				.setProductDetailsParamsList(Collections.singletonList(
						BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()))
				.build();
		// Only a failure to launch is reported here; the purchase's own outcome arrives later in
		// onPurchasesUpdated.
		if (billingClient.launchBillingFlow(activity, params).getResponseCode() != BillingClient.BillingResponseCode.OK) {
			purchaseListener.onFail();
		}
	}

	// a bought product is consumed, so that it can be bought again, and then reported
	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
		// Any non-OK result, a cancel by the player included, gives one onFail for the whole
		// batch.
		if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
			purchaseListener.onFail();
			return;
		}
		for (final Purchase purchase : purchases) {
			// Only the first product of each purchase is checked against the current id list; a
			// purchase of any other product gets onFail and is not consumed.
			if (!mSkuIdList.contains(purchase.getProducts().get(0))) {
				purchaseListener.onFail();
				continue;
			}
			billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
					new ConsumeResponseListener() {
						@Override
						public void onConsumeResponse(BillingResult result, String purchaseToken) {
							if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
								// The purchase captured from the loop is passed on; the token
								// argument is not used.
								purchaseListener.onSuccess(purchase);
							} else {
								purchaseListener.onFail();
							}
						}
					});
		}
	}

	public void destroy() {
		billingClient.endConnection();
		bInitialized = false;
		instance = null;
	}
}
