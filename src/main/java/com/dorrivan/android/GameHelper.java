/*
 * Signs the player in to Google Play Games through one GoogleApiClient built in setup(). setup()
 * must run before onStart(), onStop() or beginUserInitiatedSignIn(), because the client field
 * stays null until then. The activity's lifecycle drives the helper: onStart() connects when
 * connect-on-start is set, and onStop() disconnects. The client's callbacks set the signed-in flag
 * and tell the listener of success or failure. The helper also maps a game mode to its leaderboard
 * id.
 */
package com.dorrivan.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/** Signs the player in to Google Play Games and keeps the activity's GoogleApiClient */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	public interface GameHelperListener {
		void onSignInFailed();
		void onSignInSucceeded();
	}

	public static final int CLIENT_GAMES = 0x01;

	/** leaderboard of each BucketBall.GameMode */
	private static final String[] LEADERBOARD_IDS = {"YOUR_LEADERBOARD_BEGINNER_ID", "YOUR_LEADERBOARD_NORMAL_ID",
			"YOUR_LEADERBOARD_EXPERT_ID"};

	private final Activity mActivity;
	private GoogleApiClient mGoogleApiClient;
	private GameHelperListener mListener;
	/**
	 * Read by onStart(); beginUserInitiatedSignIn() turns it back on so that later starts
	 * reconnect.
	 */
	private boolean mConnectOnStart = true;
	private boolean mDebugLog = false;
	/**
	 * Set only by the connection callbacks and cleared on stop, so it can differ from
	 * isSignedIn(), which asks the client directly.
	 */
	private boolean mSignedIn = false;

	/** clientsToUse: CLIENT_GAMES, the only client this game asks for */
	public GameHelper(Activity activity, int clientsToUse) {
		mActivity = activity;
	}

	public void setup(GameHelperListener listener) {
		mListener = listener;
		// The helper is both connection listener and failure listener, so the results of connect()
		// arrive in onConnected(), onConnectionSuspended() and onConnectionFailed() below.
		mGoogleApiClient = new GoogleApiClient.Builder(mActivity, this, this).addApi(Games.API).addScope(Games.SCOPE_GAMES).build();
	}

	public GoogleApiClient getApiClient() {
		return mGoogleApiClient;
	}

	public void setConnectOnStart(boolean connectOnStart) {
		mConnectOnStart = connectOnStart;
	}

	public void enableDebugLog(boolean enabled) {
		mDebugLog = enabled;
	}

	public void onStart(Activity activity) {
		if (mConnectOnStart && !mGoogleApiClient.isConnected()) {
			debugLog("onStart: connecting");
			mGoogleApiClient.connect();
		}
	}

	public void onStop() {
		debugLog("onStop: disconnecting");
		mSignedIn = false;
		mGoogleApiClient.disconnect();
	}

	public void beginUserInitiatedSignIn() {
		// When the client is already connected, success is reported at once instead of connecting
		// again.
		if (mGoogleApiClient.isConnected()) {
			debugLog("beginUserInitiatedSignIn: already signed in");
			mListener.onSignInSucceeded();
			return;
		}
		mConnectOnStart = true;
		mGoogleApiClient.connect();
	}

	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		// no sign-in activity is started from here, so there is no result of its own to take
		debugLog("onActivityResult: req=" + requestCode + ", resp=" + responseCode);
	}

	public boolean isSignedIn() {
		return mGoogleApiClient != null && mGoogleApiClient.isConnected();
	}

	/** the listener was told that the sign-in succeeded */
	public boolean isAlikSignedIn() {
		return mSignedIn;
	}

	/**
	 * gameMode indexes LEADERBOARD_IDS, so only 0 to 2 are valid; mode 1, for example, gives the
	 * second id.
	 */
	public String GoogleApiLeaderBoardIdByGameMode(int gameMode) {
		return LEADERBOARD_IDS[gameMode];
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		debugLog("onConnected: signed in");
		mSignedIn = true;
		mListener.onSignInSucceeded();
	}

	@Override
	public void onConnectionSuspended(int cause) {
		debugLog("onConnectionSuspended: " + cause);
		// A suspended connection is reopened at once, and onConnected() then sets the flag again.
		mGoogleApiClient.connect();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		debugLog("onConnectionFailed: " + result.getErrorCode());
		mSignedIn = false;
		mListener.onSignInFailed();
	}

	private void debugLog(String message) {
		if (mDebugLog) {
			System.out.println("GameHelper: " + message);
		}
	}
}
