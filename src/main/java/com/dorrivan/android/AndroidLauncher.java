/*
 * Hosts the libGDX game in a fragment and acts as the game's Android side: it registers itself
 * with the BucketBall singleton as ads and game controller, so game code calls back here for
 * banner, interstitial and rewarded video ads, Play Games sign-in, leaderboards and achievements,
 * volume, store links and exit. onCreate sets everything up in a fixed order: Play Games helper,
 * audio, phone-state permission, AppBrain, a log of signing-key hashes, an airplane-mode check,
 * controller registration, the game fragment, the banner, Firebase, then both full-screen ad
 * types. The static GameInfo.GOOGLE_PLAY flag is the shared switch: setup and scoring run only
 * while it is 1, and many failure paths set it to 0, which also makes the link methods fall back
 * to the non-store address. Rewarded video keeps its own small state: the reward type is stored
 * when an ad is requested and read back when the reward arrives.
 */
package com.dorrivan.android;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.appbrain.AdId;
import com.appbrain.AppBrain;
import com.appbrain.InterstitialBuilder;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.dorrivan.bubblefruit.android.R;
import com.dorrivan.game.AdsController;
import com.dorrivan.game.Assets;
import com.dorrivan.game.BucketBall;
import com.dorrivan.game.GameController;
import com.dorrivan.game.GameInfo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.firebase.FirebaseApp;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

	/**
	 * One instance is the listener for the ad SDKs, the Play Games client and helper, the fragment
	 * host and the game-side controller interfaces, so all of their callbacks land on this
	 * activity.
	 */
	public class AndroidLauncher extends FragmentActivity  implements AdsController, RewardedVideoAdListener,
			AndroidInterfaces, AndroidFragmentApplication.Callbacks, GoogleApiClient.ConnectionCallbacks,
			GoogleApiClient.OnConnectionFailedListener, GameHelper.GameHelperListener, ActionResolver, GameController {
	
	private static final String TAG = "AndroidLauncher";
	private static final String TAG_VOLUME = "Volume";
	
	private ProgressDialog mProgressDialog;
	
    private GoogleApiClient mGoogleApiClient;
    private GameHelper gameHelper;

	/**
	 * Request code passed to startResolutionForResult in onConnectionFailed.
	 */
	private static final int REQUEST_RESOLVE_ERROR = 1001;
	/**
	 * Request code for the phone-state permission prompt, matched again in
	 * onRequestPermissionsResult.
	 */
	private static final int REQUEST_READ_PHONE_STATE = 1083;
	
    private static final String DIALOG_ERROR = "dialog_error";
	/**
	 * Set to true in onConnectionFailed; while true, later connection failures return at once
	 * without trying another resolution.
	 */
	private boolean mResolvingError = false;
	private boolean mIsResolving = false;
	private boolean mSignInClicked = false;
	private boolean mAutoStartSignIn = true;
	/**
	 * Counted up in onSignInFailed; onActivityResult retries sign-in only while this is still 0,
	 * so after the first failure Play Games is switched off instead.
	 */
	private int cntSignInFailed = 0;
	
	private static final int REQUEST_CODE_RESOLVE_ERR = 9000;
	/**
	 * Alias of this for use inside anonymous classes and ad SDK calls that take a Context.
	 */
	final AndroidLauncher context = this;
	public LinearLayout bannerWrapper;
	AdView adView;
	ViewGroup.LayoutParams adparams ;
	/**
	 * Banner height in pixels, chosen in setBannerAd from the banner size that fits the screen.
	 */
	int adparams_height;

	InterstitialAd interstitialAd;
	AdRequest intAdmobAd;

	/** rewarded video ads **/
	int rewardedVideoAdType = Assets.VIDEO_AD_COINS;
	/**
	 * Stays null if the SDK returns no instance; the show and load paths call it without a null
	 * check.
	 */
	private RewardedVideoAd rewardVideoAd;
	/**
	 * True from onRewardedVideoAdLoaded until onRewardedVideoAdOpened; this is what
	 * isRewardedVideoAdLoaded reports, while the show path asks rewardVideoAd.isLoaded() directly.
	 */
	boolean rewardedVideoAdLoaded = false;
	AudioManager audioManager = null;
	/**
	 * Music volume saved when sound is muted and put back on unmute; if unmute comes before any
	 * mute, 50 is applied.
	 */
	int audioVolumeValPrev = 50;


	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// lock the screen to portrait orientation
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		//========= GPGS =========================
		if (GameInfo.GOOGLE_PLAY == 1) {
			// Helper is created only when Play Games is enabled; otherwise gameHelper stays null
			// here and onStart may create it later, and callers that touch it must cope with null.
			gameHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
			gameHelper.setup(this);
			// Client kept in a field so onStop and the connection callbacks can reach it without
			// going through the helper.
			mGoogleApiClient = gameHelper.getApiClient();
			gameHelper.setConnectOnStart(true);
			gameHelper.enableDebugLog(true);
			gameHelper.beginUserInitiatedSignIn();
		}
		GameInfo.getInstance();

		audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		// Hardware volume keys then move the music stream, the same stream setVolumeState mutes
		// and restores.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);


		// Asks only when the permission is not yet granted; the answer arrives later in
		// onRequestPermissionsResult and startup does not wait for it.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.READ_PHONE_STATE},
					REQUEST_READ_PHONE_STATE);
		}
		//========================================
		AppBrain.init(this);

		// print the key hash of each signing certificate
		String packageName = "com.dorrivan.bubblefruit.android";
		System.out.println("Start OnCreate ... ");
		try {
			// Logs a Base64 SHA digest of each signing certificate; a missing package or digest
			// algorithm is only logged, and startup continues.
			PackageInfo info = getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				System.out.println("GameHelper: KeyHash:" + Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		}  catch (PackageManager.NameNotFoundException e) {
			System.out.println("DEV_DBG NameNotFoundException " + e.toString());
		} catch (NoSuchAlgorithmException e) {
			System.out.println("DEV_DBG NoSuchAlgorithmException " + e.toString());
		}

		System.out.println("Start OnCreate gameHelper create ... ");

		// Read after sign-in has already been started above, so clearing GOOGLE_PLAY here only
		// stops the later Play Games calls that check the flag.
		GameInfo.isAirplaneModeEnabled = Settings.System.getInt(this.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1;

		if (GameInfo.isAirplaneModeEnabled == true) {
			GameInfo.GOOGLE_PLAY = 0;
		}

		// Controllers are registered before the fragment transaction is committed, so the game can
		// reach ads and services once it starts.
		BucketBall.getInstance().setAdsController(this);
		BucketBall.getInstance().setGameController(this);
		setContentView(R.layout.main_layout);
		GameFragment gameFragment = new GameFragment();
		android.support.v4.app.FragmentManager fManager = getSupportFragmentManager();
		FragmentTransaction fTransaction = fManager.beginTransaction();
		fTransaction.replace(R.id.GameView, gameFragment);
		fTransaction.commit();

		// Must come after setContentView, because it looks up the banner container in main_layout.
		setBannerAd();
		FirebaseApp.initializeApp(context);

		adMobInterstitialAdInit();

		// rewarded ad
		rewardedVideoAdInit();


		// The AppBrain interstitial is shown only on a fresh start, not when the activity is
		// recreated from saved state.
		if (savedInstanceState == null) {
			InterstitialBuilder builder = InterstitialBuilder.create();
			if (builder != null) {
				builder.show(this);
			}
		}

	}

	@Override
	public void checkPhoneState() {
        // Refreshes only the airplane-mode flag; unlike onCreate it leaves GOOGLE_PLAY untouched.
        GameInfo.isAirplaneModeEnabled = Settings.System.getInt(this.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
	}

	/**
	 * Example: music at 7, mute stores 7 and sets 0, unmute sets 7 again. Two mutes in a row store
	 * 0 the second time, and the next unmute then restores 0.
	 */
	public void setVolumeState(int soundEnabled) {
		// remember the volume only when muting, so it can be restored later
		if (soundEnabled == GameInfo.SOUND_OFF) {
			audioVolumeValPrev = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		}
		Log.w(TAG_VOLUME, "setVolumeState soundEnabled: " + (soundEnabled == GameInfo.SOUND_OFF ? "disbaled" : "enabled") + " audioVolumeValPrev:" + audioVolumeValPrev);
		if (soundEnabled == GameInfo.SOUND_OFF) {
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		} else {
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioVolumeValPrev, 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// gameHelper is null when Play Games was off at startup; the NullPointerException
			// handler below then switches Play Games off rather than crashing.
			gameHelper.onActivityResult(requestCode, resultCode, data);
			System.out.println(String.format("---------- AndroidLauncher: reqCode:%d, resCode:%d", requestCode, resultCode));

			// Code 10 is the single-leaderboard screen opened by showGlobalScores; backing out of
			// it returns the game to its menu.
			if (requestCode == 10) {
				if (resultCode == RESULT_CANCELED) {
					System.out.println(" *** Scores canceled, back to Menu *** ");
					BucketBall.getInstance().showMenu();
				}

			}

 			// Runs for every activity result whatever its code, so any returning screen restarts
 			// sign-in until the first recorded failure.
 			if (cntSignInFailed < 1) {
				 gameHelper.beginUserInitiatedSignIn();
			 } else {
				 System.out.println(" *** AndroidLauncher - Can not connect to Google services, work without !!! ***");
				 GameInfo.GOOGLE_PLAY = 0;
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
			GameInfo.GOOGLE_PLAY = 0;
		}

	}

	@Override public void exit () {
		System.out.println("AndroidLauncher - exit");
	}

	/**
	 * getActiveNetworkInfo gives null when no network is active, which counts as offline here.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override protected void onDestroy() {
		System.out.println("AndroidLauncher - onDestroy");
		// Game assets are released and the process is ended; exitGame and showAppBrainOnExitAd
		// call this method directly to quit.
		Assets.dispose();
		System.exit(0);

		super.onDestroy();
		Gdx.app.exit();

	}


	@Override
	public void exitGame () {
		boolean isAirplaneModeEnabled = Settings.System.getInt(this.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1;

		System.out.println("showAppBrainOnExitAd isAirplaneModeEnabled:" + (isAirplaneModeEnabled == true ? "true" : "false")
				+ " isNetworkAvailable:" + (isNetworkAvailable() == true ? "true" : "false"));
		// When online this returns without doing anything; the app only quits here in airplane
		// mode or without a network.
		if (isAirplaneModeEnabled || !isNetworkAvailable()) {
			System.out.println("AndroidLauncher-exitGame");
			AndroidLauncher.this.onDestroy();

		}
	}

	@Override
	public void showAppBrainOnExitAd() {
		boolean isAirplaneModeEnabled = Settings.System.getInt(this.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
		System.out.println("showAppBrainOnExitAd isAirplaneModeEnabled:" + (isAirplaneModeEnabled == true ? "true" : "false")
				+ " isNetworkAvailable:" + (isNetworkAvailable() == true ? "true" : "false"));
		// Online, the AppBrain exit ad is shown and finishes this activity when the user leaves;
		// offline, the app quits at once.
		if ((!isAirplaneModeEnabled) && isNetworkAvailable()) {
			InterstitialBuilder builder = InterstitialBuilder.create().setAdId(AdId.EXIT).setFinishOnExit(this);
			if (builder != null) {
				builder.show(this);
			}

		} else {
			AndroidLauncher.this.onDestroy();
			Gdx.app.exit();

		}

	}

	@Override
	public void onBackPressed () {
		System.out.println("onBackPressed! GameInfo.gameScreen: " + GameInfo.gameScreen );
		// Screen codes: 0 menu asks to exit, 2 pause goes to gameScreenPause, 1 and 3 to 8 return
		// to the menu, and any other value ignores Back.
		switch (GameInfo.gameScreen) {
			case 0://Menu
				BucketBall.getInstance().menuExitGame();
				break;
			case 1://Main Game
				BucketBall.getInstance().showMenu();
				break;
			case 2://Game Pause
				BucketBall.getInstance().gameScreenPause();
				break;
			case 8://Credits
				BucketBall.getInstance().showMenu();
				break;
			case 4://showOptions
				BucketBall.getInstance().showMenu();
				break;
			case 5://showGlobalScores
				BucketBall.getInstance().showMenu();
				break;
			case 6://showGameOptions
				BucketBall.getInstance().showMenu();
				break;
			case 7://showGalleryOpt
				BucketBall.getInstance().showMenu();
				break;
			case 3://GameOver
				BucketBall.getInstance().showMenu();
				break;

		}
	}

	@Override
	public void showGlobalScores(BucketBall.GameMode gMod) {
		System.out.println("showGlobalScores...GooglePlay: " + GameInfo.GOOGLE_PLAY);
		// Each failed check on the way to the leaderboard sets GOOGLE_PLAY to 0, which switches
		// off later Play Games calls; an IllegalStateException is only logged and keeps the flag.
		if (GameInfo.GOOGLE_PLAY == 1) {
			try {
				 if ((gameHelper != null) && (gameHelper.getApiClient() != null)) {
					 if (getSignedInGPGS()) {
						 if (getAlikSignedIn()) {
							 try {
								 // Opened with request code 10 so onActivityResult can send a
								 // cancelled view back to the menu.
								 startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(), gameHelper.GoogleApiLeaderBoardIdByGameMode(BucketBall.GameMode.toInt(gMod))),10);
							 } catch (ActivityNotFoundException ex) {
								 System.out.println("DEV: ActivityNotFoundException !!! << >>");
								 GameInfo.GOOGLE_PLAY = 0;
							 }
						 } else {
							 System.out.println("DEV: Google Client does not signed in  !!!! << >>");
							 GameInfo.GOOGLE_PLAY = 0;
						 }

					     } else {
						 System.out.println("Google Client does not signed in  !!!! << >>");
						 GameInfo.GOOGLE_PLAY = 0;
					 }
				 }
				else {
					 System.out.println("Google Client does not connected!");
					 GameInfo.GOOGLE_PLAY = 0;
				}
			} catch (java.lang.IllegalStateException x) {
				System.out.println("showGlobalScores not connected: " + x.toString());
			}

		}
	}

	@Override
	public void rateApp() {
		System.out.println("RateApp...");
		Gdx.net.openURI(getResources().getString(R.string.RATE_APP));
	}

	@Override
	public void showMoreGames() {
		// Store page while Play Games is enabled, developer site once the flag has been cleared by
		// airplane mode or a failure.
		if (GameInfo.GOOGLE_PLAY == 1) {
			Gdx.net.openURI("https://play.google.com/store/apps/developer?id=Example%20Games");
		} else {
			Gdx.net.openURI("https://developer-site.example/games");
		}
	}

	@Override
	public boolean isAccelExists() {
		SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// No default accelerometer means the device has none to offer the game.
		return sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
	}

	@Override
	public void showNewGame() {
		if (GameInfo.GOOGLE_PLAY == 1) {
			Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.dorrivan.fruitball.android");
		} else {
			Gdx.net.openURI("http://developer-site.example/games");
		}
	}

	@Override
	public void getLeaderboardGPGS() {
		// Result code 100 has no handling of its own and only passes through the general sign-in
		// retry in onActivityResult.
		startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(gameHelper.getApiClient()), 100); // Returns an Intent for showing all leader boards.
	}

	public void unlockAchievements (int level) {
		// A disconnected client throws IllegalStateException, which is logged and ignored.
		try {
			Games.Achievements.unlock(gameHelper.getApiClient(), "@string/level_10");
		} catch (java.lang.IllegalStateException ex) {
			System.out.println("DEV: GoogleApiClient must be connected.");
		}

	}

	@Override
	public void setGlobalScore(BucketBall.GameMode gMod, int score) {
		System.out.println("setGlobalScore: mode " + gMod + " score: " + score);
		if (GameInfo.GOOGLE_PLAY == 1) {
 	 		// A helper without a client throws; a missing helper is only logged on the next check.
 	 		if ((gameHelper != null) && (gameHelper.getApiClient() == null)) throw new IllegalStateException("ZHOPA  No GoogleApiClient. Did you call setup()?");
			if ((gameHelper == null) || (gameHelper.getApiClient() == null)) {
				System.out.println("DEV: No GoogleApiClient. Did you call setup()? ");
			} else {
				// While the client is not connected the score is not submitted and nothing is
				// reported back.
				if (gameHelper.getApiClient().isConnected())  {
					try {
						Games.Leaderboards.submitScore(gameHelper.getApiClient(), gameHelper.GoogleApiLeaderBoardIdByGameMode(BucketBall.GameMode.toInt(gMod)), score);
					} catch (java.lang.IllegalStateException ex) {
						System.out.println("DEV: GoogleApiClient must be connected.");
					}
				}
			}
		}
	}


	/**
	 * Converts a width in dp to pixels and compares it with the screen width. Example: at density
	 * 2.0, 728 dp is 1456 px and does not fit a 1080 px screen, while 480 dp is 960 px and does.
	 */
	public static boolean canFit(int pixelWidth, Resources resources){
		int userWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pixelWidth, resources.getDisplayMetrics());
		int screenWidth = resources.getDisplayMetrics().widthPixels;
		return (screenWidth >= userWidth);
	}


	private void setBannerAd() {
		MobileAds.initialize(context, "YOUR_ADMOB_APP_ID");

		adView = new AdView(context);
		// Largest banner that fits wins; on the 1080 px, density 2.0 screen this picks FULL_BANNER
		// with a height of 60 dp, or 120 px.
		if (canFit(728, context.getResources())) {
			adparams_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, context.getResources().getDisplayMetrics());
			adView.setAdSize(AdSize.LEADERBOARD);
		} else if (canFit(480, context.getResources())) {
			adparams_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics());
			adView.setAdSize(AdSize.FULL_BANNER);
		} else {
			adparams_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
			adView.setAdSize(AdSize.BANNER);
		}
		adView.setAdUnitId(getResources().getString(R.string.BANNER_AD_ID));
		bannerWrapper = findViewById(R.id.banner_ad);

		bannerWrapper.addView(adView);

		adparams = bannerWrapper.getLayoutParams();
		// The container's height is set to the banner's pixel height so the layout reserves
		// exactly the ad's space.
		adparams.height = adparams_height;

		AdRequest adRequest = new AdRequest.Builder()
				.build();
		adView.loadAd(adRequest);
	}



	@Override
	public void showRewardedVideoAd(int rewVideoAdType) {
		// Stored before posting to the UI thread, so the reward callback later knows whether to
		// grant coins or a life.
		rewardedVideoAdType = rewVideoAdType;
		runOnUiThread(
				new Runnable() {
					@Override
					public void run() {
						// When no ad is ready this only starts a load; nothing is shown, and the
						// game must ask again later.
						if (rewardVideoAd.isLoaded()) {
							rewardVideoAd.show();
						} else {
							System.out.println("Reward: showVideoAd -> not loaded yet ");
							loadRewardedVideoAd();
						}
					}
				});
	}

	private void loadRewardedVideoAd() {
		System.out.println("Reward: loadRewardedVideoAd release:1");
		System.out.println("Reward: loadRewardedVideoAd isLoaded: " + rewardVideoAd.isLoaded());
		// Skipped while an ad is already loaded; called at init, on a show without a ready ad,
		// after a reward and on close.
		if (!rewardVideoAd.isLoaded()) {
			System.out.println("Reward: load video coins");
			rewardVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
		}
	}

	private void rewardedVideoAdInit() {
		System.out.println("Reward: rewardedVideoAdInit...");
		// Use an activity context to get the rewarded video instance.
		rewardVideoAd = MobileAds.getRewardedVideoAdInstance(this);
		if (rewardVideoAd != null) {
			// The listener is attached before the first load so the load result reaches this
			// activity.
			rewardVideoAd.setRewardedVideoAdListener(this);
 			loadRewardedVideoAd();
		}
	}

	private void adMobInterstitialAdInit() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		intAdmobAd = new AdRequest.Builder().build();

		// One request is loaded at startup; the listener below reloads after each failure and each
		// close so a new ad is ready next time.
		interstitialAd.loadAd(intAdmobAd);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				System.out.println("showInterstitialAd onAdFailedToLoad: " + errorCode);
				super.onAdFailedToLoad(errorCode);


				// A failed load is retried immediately with a fresh request, and again after every
				// further failure.
				intAdmobAd = new AdRequest.Builder().build();
				interstitialAd.loadAd(intAdmobAd);
			}

			@Override
			public void onAdLoaded() {
				System.out.println("showInterstitialAd onAdLoaded");
				super.onAdLoaded();
			}

			@Override
			public void onAdClosed() {
				System.out.println("CCCC interstitialAd closed prepare next Ad!");
				AdRequest adRequest = new AdRequest.Builder()
						.build();
				interstitialAd.loadAd(adRequest);
			}

		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Creates the helper here when Play Games is on but onCreate did not build it, then lets
		// the helper run its own start step.
		if (GameInfo.GOOGLE_PLAY == 1) {
			if (gameHelper == null) {
				gameHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
				gameHelper.setup(this);
				mGoogleApiClient = gameHelper.getApiClient();
				gameHelper.setConnectOnStart(true);
				gameHelper.beginUserInitiatedSignIn();
			}
			gameHelper.onStart(this);
		}
	}

	@Override
	protected void onStop() {
		System.out.println("Dev:AndroidLauncher: onStop" );
		super.onStop();
		// Disconnects and runs the helper's stop step only while the client is connected.
		if (mGoogleApiClient != null) {
			if (mGoogleApiClient.isConnected()) {
				mGoogleApiClient.disconnect();
				System.out.println("GPGS onStop :");
				if (gameHelper != null) gameHelper.onStop();
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An empty result array means the prompt was cancelled; a grant is only logged, and a
		// denial changes nothing.
		if (requestCode == REQUEST_READ_PHONE_STATE) { // If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				System.out.println("onRequestPermissionsResult: +++++++++++++++ PERMISSION_GRANTED ++++++++++++++++++++ ");
			}
		}
	}
	@Override public void onConnected (Bundle bundle) {
		System.out.println("GPGS onConnected: +++++++++++++++ URA ++++++++++++++++++++ ");
	}

	@Override  public void onConnectionSuspended (int i) {
		System.out.println("GPGS onConnectionSuspended : " + i);
		// Reconnects as soon as the connection is suspended.
		mGoogleApiClient.connect();
	}

	@Override public void onConnectionFailed (final ConnectionResult connectionResult) {
		System.out.println("GPGS onConnectionFailed : errCode:" + connectionResult.getErrorCode() + connectionResult.toString());
		if (mResolvingError) { // Already attempting to resolve an error.
			System.out.println("GPGS Already attempting to resolve an error");
			return;
		} else if (connectionResult.hasResolution()) {
			try {
				mResolvingError = true;
 				System.out.println("GPGS There was an error with the resolution intent. Try again");
 				connectionResult.startResolutionForResult(this, REQUEST_RESOLVE_ERROR);
			} catch (IntentSender.SendIntentException e) {
				System.out.println("GPGS There was an error with the resolution intent. Try again");
				// There was an error with the resolution intent. Try again.
				mGoogleApiClient.connect();
	 		}
		} else {
			showErrorDialog(connectionResult.getErrorCode());
			mResolvingError = true;
		}
	}

	private void showErrorDialog(int errorCode) {
	}

	@Override
	public void showInterstitialAd() {
		System.out.println("AndroidLauncher-showInterstitialAd ");

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// With no loaded ad the request is dropped, since the listener in
				// adMobInterstitialAdInit already reloads after failures and closes.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				} else {

					System.out.println("Not loaded yet !!!");
				}
			}
		});


}

	@Override
	public void onSignInFailed() {
		System.out.println("GameHelper: sign in failed!");
		// Read by onActivityResult to decide between retrying sign-in and turning Play Games off.
		cntSignInFailed++;
	}

	@Override
	public void onSignInSucceeded() {
		System.out.println("GameHelper: sign in succeeded!");
	}

	@Override
	public boolean getSignedInGPGS() {
		// gameHelper must be non-null; showGlobalScores checks that before calling.
		return gameHelper.isSignedIn();
	}

	public boolean getAlikSignedIn() {
		return gameHelper.isAlikSignedIn();
	}

	@Override
	public void loginGPGS() {
		try {
			runOnUiThread(new Runnable(){
				@Override
				public void run() {
					gameHelper.beginUserInitiatedSignIn();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void unlockAchievementGPGS (String achievementId) {
		// Uses the client without a connection check or catch, unlike unlockAchievements.
		Games.Achievements.unlock(gameHelper.getApiClient(), achievementId);
	}



	@Override
	public void getAchievementsGPGS() {
		startActivityForResult(Games.Achievements.getAchievementsIntent(gameHelper.getApiClient()), 101);
	}

	/******  RewardedVideoAdListener interface **********/
	@Override
	public boolean isRewardedVideoAdLoaded() {
		// Reflects only the load and open callbacks, not the SDK's own isLoaded state.
		return rewardedVideoAdLoaded;
	}

	@Override
	public void onRewardedVideoAdLoaded() {
		System.out.println("Reward: Video Loaded");
		rewardedVideoAdLoaded = true;
	}

	@Override
	public void onRewardedVideoAdOpened() {
		System.out.println("Reward: Video ad Opened");
		rewardedVideoAdLoaded = false;
	}

	@Override
	public void onRewardedVideoStarted() {
		System.out.println("Reward: Video ad Started");
	}

	@Override
	public void onRewardedVideoAdClosed() {
		System.out.println("Reward: Video ad Closed");
		// A new ad is requested before the game is told which ad type closed.
		loadRewardedVideoAd();
		BucketBall.getInstance().closeRewardedVideoAd(rewardedVideoAdType);
	}

	@Override
	public void onRewarded(RewardItem rewardItem) {
		System.out.println("Reward: Rewarded, you got: " + rewardItem.getAmount() + " " + rewardItem.getType());
		// Coins when the stored type is VIDEO_AD_COINS, a life for any other type; a load for the
		// next ad follows.
		if (rewardedVideoAdType == Assets.VIDEO_AD_COINS) {
			BucketBall.getInstance().addCoins();
		} else { // video ad live
			BucketBall.getInstance().addLive(); // add live
		}
		loadRewardedVideoAd();
	}

	@Override
	public void onRewardedVideoAdLeftApplication() {
		System.out.println("Reward: VideoAdLeftApplication()");
	}

	@Override
	public void onRewardedVideoAdFailedToLoad(int i) {
		// Only logged; the next attempt comes from a later show request or a close.
		System.out.println("Reward: onRewardedVideoAdFailedToLoad " + i);
	}

	@Override
	public void onRewardedVideoCompleted() {
		System.out.println("Reward: onRewardedVideoCompleted..");
	}
}
