/*
 * Hosts the game's native engine in one Android activity and links it to platform services: Play
 * Games sign-in, achievements and leaderboards, Firebase auth, analytics and cloud save, Play
 * Billing, AdMob ads and a reward server. Native code sends requests by posting MSG_* codes to
 * MyHandler, which runs them on the main thread. Results go back through the static native done*
 * callbacks, mostly as a fixed-length byte message whose first byte names the event. Sign-in state
 * moves from onConnected or onDisconnected into m_bConnected and the Games clients, which later
 * handlers read. The static mAct is set in onCreate and most code reaches the activity through it,
 * so none of this works before onCreate runs.
 */
package com.evvolia.fourtype;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.EventsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PlayGamesAuthProvider;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageException;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evvolia.moregames.callShop;
import com.evvolia.payment.PaymentManager;
import com.evvolia.payment.PurchaseListener;
import com.evvolia.plugins.YoutubePage;
import com.evvolia.util.AgreeManager;
import com.evvolia.util.GdprManager;
import com.evvolia.util.MoreManager;
import com.evvolia.utils.Admob;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity implements Admob.adRewardListenerCallback {

	/**
	 * Product IDs sold through billing. An item's position here is its index everywhere else:
	 * MSG_CHARGE's arg1 picks it, the price string lists prices in this order, and purchase
	 * messages report it back.
	 */
	public static String[] ITEM_CODE = {
			"fourtype_ruby_3300"
			, "fourtype_ruby_5500"
			, "fourtype_ruby_11000"
			, "fourtype_ruby_33000"
			, "fourtype_ruby_55000"
			, "fourtype_ruby_110000"
	};

	/**
	 * Sent to the reward server as the gameid form field in checkReward.
	 */
	private String GAMEID = "1412";
	public final String FREE_GAME = "0";
	public final String CHARGE_GAME = "1";

	/**
	 * Set in onCreate. Static callbacks, the handler and the ad helpers reach the activity through
	 * it, so they must not run before onCreate.
	 */
	public static AppActivity mAct;
	private static FirebaseAnalytics mFirebaseAnalytics;
	public AgreeManager agrManager;
	public MoreManager moreManager;
	public GdprManager gdprManager;
	public String TAG = "cocos2d-x debug info";

	public AchievementsClient mAchievementsClient;
	public LeaderboardsClient mLeaderboardsClient;
	public EventsClient mEventsClient;
	public PlayersClient mPlayersClient;

	public String mstrPid = null;

	public String strCountry = null;
	/**
	 * Receives requests as Message.what codes and runs them on the thread that built it, the main
	 * thread, where the activity is constructed.
	 */
	public MyHandler mHandler = new MyHandler(this);
	/**
	 * True only between onSignInSucceeded and a later failure or sign-out. The achievements and
	 * leaderboard views require it together with isSignedIn.
	 */
	public boolean m_bConnected = false;

	public String m_strLanguage = null;
	public String m_saveString = null;
	
	/**
	 * Only element 0 is used. It holds a MSG_* code to post once an interactive sign-in succeeds,
	 * and 0 means nothing is waiting.
	 */
	public byte[] mSigninNextAction = new byte[4];
	
	/**
	 * Busy flag shared by saveFile and loadFile. While one storage transfer runs, a new save or
	 * load is dropped, not queued. The success and failure listeners of each transfer clear it.
	 */
	public boolean m_bFBStorageUse = false;

	/**
	 * Static, so at most one progress dialog exists. It is assigned and cleared only inside
	 * runnables on the UI thread.
	 */
	static ProgressDialog waitDialog;

	/**
	 * Length of ordinary messages to doneGooPlayMessage. Byte 0 is the J_* event code and byte 1
	 * usually carries a value.
	 */
	static final int MESSAGE_LEN = 13;
	/**
	 * Length of the reward message. It carries J_REWARD in byte 0 and a four-byte big-endian
	 * amount in bytes 1 to 4.
	 */
	static final int INTMESSAGE_LEN = 14;
	/**
	 * Codes passed to doneCountryCode and doneLangageCode. Only KR, JP and ENG are ever sent as
	 * country codes.
	 */
	public final int NATIONKIND_KR = 5;
	public final int NATIONKIND_ENG = 1;
	public final int NATIONKIND_JP = 4;
	public final int NATIONKIND_ZH_CN = 8;
	public final int NATIONKIND_ZH_TW = 9;
	public final int NATIONKIND_DE = 0;
	public final int NATIONKIND_IT = 10;
	public final int NATIONKIND_ES = 2;
	public final int NATIONKIND_FR = 3;
	public final int NATIONKIND_IN = 11;
	public final int NATIONKIND_PT = 6;
	public final int NATIONKIND_VI = 12;
	public final int NATIONKIND_TR = 13;
	public final int NATIONKIND_TH = 14;
	public final int NATIONKIND_RU = 7;
	public final int NATIONKIND_HI = 15;
	
	private final static int RC_UNUSED = 5001;

	public static final boolean DEBUG_ON = false;
	private static final String MY_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000001";
	private static final String MY_INTERAD_UNIT_ID = "ca-app-pub-0000000000000000/0000000002";
	private static final String MY_MIDAD_UNIT_ID = "ca-app-pub-0000000000000000/0000000003";
	private static final String MY_REWARDAD_UNIT_ID = "ca-app-pub-0000000000000000/0000000004";

	/**
	 * Shared outgoing buffer reused by many callbacks. Only the bytes a caller sets change, so
	 * values from earlier messages stay in the other bytes.
	 */
	public byte[] mJniMsg = new byte[MESSAGE_LEN];

	// RequestCodes:
	static final int RC_SELECT_PLAYERS = 10000;
	static final int RC_INVITATION_INBOX = 10001;
	static final int RC_WAITING_ROOM = 10002;
	static final int RC_REQUEST = 10003;

	static final int RE_LEADERBOARD = 2000;
	static final int RE_ACHIEVEMENTS = 2001;

		
	/**
	 * Request code that makes onActivityResult read the sign-in result from the returned intent.
	 */
	private static final int RC_SIGN_IN = 9001;
	public GoogleSignInClient mGoogleSignInClient;

	/**
	 * Event codes placed in byte 0 of messages to doneGooPlayMessage.
	 */
	public static final byte J_ENEMYDISCONNECT = 117;
	public static final byte J_SELFDISCONNECT = 116;
	public static final byte J_ERROR = 118;

	public static final byte J_APPNAME = 111;
	public static final byte J_GOO = 112;
	public static final byte J_BACK = 113;
	public static final byte J_INVITE = 110;
	public static final byte J_SAVEDGAME_RELOAD = 114;
	public static final byte J_SAVEDGAME_SAVE = 115;

	public static final byte J_GAME_MAPINDEX = 98;
	public static final byte J_GAME_MATCHREADY = 97;
	public static final byte J_GAME_STANDBY = 99;
	public static final byte J_GAME_REMAINBLOCK = 101;
	public static final byte J_GAME_EXIT = 106;
	public static final byte J_GAME_REMATCH = 105;
	public static final byte J_GAME_DISCONNECT = 108;

	public static final byte J_FIREBASE_BANNER = 66;
	public static final byte J_FIREBASE_INTERSTITIAL = 67;
	public static final byte J_FIREBASE_MIDDLEBANNER = 68;
	public static final byte J_FIREBASE_AUTHLOGIN = 69;
	public static final byte J_FIREBASE_READCHECK = 70;

	public static final byte P_GAME_MAPINDEX = 68;
	public static final byte P_GAME_START = 69;
	public static final byte P_GAME_ACCNATION = 66;
	public static final byte P_GAME_EXIT = 75;
	public static final byte P_GAME_REMATCH = 74;
	public static final byte P_GAME_REMAINBLOCK = 70;
	public static final byte P_PING = 76;

	/**
	 * Static, so it outlives a recreated activity. The first onResume after the process starts
	 * only sets it. Every later resume tells native code to turn ad sound back on.
	 */
	static boolean isSecondResume = false;

	public static final byte J_REWARD = 119;
	public static final byte J_ADS_CLOSE = 102;
	public static final byte J_ADS_SOUND = 65;
	public static final byte J_ADS_READY = 120;
	public static final byte J_ADS_REWARD = 121;

	public static final byte J_PURCHASE = 122;

	/**
	 * Message.what codes the native side posts to mHandler. Each one matches a case in
	 * MyHandler.handleMessage.
	 */
	public static final int MSG_CHARGE = 51;
	public static final int MSG_PING = 120;
	public static final int MSG_VER = 122;
	public static final int MSG_APPNAME = 36;
	public static final int MSG_APPVERSION = 37;
	
	public static final int MSG_REWARD = 53;
	
	public static final int MSG_UUID = 35;
	
	public static final int MSG_GOOLOGIN = 40; 
	public static final int MSG_GOOLOGOUT = 41;
	public static final int MSG_SAVEDGAME_SAVE = 42;
	public static final int MSG_SAVEDGAME_LOAD = 43;
	
	public static final int MSG_FIREBASE_EVENT = 44;
	public static final int MSG_FIREBASE_EVENT_PROJECTGOOSE = 46;
	
	public static final int MSG_ACHIEVEMENTS_VIEW = 71;
	public static final int MSG_ACHIEVEMENTS_RECORD = 78;
	public static final int MSG_LEADERBOARD_RECORD = 77;
	public static final int MSG_LEADERBOARD_VIEW = 70;
	
	
	public final static int MSG_HIDEMIDAD = 81;
	public final static int MSG_SHOWMIDAD = 80;
	public final static int MSG_SHOWAD = 82;
	public final static int MSG_HIDEAD = 83;
	public final static int MSG_FULLAD = 84;
	public final static int MSG_REWARDAD = 85;
	public final static int MSG_WIKI_LINK = 86;
	
	public final static int MSG_FACEBOOK_LINK = 90;
	public final static int MSG_YOUTUBE_LINK = 91;
	public final static int MSG_SHARELINK = 92;
	public final static int MSG_TOAST = 93;
	public final static int MSG_QUICKTOAST = 94;
	
	public final static int MSG_HELP = 118;
	
	public final static int MSG_CHECKAGREED = 50;
	public final static int MSG_INVITATION_VIEW = 61;
	public final static int MSG_INVITEFRIEND_VIEW = 60;
	public final static int MSG_ACCEPT_INVITE = 64;

	public final static int MSG_REVIEW = 102;
	public final static int MSG_RECOMMEND = 101;
	public final static int MSG_GMOBIRIXLINK = 104; 
	public final static int MSG_MOREGAMES = 103;
	
	public final static int MSG_MULTIGAME = 20;
	public final static int MSG_MAPINDEX = 21;
	public final static int MSG_GAME_STANDBY = 22;
	public final static int MSG_GAME_REMAINBLOCK = 23;
	public final static int MSG_GAME_REMATCH = 27;
	public final static int MSG_GAME_EXIT = 28;
	public final static int MSG_GAME_STARTREMATCH = 29;
	
	/**
	 * Set by MSG_UUID and sent to the reward server by MSG_REWARD, so MSG_UUID must arrive first.
	 */
	private String UUID;
	public Activity activity;
	private SnapshotsClient mSnapshotsClient = null;
	GoogleSignInAccount mSignedInAccount = null;
	
	/**
	 * Null until MobileAds finishes initializing asynchronously. Every ad call checks for null, so
	 * ad requests made before that point are ignored.
	 */
	Admob myAdmob = null;


	/**
	 * Filled asynchronously from the current player after sign-in.
	 */
	String mMyPlayerId = null;

	/**
	 * Prices joined with '|' in ITEM_CODE order. The product details callback builds it and hands
	 * it to doneInappList.
	 */
	public String strChargePrice = "";

	/**
	 * Implemented in the native library loaded below. Every result sent to the game goes through
	 * these methods.
	 */
	public static native void doneGooPlayMessage(byte[] msg);
	public static native void doneInappList(String list);
	public static native void doneCountryCode(int nCode);
	public static native void doneLangageCode(int nCode);

	public static native void doneGooPlaySavedgameLoad(String nation);
	public static native void doneGooPlayNation(String nation);
	
	public static native void doneAppName(String msg);
	public static native void doneAppVersion(String msg);

	public static native void doneFirebaseCustomEvent(int ninName, int nKind, String strMsg);
	
	public static native void doneFirebaseCustomEvent2(String inapp, String price, String level, String error, String etc);

	
	static {
		// Loads the native game library before any native method can be called.
		try {
			System.loadLibrary("MyGame");
		} catch( Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setEnableVirtualButton(false);
		super.onCreate(savedInstanceState);

		// Keeps the screen on while this activity's window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Published first so the setup below and all later callbacks can use mAct.
		mAct = this;

		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

		moreManager = new MoreManager();
		moreManager.init(mAct, "AOS_PACKAGE", "webp", 1);

		// GDPR
		gdprManager = new GdprManager();
		gdprManager.init(this);

		// AGREE
		agrManager = new AgreeManager();
		agrManager.init(this);

		try {
			// Ad objects are created only inside the completion callback, so myAdmob stays null
			// until initialization finishes.
			MobileAds.initialize(this, new OnInitializationCompleteListener() {
				@Override
				public void onInitializationComplete(InitializationStatus initializationStatus) {
					// AdMob 초기화가 완료되면 여기에서 배너 광고를 로드합니다.
					Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
					// Logs each mediation adapter's status. Nothing else reads these values.
					for (String adapterClass : statusMap.keySet()) {
						AdapterStatus status = statusMap.get(adapterClass);
						Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d",
								adapterClass, status.getDescription(), status.getLatency()));
					}

					myAdmob = new Admob(mAct);
					myAdmob.createBannerAd(AdSize.BANNER, Gravity.TOP | Gravity.CENTER_HORIZONTAL, MY_AD_UNIT_ID, 130, 1280);
					myAdmob.createMiddleAd(AdSize.MEDIUM_RECTANGLE, Gravity.TOP | Gravity.CENTER_HORIZONTAL, MY_MIDAD_UNIT_ID);
					myAdmob.createFullAd(MY_INTERAD_UNIT_ID);
					myAdmob.createRewardAd(MY_REWARDAD_UNIT_ID, mAct);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Country comes from the network operator, not the locale. 'kr' maps to KR and 'jp' to JP.
		// Anything else, including an empty string when there is no network, maps to ENG.
		TelephonyManager telManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		strCountry = telManager.getNetworkCountryIso();

		if (strCountry.equals("kr")) {
			doneCountryCode(NATIONKIND_KR);
		} else if (strCountry.equals("jp")) {
			doneCountryCode(NATIONKIND_JP);
		} else {
			doneCountryCode(NATIONKIND_ENG);
		}

		// The default locale's language code picks the language sent to native code. Unlisted
		// languages fall back to ENG.
		m_strLanguage = Locale.getDefault().getLanguage();
		if (m_strLanguage.equals("ko")) {
			doneLangageCode(NATIONKIND_KR);
		} else if (m_strLanguage.equals("ja")) {
			doneLangageCode(NATIONKIND_JP);
		} else if (m_strLanguage.equals("zh")) {
			// Chinese splits by script. A locale string of exactly zh_CN, or one naming the Hans
			// script such as zh_CN_#Hans, gives simplified. zh_TW, zh_HK and other variants give
			// traditional.
			if (Locale.getDefault().toString().equals("zh_CN")) {
				doneLangageCode(NATIONKIND_ZH_CN);
			} else if (Locale.getDefault().toString().contains("Hans")) {
				doneLangageCode(NATIONKIND_ZH_CN);
			} else {
				doneLangageCode(NATIONKIND_ZH_TW);
			}
		} else if (m_strLanguage.equals("es")) {
			doneLangageCode(NATIONKIND_ES);
		} else if (m_strLanguage.equals("ru")) {
			doneLangageCode(NATIONKIND_RU);
		} else if (m_strLanguage.equals("pt")) {
			doneLangageCode(NATIONKIND_PT);
		} else if (m_strLanguage.equals("de")) {
			doneLangageCode(NATIONKIND_DE);
		} else if (m_strLanguage.equals("fr")) {
			doneLangageCode(NATIONKIND_FR);
		} else if (m_strLanguage.equals("it")) {
			doneLangageCode(NATIONKIND_IT);
	 	} else if (m_strLanguage.equals("th")) {
			doneLangageCode(NATIONKIND_TH);
	    } else if (m_strLanguage.equals("in")) {
			// Java reports Indonesian with the legacy language code 'in'.
			doneLangageCode(NATIONKIND_IN);
	    } else if (m_strLanguage.equals("vi")) {
			doneLangageCode(NATIONKIND_VI);
	    } else if (m_strLanguage.equals("hi")) {
			doneLangageCode(NATIONKIND_HI);
	    } else if (m_strLanguage.equals("tr")) {
			doneLangageCode(NATIONKIND_TR);
		} else {
			doneLangageCode(NATIONKIND_ENG);
		}

		// Games sign-in also asks for a server auth code for the web client ID.
		// firebaseAuthWithPlayGames later exchanges that code for a Firebase credential.
		mGoogleSignInClient = GoogleSignIn.getClient(this,
				new GoogleSignInOptions
						.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
						.requestServerAuthCode(getString(R.string.default_web_client_id)) // web 클라이언트 ID 전달
						.build());

		// Registers three callbacks: connection setup, product details and purchase results.
		// Product details are requested only after the billing connection reports OK.
		PaymentManager.getInstance(AppActivity.mAct).initialize(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
				if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
					PaymentManager.getInstance(AppActivity.mAct).resetmSkuIdList(Arrays.asList(ITEM_CODE));
					PaymentManager.getInstance(AppActivity.mAct).getSkuDetailsAsync();
				}
			}

			@Override
			public void onBillingServiceDisconnected() {
				// 결제 서비스 연결이 끊어진 경우
			}
		}, new ProductDetailsResponseListener() {
			@Override
			public void onProductDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<ProductDetails> list) {
				// On an error response or a null list, doneInappList is never called, so native
				// code receives no prices.
				if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
					return;
				}

				if( list == null) {
					return;
				}

				// Walks ITEM_CODE in order and finds the matching in-app product for each entry,
				// so prices come out in index order whatever the list's order. For example, prices
				// A to F for the six items give 'A|B|C|D|E|F'. Index 0 replaces the string, so a
				// repeated response rebuilds it rather than appending to it.
				for( int nIndex = 0; nIndex < ITEM_CODE.length; nIndex++) {
					for (ProductDetails dt : list) {
						if (dt.getProductType().equals(BillingClient.ProductType.INAPP)) {
							if (dt.getOneTimePurchaseOfferDetails() == null) {
								continue;
							}
							if( dt.getProductId().compareTo(ITEM_CODE[nIndex]) != 0)
								continue;

							if( nIndex == 0) {
								strChargePrice = dt.getOneTimePurchaseOfferDetails().getFormattedPrice();
							} else {
								strChargePrice += "|" + dt.getOneTimePurchaseOfferDetails().getFormattedPrice();
							}

							break;
						} else if (dt.getProductType().equals(BillingClient.ProductType.SUBS)) {
							// Only in-app products contribute to the price string; this branch
							// only reads subscription prices.
							List<ProductDetails.SubscriptionOfferDetails> offerDetails = dt.getSubscriptionOfferDetails();

							if (offerDetails != null) {
								for (ProductDetails.SubscriptionOfferDetails offerDetail : offerDetails) {
									for (ProductDetails.PricingPhase pricingPhase : offerDetail.getPricingPhases().getPricingPhaseList()) {
										pricingPhase.getFormattedPrice();
									}
								}
							}
						}
					}
				}

				doneInappList(strChargePrice);
			}
		}, new PurchaseListener() {
			@Override
			public void onSuccess(Purchase purchases) {
				// Maps the purchase's first product ID back to its ITEM_CODE index and reports it
				// as J_PURCHASE. For example, 'fourtype_ruby_11000' is index 2, so native code
				// gets byte 0 = 122 and byte 1 = 2.
				for(int nIndex = 0; nIndex < ITEM_CODE.length; nIndex++) {
					if( purchases.getProducts().get(0).toString().compareTo(ITEM_CODE[nIndex]) == 0) {
						byte[] omsg = new byte[MESSAGE_LEN];
						omsg[0] = J_PURCHASE;
						omsg[1] = (byte) nIndex;
						doneGooPlayMessage(omsg);
						Log.d(AppActivity.this.TAG, "inapp_" + 1);
					}
				}
			}

			@Override
			public void onFail() {
			}
		});
	}		

	@Override
	public void onStop() {
		// Mutes ad sound, then reports a self-disconnect. The second message reuses mJniMsg, so
		// its byte 1 is still 0.
		mJniMsg[0] = J_ADS_SOUND;
		mJniMsg[1] = 0;
		doneGooPlayMessage(mJniMsg);
		mJniMsg[0] = J_SELFDISCONNECT;
		doneGooPlayMessage(mJniMsg);
		dismissWaitDialog();
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if ( this.myAdmob != null ) {
			this.myAdmob.resume();
		}
		// Returns input focus to the engine's GL view.
		getGLSurfaceView().requestFocus();
		if( isSecondResume) {
			mJniMsg[0] = J_ADS_SOUND;
			mJniMsg[1] = 1;
			doneGooPlayMessage(mJniMsg);
		} else {
			isSecondResume = true;
		}
		// Each resume retries a silent sign-in, so an existing session is picked up without any
		// user action.
		signInSilently();
	}

	@Override
	protected void onPause() {
		// Sent on every pause and paired with the sound-on message that onResume sends on later
		// resumes.
		mJniMsg[0] = J_ADS_SOUND;
		mJniMsg[1] = 0;
		if ( this.myAdmob != null ) {
			this.myAdmob.pause();
		}
		doneGooPlayMessage(mJniMsg);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if ( this.myAdmob != null ) {
			this.myAdmob.destroy();
		}
		// Tears billing down only if its manager was initialized.
		if( PaymentManager.bInitialized) {
			PaymentManager.getInstance(AppActivity.mAct).destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if( resultCode == RC_INVITATION_INBOX) {
			onSignOutSucceeded();
		}
		if ( requestCode == RC_SIGN_IN ) {
			// getResult throws ApiException when sign-in is cancelled or fails. That path calls
			// onDisconnected and shows the error text, or a fixed fallback when the text is empty.
			Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
			try {
				GoogleSignInAccount account = task.getResult(ApiException.class);
				
				// 로그인 성공 처리
				onConnected(account);
			} catch (ApiException apiException) {
				/// 에러 처리
				String message = apiException.getMessage();
				if (message == null || message.isEmpty()) {
					message = "JNI::R.string.signin_other_error";
				}
				onDisconnected();
				new AlertDialog.Builder(this)
						.setMessage(message)
						.setNeutralButton(android.R.string.ok, null)
						.show();
			}
		}
		// Results from the achievements and leaderboard screens, which open with RC_UNUSED. The
		// wait dialog is dismissed whatever the result.
		if (requestCode == RC_UNUSED) {
			dismissWaitDialog();
			if (resultCode == RC_INVITATION_INBOX) {

				try {
					Message msg = Message.obtain(mHandler, MSG_GOOLOGOUT);
					mHandler.sendMessage(msg);
				} 
				catch (Exception e) {}
				
				m_bConnected = false;
		    }
		}
		
		// On cancel, the inbox and player picker dismiss the wait dialog and send J_BACK. On OK
		// they show the wait dialog.
		switch (requestCode) {
	    case RC_WAITING_ROOM:
	    	if (resultCode == Activity.RESULT_OK) {
	    	} else if (resultCode == Activity.RESULT_CANCELED) {
	    		dismissWaitDialog();
	    		finishActivity(RC_WAITING_ROOM);
			}
	        break;
	    case RC_INVITATION_INBOX:
	    	if (resultCode == Activity.RESULT_CANCELED) {
				dismissWaitDialog();
				
				mJniMsg[0] = J_BACK;
				doneGooPlayMessage(mJniMsg);
				finishActivity(RC_INVITATION_INBOX);
			} else if (resultCode == Activity.RESULT_OK) {
				showWaitDialog();
			}
	        break;
	    case RC_SELECT_PLAYERS:
	        if (resultCode == Activity.RESULT_CANCELED) {
				dismissWaitDialog();
				
				mJniMsg[0] = J_BACK;
				doneGooPlayMessage(mJniMsg);
				finishActivity(RC_INVITATION_INBOX);
			} else if (resultCode == Activity.RESULT_OK) {
				showWaitDialog();
	        }
	    	break;
		}
	}

    /**
     * The result comes back through onActivityResult with RC_SIGN_IN.
     */
    public void beginUserInitiatedSignIn() {
    	startSignInIntent();
    }

    /**
     * Reports signed-out to native code as J_GOO with 0 and drops any action that was waiting on
     * sign-in.
     */
    public void onSignInFailed() {
		mJniMsg[0] = J_GOO;
		mJniMsg[1] = 0;
		doneGooPlayMessage(mJniMsg);
    	m_bConnected = false;
    	mSigninNextAction[0] = 0;
    	dismissWaitDialog();
    }

    /**
     * Reports J_GOO with 1, then posts the pending action if there is one. For example, asking for
     * achievements while signed out stores MSG_ACHIEVEMENTS_VIEW. After sign-in it is posted again
     * and this time finds m_bConnected true. The slot is cleared either way, so the action runs
     * once.
     */
    public void onSignInSucceeded() {
		mJniMsg[0] = J_GOO;
		mJniMsg[1] = 1;
		doneGooPlayMessage(mJniMsg);

    	m_bConnected = true;
    	dismissWaitDialog();
        // run the action that was waiting for sign-in
        if (mSigninNextAction[0] != 0) {
        	Message msg = Message.obtain(mAct.mHandler, mSigninNextAction[0]);
        	mAct.mHandler.sendMessage(msg);
        }
        mSigninNextAction[0] = 0;
    }

    public void onSignOutSucceeded() {
    	
		mJniMsg[0] = J_GOO;
		mJniMsg[1] = 0;
		doneGooPlayMessage(mJniMsg);

		m_bConnected = false;
    	dismissWaitDialog();
    	mSigninNextAction[0] = 0;
    }
	
	/**
	 * Checks the platform's cached account, not m_bConnected. The achievement and leaderboard
	 * views open directly only when both are true.
	 */
	public boolean isSignedIn() {
		return GoogleSignIn.getLastSignedInAccount(this) != null;
	}
	
	/**
	 * Success goes to onConnected. Any failure goes to onDisconnected, which also signs out of
	 * Firebase and reports J_GOO 0.
	 */
	private void signInSilently() {
		mGoogleSignInClient.silentSignIn().addOnCompleteListener(this,
				new OnCompleteListener<GoogleSignInAccount>() {
					@Override
					public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
						if (task.isSuccessful()) {
							onConnected(task.getResult());
						} else {
							onDisconnected();
						}
					}
				});
	}
	
	public void startSignInIntent() {
		startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
	}
	
	/**
	 * Uses mAchievementsClient, which is null after onDisconnected, so callers check sign-in
	 * first. The screen returns through onActivityResult with RC_UNUSED.
	 */
	public void onShowAchievementsRequested() {
		mAchievementsClient.getAchievementsIntent()
				.addOnSuccessListener(new OnSuccessListener<Intent>() {
					@Override
					public void onSuccess(Intent intent) {
						try {
							AppActivity.mAct.startActivityForResult(intent, RC_UNUSED);
						}
						catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).addOnFailureListener(new OnFailureListener() {
					@Override
					public void onFailure(@NonNull Exception e) {
						handleException(e, "achievements_exception");
					}
				});
	}

	public void onShowLeaderboardsRequested() {
		mLeaderboardsClient.getAllLeaderboardsIntent()
				.addOnSuccessListener(new OnSuccessListener<Intent>() {
					@Override
					public void onSuccess(Intent intent) {
						try {
							AppActivity.mAct.startActivityForResult(intent, RC_UNUSED);
						}
						catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).addOnFailureListener(new OnFailureListener() {
					@Override
					public void onFailure(@NonNull Exception e) {
						handleException(e, "leaderboards_exception");
					}
				});
	}
	
	/**
	 * Shows the same fixed message for every exception and details string.
	 */
	private void handleException(Exception e, String details) {
		int status = 0;

		if (e instanceof ApiException) {
			status = ((ApiException) e).getStatusCode();
		}

		String message = "status_exception_error";

		new AlertDialog.Builder(this)
				.setMessage(message)
				.setNeutralButton(android.R.string.ok, null)
				.show();
	}
	
	/**
	 * Does nothing when no account is cached. Otherwise onDisconnected runs once sign-out
	 * completes, which clears the clients and reports J_GOO 0.
	 */
	public void signOut() {
		if (!isSignedIn()) {
			return;
		}

		mGoogleSignInClient.signOut().addOnCompleteListener(this,
				new OnCompleteListener<Void>() {
					@Override
					public void onComplete(@NonNull Task<Void> task) {
						onDisconnected();
					}
				});
	}
	
	/**
	 * Compares by reference. Passing the account object already in use does nothing, so repeated
	 * silent sign-ins on resume don't rebuild clients or rerun Firebase auth. A new object, even
	 * for the same user, rebuilds everything.
	 */
	public void onConnected(GoogleSignInAccount googleSignInAccount) {
		if (mSignedInAccount != googleSignInAccount) {

			mSignedInAccount = googleSignInAccount;

			// update the clients
			mAchievementsClient = Games.getAchievementsClient(this, googleSignInAccount);
			mLeaderboardsClient = Games.getLeaderboardsClient(this, googleSignInAccount);
			mEventsClient = Games.getEventsClient(this, googleSignInAccount);
			mPlayersClient = Games.getPlayersClient(this, googleSignInAccount);
			// Built from the stored field, which equals the argument at this point.
			mSnapshotsClient = Games.getSnapshotsClient(this, mSignedInAccount);

			mPlayersClient.getCurrentPlayer()
					.addOnSuccessListener(new OnSuccessListener<Player>() {
						@Override
						public void onSuccess(Player player) {
							mMyPlayerId = player.getPlayerId();
						}
					})
					.addOnFailureListener(createFailureListener("There was a problem getting the player id!"));

			// let the games client show its popups over the game view
			GamesClient gamesClient = Games.getGamesClient(this, googleSignInAccount);
			// Lets Play Games popups draw over the engine's GL view.
			gamesClient.setViewForPopups(getGLSurfaceView());

			gamesClient.getActivationHint().addOnSuccessListener(new OnSuccessListener<Bundle>() {
				@Override
				public void onSuccess(Bundle hint) {
				}
			}).addOnFailureListener(createFailureListener("There was a problem getting the activation hint!"));

			// Firebase auth starts after this and finishes later. Until it yields a current user,
			// saveFile and loadFile return early.
			onSignInSucceeded();

			firebaseAuthWithPlayGames(mSignedInAccount);
		}
	}

	/**
	 * Drops every Games client, signs out of Firebase as well, then reports the failure to native
	 * code.
	 */
	private void onDisconnected() {

		mAchievementsClient = null;
		mLeaderboardsClient = null;
		mEventsClient = null;
		mPlayersClient = null;
		mSnapshotsClient = null;
		
		FirebaseAuth auth = FirebaseAuth.getInstance();
		auth.signOut();

		onSignInFailed();
	}

	/**
	 * The returned listener ignores the failure and the message string.
	 */
	private OnFailureListener createFailureListener(final String string) {
		return new OnFailureListener() {
			@Override
			public void onFailure(@NonNull Exception e) {

			}
		};
	}

	/**
	 * Exchanges the server auth code requested in onCreate for a Firebase credential. Only success
	 * is reported, as J_FIREBASE_AUTHLOGIN with 0.
	 */
	private void firebaseAuthWithPlayGames(GoogleSignInAccount acct) {
		FirebaseAuth auth = FirebaseAuth.getInstance();
		AuthCredential credential = PlayGamesAuthProvider.getCredential(acct.getServerAuthCode());
		// Sign in with credential
		auth.signInWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(@NonNull Task<AuthResult> task) {
				if (task.isSuccessful()) {
					// Sign in success
					mJniMsg[0] = J_FIREBASE_AUTHLOGIN;
					mJniMsg[1] = 0;
					doneGooPlayMessage(mJniMsg);
				}
			}
		});
	}

	/**
	 * Uploads the save string to Firebase Storage. It needs a cached account, m_bConnected, no
	 * transfer in progress and a Firebase user. If any of these is missing, the save is silently
	 * dropped.
	 */
	void saveFile(String savestring) {
		
		if (!isSignedIn()) {
			return;
		}
		
    	if (!m_bConnected) return;
    	
    	if (m_bFBStorageUse) return;
    	
    	if (FirebaseAuth.getInstance().getCurrentUser() == null) return;

    	m_bFBStorageUse = true;

    	FirebaseAuth auth = FirebaseAuth.getInstance();
		String Uid = auth.getCurrentUser().getUid();
		
    	// Uses one file per Firebase user at user/<uid>/userInfo.json, so each upload replaces the
    	// previous one.
    	FirebaseStorage storage = FirebaseStorage.getInstance("gs://save-bucket.example");
    	StorageReference storageRef = storage.getReference();
    	StorageReference fileNameRef = storageRef.child("user/" + Uid + "/" + "userInfo.json");

		// Encoded with the platform default charset, which loadFile also uses to decode.
		byte[] data = savestring.getBytes();
		
		UploadTask uploadTask = fileNameRef.putBytes(data);
		
		// Register observers to listen for when the upload is done or if it fails
		uploadTask.addOnFailureListener(new OnFailureListener() {
		    @Override
		    public void onFailure(@NonNull Exception exception) {
		    	m_bFBStorageUse = false;
		    }
		}).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
		    @Override
		    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
		    	m_bFBStorageUse = false;
		    }
		});
    	    			    
	}

	//Saved file load
	void loadFile() {
		// Uses the same four guards as saveFile. A dropped load sends no J_FIREBASE_READCHECK at
		// all.
		if (!isSignedIn()) {
			return;
		}

		if (!m_bConnected) return;

		if (m_bFBStorageUse) return;

		if (FirebaseAuth.getInstance().getCurrentUser() == null) return;

		m_bFBStorageUse = true;
	    
		FirebaseAuth auth = FirebaseAuth.getInstance();
		String Uid = auth.getCurrentUser().getUid();
		
    	FirebaseStorage storage = FirebaseStorage.getInstance("gs://save-bucket.example");
    	StorageReference storageRef = storage.getReference();
    	StorageReference fileNameRef = storageRef.child("user/" + Uid + "/" + "userInfo.json");
    	    	
    	// Downloads at most 1 MiB (1024*1024 bytes). A larger file fails and is reported like any
    	// other error.
    	fileNameRef.getBytes(1024*1024*1).addOnSuccessListener(new OnSuccessListener<byte[]>() {
    	    @Override
    	    public void onSuccess(byte[] data) {
    	    	// The save string goes to native code first. Then J_FIREBASE_READCHECK with 0
    	    	// marks the read as finished.
    	    	m_bFBStorageUse = false;
    	    	m_saveString = new String(data);
    	    	
				doneGooPlaySavedgameLoad(m_saveString);
				
				mJniMsg[0] = J_FIREBASE_READCHECK;
				mJniMsg[1] = 0;
				doneGooPlayMessage(mJniMsg);
    	    }
    	}).addOnFailureListener(new OnFailureListener() {
    		    @Override
    		    public void onFailure(@NonNull Exception exception) {
    		    	m_bFBStorageUse = false;
    		    	// no saved file yet: still report the read as done; any other failure as 1
    		    	boolean noFile = exception instanceof StorageException && ((StorageException) exception).getErrorCode() == StorageException.ERROR_OBJECT_NOT_FOUND;
					mJniMsg[0] = J_FIREBASE_READCHECK;
					mJniMsg[1] = (byte) (noFile ? 0 : 1);
					doneGooPlayMessage(mJniMsg);

    		    }
    		});
    	

	}
	
	/**
	 * Sends J_PURCHASE with the given item index, the same message the purchase listener sends.
	 */
	private static void chargeResult(int n) {
		byte[] omsg = new byte[MESSAGE_LEN];
		omsg[0] = J_PURCHASE;
		omsg[1] = (byte)n;
		Log.d("cocos2d-x debug info", "SHOPMONY" );
		doneGooPlayMessage(omsg);
	}

	/**
	 * Tells native code a rewarded ad is loaded and ready to show.
	 */
	@Override
	public void onRewardedVideoAdLoaded() {
		byte[] omsg = new byte[MESSAGE_LEN];
		omsg[0] = J_ADS_READY;
		doneGooPlayMessage(omsg);
	}

	/**
	 * Native code sees only J_ADS_REWARD; the integer argument is not forwarded.
	 */
	@Override
	public void onRewarded(int i) {
		byte[] omsg = new byte[MESSAGE_LEN];
		omsg[0] = J_ADS_REWARD;
		doneGooPlayMessage(omsg);
	}

	/**
	 * Static helpers called from the handler. Each does nothing until the ads are initialized.
	 */
	public static void showAd() {
		if ( mAct.myAdmob != null ) {
			mAct.myAdmob.bannerOnlyView(true);
		}
	}

	public static void hideAd() {
		if ( mAct.myAdmob != null ) {
			mAct.myAdmob.bannerOnlyView(false);
		}
	}

	public static void showmidAd() {
		if ( mAct.myAdmob != null ) {
			mAct.myAdmob.middleOnlyView(true);
		}
	}

	public static void hidemidAd() {
		if ( mAct.myAdmob != null ) {
			mAct.myAdmob.middleOnlyView(false);
		}
	}

	public static void doFullAdOn() {
		if ( mAct.myAdmob != null ) {
			mAct.myAdmob.fullOnlyView();
		}
	}

	public static void doAlladOff() {
		if ( mAct.myAdmob != null ) {
			mAct.myAdmob.admobsView(false, false, false);
		}
	}

	/**
	 * The null check runs on the calling thread, but the dialog is created later on the UI thread.
	 * The field stays null until that runnable runs.
	 */
	private void showWaitDialog() {
		
		if (waitDialog != null) return;
		
		mAct.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				waitDialog = ProgressDialog.show(mAct,
						"",
						"PleaseWait",
						true);
			}
		});
	}
	
	/**
	 * Clears the field on the UI thread after dismissing, so a later showWaitDialog can create a
	 * new dialog.
	 */
	public void dismissWaitDialog() {
		
		if (waitDialog == null) return;
				
		mAct.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (waitDialog != null && waitDialog.isShowing()) {
			        waitDialog.dismiss();
				}
				waitDialog = null;
			}
		});
	}

	/**
	 * Splits the value big-endian, with byte 0 as the highest byte. For example, 300 (0x0000012C)
	 * gives [0, 0, 1, 44], and -1 gives four 0xFF bytes.
	 */
	public static byte[] IntToBytes(int b) {
		byte[] byteArray = new byte[4];

		byteArray[0] |= (byte) ((b & 0xFF000000) >> 24); 
		byteArray[1] |= (byte) ((b & 0x00FF0000) >> 16); 
		byteArray[2] |= (byte) ((b & 0x0000FF00) >> 8); 
		byteArray[3] |= (byte) ((b & 0x000000FF));
		return byteArray;
	}
	
	/**
	 * Asks the reward server on a new thread, because Android forbids network access on the main
	 * thread. The doneGooPlayMessage callback therefore runs on that background thread.
	 */
	public void checkReward(final String uuid) {
		new Thread(new Runnable() {
		
			@Override
			public void run() {
				HttpURLConnection http = null;
				try {
					//request
					String reqIdx = URLEncoder.encode(uuid, "UTF-8");
	            	String gameId = URLEncoder.encode(mAct.GAMEID, "UTF-8");
	            	// Builds the form body idx=<uuid>&gameid=<GAMEID>, with both values
	            	// URL-encoded.
	            	String request = "idx="+reqIdx+"&gameid="+gameId;
	            	
					URL url= new URL("http://reward.example:33364/GameData/GameReward.aspx");
					//HttpURLConnection 객체 생성
					http = (HttpURLConnection) url.openConnection();
					// Connection 설정
					http.setConnectTimeout(5000);
					// Five-second connect and read timeouts limit how long the thread waits.
					http.setReadTimeout(5000);
					http.setRequestMethod("POST");
					// POST 데이터 준비
					http.setDoOutput(true);
					http.setDoInput(true);
					http.setUseCaches(false);
					http.setDefaultUseCaches(false);
					// request is a String value.
					DataOutputStream wr =new DataOutputStream(http.getOutputStream());
					wr.write(request.getBytes("UTF-8"));
					wr.flush();
					//response
					BufferedReader in = new BufferedReader(new InputStreamReader(http.getInputStream(), "UTF-8"));
					// Only the first response line is read, and it must be a plain integer.
					String response = in.readLine();
					wr.close();
					in.close();
					// Any failure is swallowed below: network errors, an empty reply or a
					// non-number. In that case native code gets no reward message.
					int rew = Integer.parseInt(response);	
					

					// Byte 0 is J_REWARD and bytes 1 to 4 hold the amount. For example, a reply of
					// 50 gives 119, 0, 0, 0, 50, followed by zeros.
					byte[] omsg = new byte[INTMESSAGE_LEN];
					omsg[0] = J_REWARD;
					byte[] rewByte = IntToBytes(rew);
					System.arraycopy(rewByte, 0, omsg, 1, rewByte.length);
					doneGooPlayMessage(omsg);
	            
				} catch (Exception e) {
					
				} finally {
					if (http != null) {
						http.disconnect();
					}
				}	
				
			}
		}).start();

	}
	
	/**
	 * Dispatches native requests on the main thread, keyed by Message.what.
	 */
	public class MyHandler extends Handler {
		// WeakReference to avoid direct reference to {@link Activity}
        private final WeakReference<AppActivity> mActivity;

        public MyHandler(AppActivity activity) {
            // The weak reference lets the activity be collected. Messages that arrive after that
            // are ignored.
            mActivity = new WeakReference<AppActivity>(activity);
        }
		
		@Override
		public void handleMessage(Message msg)
		{
                // Most cases act through mAct rather than this reference.
                AppActivity activity = mActivity.get();
                if (activity != null)
                {
					super.handleMessage(msg);

					Log.d(TAG, "handleMessage =" + msg.what + "," + msg.arg1 + "," + msg.arg2);
					
					// Any exception from a case, such as a null Games client or a bad index, is
					// caught and dropped. A bad request never crashes the app.
					try
					{

						switch(msg.what)
						{
							case MSG_UUID:
								// obj must be a String. It is stored for MSG_REWARD.
								mAct.UUID = (String)msg.obj;
								break;
							case MSG_APPVERSION:			
								// Reports the package's versionName, or an empty string if the
								// package can't be found.
								String version = "";
								try {
								    PackageInfo pInfo = Cocos2dxActivity.getContext().getPackageManager().getPackageInfo(Cocos2dxActivity.getContext().getPackageName(), 0);
								    version = pInfo.versionName;
								}
								catch (PackageManager.NameNotFoundException e) {
								}
								doneAppVersion(version);
								break;
							case MSG_CHARGE:

								// arg1 indexes ITEM_CODE, from 0 to 5. An index outside that range
								// throws and is swallowed below.
								PaymentManager.getInstance(activity).purchase(ITEM_CODE[msg.arg1]);

								break;
							case MSG_GOOLOGIN:
								AppActivity.mAct.beginUserInitiatedSignIn();
								break;
							case MSG_GOOLOGOUT:
								// Reports the sign-out at once. signOut's completion later calls
								// onDisconnected, which reports it again and also signs out of
								// Firebase.
								AppActivity.mAct.signOut();
								onSignOutSucceeded();
								break;
							case MSG_REWARD:
								// Uses the UUID stored by an earlier MSG_UUID.
								checkReward(UUID);
								break;
							case MSG_SAVEDGAME_SAVE:
		            			// obj carries the save string. A null is ignored.
		            			String data = (String)msg.obj;
		            			if (data != null) {
		            				AppActivity.mAct.saveFile(data);
		            			}
								break;
							case MSG_SAVEDGAME_LOAD:
								AppActivity.mAct.loadFile();
								break;
							case MSG_FIREBASE_EVENT:
								String eventdata = (String)msg.obj;
								// obj is a JSON object whose eventName entry names the event, and
								// every other entry becomes a string parameter. For example,
								// {"eventName":"clear","stage":3} logs 'clear' with stage='3'. A
								// nested value or a missing eventName throws, and the event is
								// dropped.
								JsonObject convertedObject = new JsonParser().parse(eventdata).getAsJsonObject();
								Bundle params = new Bundle();
								
								for ( Map.Entry<String, JsonElement> dt : convertedObject.entrySet()) {
									if( dt.getKey().compareTo("eventName") == 0) continue;
									
									params.putString(dt.getKey(), dt.getValue().getAsString());
								}
								
								mFirebaseAnalytics.logEvent(convertedObject.get("eventName").getAsString(), params);
								
								break;
							case MSG_ACHIEVEMENTS_VIEW:
		            			// If the app is not both connected and signed in, the request is
		            			// parked in mSigninNextAction and sign-in starts.
		            			// onSignInSucceeded then posts it again.
		            			if (mAct.m_bConnected == true && mAct.isSignedIn() == true)
		            			{
		            				AppActivity.mAct.onShowAchievementsRequested();
		            				break;
		            			}
		            			mAct.mSigninNextAction[0] = MSG_ACHIEVEMENTS_VIEW;
		            		    mAct.showWaitDialog();
		            		    mAct.beginUserInitiatedSignIn();
		            		    break;
							case MSG_LEADERBOARD_VIEW:
								if (mAct.m_bConnected == true && mAct.isSignedIn() == true)
		            			{
		            				AppActivity.mAct.onShowLeaderboardsRequested();
		            				break;
		            			}
		            			mAct.mSigninNextAction[0] = MSG_LEADERBOARD_VIEW;
		            		    mAct.showWaitDialog();
		            		    mAct.beginUserInitiatedSignIn();
		            		    break;
							case MSG_LEADERBOARD_RECORD:
								// arg1 picks one of eight leaderboards and arg2 is the score.
								// Other arg1 values do nothing. With no signed-in client the call
								// throws and the request is dropped.
								switch (msg.arg1)
		            			{
		            				case 0:
		            					mLeaderboardsClient.submitScore(mAct.getString(R.string.LDR_sol_STARRANKING), msg.arg2);
		            					break;
		            				case 1:
		            					mLeaderboardsClient.submitScore(mAct.getString(R.string.LDR_mine_STARRANKING), msg.arg2);
		            					break;
		            				case 2:
		            					mLeaderboardsClient.submitScore(mAct.getString(R.string.LDR_nono_STARRANKING), msg.arg2);
		            					break;
		            				case 3:
		            					mLeaderboardsClient.submitScore(mAct.getString(R.string.LDR_su_STARRANKING), msg.arg2);
		            					break;
		            				case 4:
		            					mLeaderboardsClient.submitScore(mAct.getString(R.string.LDR_sol_BESTRANKING), msg.arg2);
		            					
		            					break;
		            				case 5:
		            					mLeaderboardsClient.submitScore(mAct.getString(R.string.LDR_mine_BESTRANKING), msg.arg2);
		            					
		            					break;
		            				case 6:
		            					mLeaderboardsClient.submitScore(mAct.getString(R.string.LDR_nono_BESTRANKING), msg.arg2);
		            					break;
		            				case 7:
		            					mLeaderboardsClient.submitScore(mAct.getString(R.string.LDR_su_BESTRANKING), msg.arg2);
		            					break;
		            			}
		            		    break;
							case MSG_ACHIEVEMENTS_RECORD:
		            			// arg1 picks an achievement to unlock. Values 0 to 19 are four
		            			// groups of five star levels (sol, mine, nono, su), and 20 to 23
		            			// are the classic entry for each group. Other values do nothing.
		            			switch (msg.arg1)
		            			{
		            					case 0:
		    	            				mAchievementsClient.unlock(mAct.getString(R.string.ACH_sol_1star));
		    	            				break;
		    	            			case 1:
		    	            				mAchievementsClient.unlock(mAct.getString(R.string.ACH_sol_5star));
		    	            				break;
		    	            			case 2:
		    	            				mAchievementsClient.unlock(mAct.getString(R.string.ACH_sol_50star));
		    	            				break;
		    	            			case 3:
		    	            				mAchievementsClient.unlock(mAct.getString(R.string.ACH_sol_100star));
		    	            				break;
		    	            			case 4:
		    	            				mAchievementsClient.unlock(mAct.getString(R.string.ACH_sol_1000star));
		    	            				break;
		    	            			case 5:
		    	            				mAchievementsClient.unlock(mAct.getString(R.string.ACH_mine_1star));
		    	            				break;
		    	            			case 6:
		    	            				mAchievementsClient.unlock(mAct.getString(R.string.ACH_mine_5star));
		    	            				break;
		    	            			case 7:
		    	            				mAchievementsClient.unlock(mAct.getString(R.string.ACH_mine_50star));
		    	            				break;
		    	            			case 8:
		    	            				mAchievementsClient.unlock(mAct.getString(R.string.ACH_mine_100star));
		    	            				break;
		    	            			case 9:
		    	            				mAchievementsClient.unlock(mAct.getString(R.string.ACH_mine_1000star));
		    	            				break;
		    	            			case 10:
		    	            				mAchievementsClient.unlock(mAct.getString(R.string.ACH_nono_1star));
		    	            				break;
		    	            			case 11:
		    	            				mAchievementsClient.unlock(mAct.getString(R.string.ACH_nono_5star));
		    	            				break;
		    	            			case 12:
		    	            				mAchievementsClient.unlock(mAct.getString(R.string.ACH_nono_50star));
		    	            				break;
		    	            			case 13:
		    	            				mAchievementsClient.unlock(mAct.getString(R.string.ACH_nono_100star));
		    	            				break;
		    	            			case 14:
		    	            				mAchievementsClient.unlock(mAct.getString(R.string.ACH_nono_1000star));
		    	            				break;
		    	            			case 15:
		    	            				mAchievementsClient.unlock(mAct.getString(R.string.ACH_su_1star));
		    	            				break;
		    	            			case 16:
		    	            				mAchievementsClient.unlock(mAct.getString(R.string.ACH_su_5star));
		    	            				break;
		    	            			case 17:
		    	            				mAchievementsClient.unlock(mAct.getString(R.string.ACH_su_50star));
		    	            				break;
		    	            			case 18:
		    	            				mAchievementsClient.unlock(mAct.getString(R.string.ACH_su_100star));
		    	            				break;
		    	            			case 19:
		    	            				mAchievementsClient.unlock(mAct.getString(R.string.ACH_su_1000star));
		    	            				break;
		    	            			case 20:
		    	            				mAchievementsClient.unlock(mAct.getString(R.string.ACH_sol_classic));
		    	            				break;
		    	            			case 21:
		    	            				mAchievementsClient.unlock(mAct.getString(R.string.ACH_mine_classic));
		    	            				break;
		    	            			case 22:
		    	            				mAchievementsClient.unlock(mAct.getString(R.string.ACH_nono_classic));
		    	            				break;
		    	            			case 23:
		    	            				mAchievementsClient.unlock(mAct.getString(R.string.ACH_su_classic));
		    	            				break;
									}
		            			
								break;
							case MSG_HELP:
									// Reads the language again so a change since startup takes
									// effect. Korean gets the ko help page; every other language
									// gets en-us.
									AppActivity.mAct.m_strLanguage = Locale.getDefault().getLanguage();
									String zendeskUrl = "";
									if (AppActivity.mAct.m_strLanguage.equals("ko"))
										zendeskUrl = "https://help.example/hc/ko";
									else 
										zendeskUrl = "https://help.example/hc/en-us";

									Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(zendeskUrl));
					       	     	AppActivity.mAct.startActivity(i);
								break;
							case MSG_FULLAD:
								AppActivity.doFullAdOn();
								break;
							case MSG_REWARDAD:
								if ( AppActivity.mAct.myAdmob != null ) {
									myAdmob.showRewardAd();
								}
								break;
							case MSG_WIKI_LINK:
								String wiki = "https://en.wikipedia.org/wiki/Main_Page";
								Intent intent_wiki = new Intent(Intent.ACTION_VIEW, Uri.parse(wiki));
				       	     	AppActivity.mAct.startActivity(intent_wiki);
								break;
							case MSG_FACEBOOK_LINK:
								String facebook = "https://www.facebook.com/examplegamespage";
								Intent intent_facebook = new Intent(Intent.ACTION_VIEW, Uri.parse(facebook));
				       	     	AppActivity.mAct.startActivity(intent_facebook);
								break;
							case MSG_YOUTUBE_LINK:
								YoutubePage.openYoutubePage(AppActivity.mAct);
								break;
							case MSG_SHARELINK:
								try {
								    // Shares the app name as the subject and the app's store page
								    // link as the text, through the system chooser.
								    Intent send = new Intent(Intent.ACTION_SEND);
								    send.setType("text/plain");
								    String link = AppActivity.mAct.getString(R.string.app_name);
								    String storelink = "\n\nhttps://play.google.com/store/apps/details?id=" + AppActivity.mAct.getPackageName() + "\n";
									send.putExtra(Intent.EXTRA_SUBJECT, link);
									send.putExtra(Intent.EXTRA_TEXT, storelink);
									
					                AppActivity.mAct.startActivity(Intent.createChooser(send, AppActivity.mAct.getString(R.string.share)));
								}
								catch (Exception e) {
									e.printStackTrace();
								}
								break;
							case MSG_MOREGAMES:
								AppActivity.mAct.startActivity(callShop.shopDeveloperSiteGoogle(mAct));
								break;
							case MSG_HIDEAD:
								hideAd();
								break;
							case MSG_SHOWAD:
								showAd();
								break;
							case MSG_HIDEMIDAD:
								hidemidAd();
								break;
							case MSG_SHOWMIDAD:
								showmidAd();
								break;
							case MSG_REVIEW:
	            				// obj must be a String. It is passed unchanged to
	            				// callShop.shopProductGoogle.
	            				String GAMEURL = (String)msg.obj;
	            				AppActivity.mAct.startActivity(callShop.shopProductGoogle(GAMEURL));
								break;
							default:
								break;
						}
					}
					catch (Exception e) {
						
					}

				}
		}
		
	}
}
