/*
 * Runs the game as a single libGDX Game instance that switches between menu, game and rate
 * screens. Platform code passes in the GameController and AdsController through the setters before
 * create() runs, because create() hands the controller to Assets.load() and to each screen.
 * create() builds one SpriteBatch shared by the screens and starts on the cached menu screen.
 * showGame() disposes that menu screen and builds a new GameScreen each time, while
 * ExitGameScreen() switches back to the cached menu.
 */
package com.dorrivan.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class BucketBall extends Game {
    private static final boolean DEFINE_PREF = true;
	public enum GameMode{
		MODE_BEGINER,
		MODE_NORMAL,
		MODE_EXPERT,
		MODE_NUM;

		/**
		 * Returns null for any value outside 0..3.
		 */
		public static GameMode fromInteger(int x) {
			switch(x) {
				case 0:
					return MODE_BEGINER;
				case 1:
					return MODE_NORMAL;
				case 2:
					return MODE_EXPERT;
				case 3:
					return MODE_NUM;
			}
			return null;
		}

		/**
		 * A null argument makes the switch throw NullPointerException; for any non-null value the
		 * trailing return 0 is not reached.
		 */
		public static int toInt(GameMode x) {
			switch(x) {
				case MODE_BEGINER:
					return 0;
				case MODE_NORMAL:
					return 1;
				case MODE_EXPERT:
					return 2;
				case MODE_NUM:
					return 3;
			}
			return 0;
		}
	}


    public  SpriteBatch batch;
    BitmapFont font;
    private MenuScreen menuScreen;
    /**
     * Created eagerly during class initialization; the private constructor keeps it the only
     * instance.
     */
    private static BucketBall instance = new BucketBall();
    public GameController gameController;
    private RateScreen rateScreen;
    public GameScreen gameScreen;
    public AdsController adsController;

    public void setAdsController(AdsController adsController) {
        this.adsController = adsController;
    }

    public void setGameController(GameController gameController) {
        this.gameController = gameController;
    }

    private BucketBall(){
    }
    public static BucketBall getInstance(){
        return instance;
    }

    public void ExitGameScreen(){
        setScreen(menuScreen);
    }

    @Override
    public void create() {
        Assets.load(gameController);
        batch = new SpriteBatch();

        font = new BitmapFont();
        this.menuScreen = new MenuScreen(BucketBall.this, gameController, batch);
        rateScreen = new RateScreen(BucketBall.this, gameController, adsController, batch);
        setScreen(menuScreen);
    }

    public void showMenu(){
        setScreen(new MenuScreen(BucketBall.this, gameController, batch));
    }

    /**
     * Adds a fixed 100 and then calls Assets.saveDB().
     */
    public void addCoins() {
        Assets.coins += 100;
        Assets.saveDB();
    }

    public void closeRewardedVideoAd(int whatToReward) {
    }

    public void addLive() {
    }


    public void showGame() {
        menuScreen.dispose();
        gameScreen = new GameScreen(BucketBall.this, gameController);
        setScreen(gameScreen);
    }

    public void showRateScreen() {
        setScreen(rateScreen);
    }

    public void menuExitGame() {
        menuScreen.ExitGame(2);
    }

    public void gameScreenPause() {
        gameScreen.pause();
    }

    @Override
    public void dispose() {
        super.dispose();
        rateScreen.dispose();
        batch.dispose();
        font.dispose();
    }

    /**
     * gameScreen stays null until the first showGame(), so both calls do nothing before play has
     * started.
     */
    public void suspendGame() {
        if(gameScreen != null) {
            gameScreen.suspendSound();
        }
    }

    public void resumeGame() {
        if (gameScreen != null) gameScreen.resumeSound();
    }
}
