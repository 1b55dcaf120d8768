/*
 * Shared constants for screen ids, sound on/off values, world size, gravity and store markets,
 * plus a singleton that holds the vibration setting. Sound and vibration both use SOUND_ON and
 * SOUND_OFF as their values. The static gameScreen field records the current screen id, and the
 * singleton's constructor resets it to the menu.
 */
package com.dorrivan.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

public class GameInfo {

	public static final int GAME_SCREEN_MENU = 0;
	public static final int GAME_SCREEN_MENU_SELECT = 1;
	public static final int GAME_SCREEN_GAME = 2;
	public static final int GAME_SCREEN_GAME_SELECT = 3;
	public static final int GAME_SCREEN_GAME_WIN = 4;
	public static final int GAME_SCREEN_GAME_PAUSE = 5;
	public static final int GAME_SCREEN_SCORES = 6;
	public static final int GAME_SCREEN_HELP = 7;
	public static final int GAME_SCREEN_RATE = 8;
	
	/**
	 * Stored as an integer under sound_state by Assets, so these two values are what ends up in
	 * Preferences.
	 */
	public static final int SOUND_ON = 0;
	public static final int SOUND_OFF =1;

	public static final int NaranyaMarket = 0;
	public static final int ALIK_RELEASE = 1;
	public static final int CHINA_APPTUTTI = 0;
	public static int GOOGLE_PLAY = 0;
	public static final int DEBUG_ACCELEROMETER = 0;

	public static final float WORLD_WIDTH = 10.0f;
	public static final float WORLD_HEIGHT = 300.0f;
	public static final Vector2 gravity = new Vector2(0.0f, -12.0f);

	public enum Market{
		MARKET_GOOGLE,
		MARKET_SAMSUNG,
		MARKET_LG,
		MARKET_NARANYA,
		MARKET_NUM;
		/**
		 * Returns null for any value outside 0..4; toInt gives -1 only if no case matches.
		 */
		public static Market fromInteger(int x) {
			switch(x) {
			case 0:
				return MARKET_GOOGLE;
			case 1:
				return MARKET_SAMSUNG;
			case 2:
				return MARKET_LG;
			case 3:
				return MARKET_NARANYA;
			case 4:
				return MARKET_NUM;
			}
			return null;
		}
		public static int toInt(Market x) {
			switch(x) {
			case MARKET_GOOGLE:
				return 0;
			case MARKET_SAMSUNG:
				return 1;
			case MARKET_LG:
				return 2;
			case MARKET_NARANYA:
				return 3;
			case MARKET_NUM:
				return 4;
			}
			return -1;
		}
	}


	/**
	 * Static fields initialize in textual order, so the constructor's assignment to gameScreen
	 * runs first and the initializer on the next line then sets it again; both use
	 * GAME_SCREEN_MENU, so the result is 0.
	 */
	private static GameInfo instance = new GameInfo();
	public static int gameScreen = GAME_SCREEN_MENU;

	/**
	 * Null until updateVibroState() is called; vibro() unboxes it, so calling vibro() earlier
	 * throws NullPointerException.
	 */
	Integer vibroState;

	public Integer getVibroState()
	{
		return vibroState;
	}

	/**
	 * Vibrates for 100 ms whatever the new state is, as feedback for the change.
	 */
	public void updateVibroState(Integer state) {
		System.out.println("updateVibroState: " + state);

		vibroState = state;
		Gdx.input.vibrate (100);
	}
	
	public void vibro() {
        if (getVibroState() == SOUND_ON) 
            Gdx.input.vibrate(100);  
	}
	
	public static boolean isAirplaneModeEnabled = false;

	String strVibroState;

    private GameInfo() {


		ReadConfData();

		gameScreen = GAME_SCREEN_MENU;  
	}

	
	public void ReadConfData() {
	}

	public static GameInfo getInstance() {
		return instance;
	}
}
