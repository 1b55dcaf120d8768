/*
 * Builds and runs the main menu: a background stage, a button stage with twinkling stars drawn
 * over it, and a score-mode overlay stage that takes over touch input while its flag is set.
 * Button listeners either switch to another screen, hand off to the platform GameController, or
 * toggle sound. Counters in Assets.prefs decide when a start shows the rate prompt instead of the
 * game, and when an exit goes through the controller's exit ad first. The exit flag set on exit is
 * read again in resume, so the exit still completes when the app comes back from the ad.
 */
package com.dorrivan.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.ArrayList;
import java.util.List;

public class MenuScreen implements Screen {
	final BucketBall game;
	OrthographicCamera camera;
	SpriteBatch batch;
    Vector3 touchPos;

    private GameController gameController;
	/**
	 * Set once exit is requested; resume reads it to call exitGame when the app returns to the
	 * foreground.
	 */
	private boolean isExitPressed;
    /**
     * While true, render draws bgScoreLevelStage on top and routes all touches to it instead of
     * the menu buttons.
     */
    private boolean showGoogleScoresMenu;
	private TextureActor startGame;
    private TextureActor btnShowScores;
    private TextureActor btnMoreGames;
    private TextureActor btnHelp;
	private TextureActor exitGame;
	private SoundButtonActor btnSound;
	private Stage stage;
	private Stage bgStage;
    private Stage bgScoreLevelStage;
	private BackTextureActor bkTexture;
	public final List<Star> stars;
	private BackTextureActor bkTrans;
	TextureActor kubok;
	TextureActor scoreNormal;
	TextureActor scoreExpert;

    /**
     * exitCount is the value ExitGameListener has just saved, so with GOOGLE_PLAY set to 1 the ad
     * path and the direct exit alternate between presses.
     */
    public void ExitGame(Integer exitCount){
		isExitPressed = true;
		// && binds tighter than ||, so the ad is shown whenever GOOGLE_PLAY is 0, and for
		// GOOGLE_PLAY 1 only when exitCount is 0.
		if (GameInfo.GOOGLE_PLAY == 1 && exitCount == 0 || GameInfo.GOOGLE_PLAY == 0) {
			gameController.showAppBrainOnExitAd();
		} else {
			gameController.exitGame();
		}
	}
	
	public MenuScreen (final BucketBall gam, final GameController gameController,SpriteBatch batch) {
		this.game = gam;
		// create the camera
		camera = new OrthographicCamera();
		camera.setToOrtho(false, Assets.scrW, Assets.scrH);
		
		// create the SpriteBatch
        this.batch = batch;
        
		// touch position in every frame
        touchPos = new Vector3();
        this.gameController = gameController;
		isExitPressed = false;
        showGoogleScoresMenu = false;

		//START GAME
		startGame = new TextureActor(Assets.menuStartGame);
		startGame.setPosition(30, 420);
		startGame.setSize(287,303);

		startGame.addListener(new GoToGameListener());

		//SHOW SCORES
        btnShowScores = new TextureActor(Assets.menuScore);
        btnShowScores.setPosition(230,300);
        btnShowScores.setSize(221,231);
        btnShowScores.addListener(new ShowScoreListener());

        //SHOW MORE GAMES
        btnMoreGames = new TextureActor(Assets.menuMoreGames);
        btnMoreGames.setPosition(195,125);
        btnMoreGames.setSize(204,215);

        btnMoreGames.addListener(new MoreGameListener());

		//SHOW HELP
		btnHelp = new TextureActor(Assets.menuHelp);
        btnHelp.setPosition(70,270);
        btnHelp.setSize(180,189);
		btnHelp.addListener(new HelpListener());

		//EXIT GAME
		exitGame = new TextureActor(Assets.menuExit);
        exitGame.setPosition(70,135);
        exitGame.setSize(147,156);

		exitGame.addListener(new ExitGameListener(gameController));

		//SOUND ON-OFF
		SoundButtonActor sound;
		Texture soundOn;

		// The chosen texture only supplies the size used to place the button in the top-right
		// corner; the actor itself is sized 96x96.
		if (Assets.soundEnabled==GameInfo.SOUND_ON) {soundOn=Assets.btnVolumeOn;} else {soundOn=Assets.btnVolumeOff;}
		sound = new SoundButtonActor();
		sound.setSize(96,96);
		
		sound.setPosition(Assets.scrW-soundOn.getWidth()-5, Assets.scrH-soundOn.getHeight());
		sound.addListener(new VolumeInputListener());
		btnSound=sound;

		// All three stages share the batch passed in, so they must be drawn one after another,
		// never inside another stage's draw or an open batch.begin.
		stage = new Stage(new StretchViewport(Assets.scrW, Assets.scrH), batch);
		bgStage = new Stage(new StretchViewport(Assets.scrW, Assets.scrH), batch);
        bgScoreLevelStage = new Stage(new StretchViewport(Assets.scrW, Assets.scrH), batch);
		//background texture
	    bkTexture=new BackTextureActor(Assets.bgTexture);
	    bkTexture.toBack();
		bgStage.addActor(bkTexture);
		
		stage.addActor(startGame);
		stage.addActor(btnShowScores);
		stage.addActor(btnHelp);
        stage.addActor(btnMoreGames);
        stage.addActor(exitGame);
		stage.addActor(btnSound);

		//Add stars to field
		stars = new ArrayList<Star>();
		// Twelve fixed star spots in screen units; each becomes one Star that renderStars animates
		// and draws every frame.
		float[][] pos = { {  30,  40 },
						  { 160,  80 },
						  { 270,  50 },
						  { 400,  35 },
						  { 400, 280 },
						  { 380, 580 },
						  { 420, 740 },
						  { 265, 720 },
						  {  25, 730 },
						  { 310, 395 },
						  {  40, 395 },
						  {  10, 200 } };		


		for (float[] p: pos) {
			Star s = new Star(p[0],p[1]);
			stars.add(s);
		}

        //SCORE LEVEL STAGE
        bkTrans=new BackTextureActor(Assets.bgTrans);
        bgScoreLevelStage.addActor(bkTrans);

        Texture kubokTexture=Assets.kubok;
        kubok=new TextureActor(kubokTexture);
        // Centred horizontally and lifted 150 units above the vertical centre; the two mode
        // buttons below sit 150 under centre, 120 to either side.
        kubok.setPosition(Assets.scrW/2f-kubokTexture.getWidth()/2,Assets.scrH/2f-kubokTexture.getHeight()/2+150);
        kubok.setSize(kubokTexture.getWidth(),kubokTexture.getHeight());
        bgScoreLevelStage.addActor(kubok);

        //Set mode normal
        Texture normalTexture=Assets.scoreFaceNormal;
        scoreNormal=new TextureActor(normalTexture);
        scoreNormal.setPosition(Assets.scrW/2f-normalTexture.getWidth()/2-120,Assets.scrH/2f-normalTexture.getHeight()/2-150);
        scoreNormal.setSize(normalTexture.getWidth(),normalTexture.getHeight());
        scoreNormal.addListener(new GlobalScoresListener(BucketBall.GameMode.MODE_NORMAL));
        bgScoreLevelStage.addActor(scoreNormal);

        //Set mode expert
        Texture expertTexture=Assets.scoreFaceExpert;
        scoreExpert=new TextureActor(expertTexture);
        scoreExpert.setPosition(Assets.scrW/2f-expertTexture.getWidth()/2+120,Assets.scrH/2f-expertTexture.getHeight()/2-150);
        scoreExpert.setSize(expertTexture.getWidth(),expertTexture.getHeight());
        scoreExpert.addListener(new GlobalScoresListener(BucketBall.GameMode.MODE_EXPERT));
        bgScoreLevelStage.addActor(scoreExpert);
	}

	/**
	 * Advances every star's stateTime by delta and draws its current frame, so the caller must
	 * already have called batch.begin.
	 */
	private void renderStars(float delta)
	{
		int cnt=stars.size();
		Star s;
		for (int i=0; i<cnt;i++) {
			s = stars.get(i);
			s.update(delta);
			TextureRegion frame = Assets.animStar.getKeyFrame(s.stateTime, 0);
			batch.draw(frame, s.position.x, s.position.y);
		}
	}
	@Override
	public void render (float delta) {
		// Draw order sets layering: background first, then buttons, then stars above them, and the
		// score overlay last above everything.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
        batch.setProjectionMatrix(camera.combined);
		//render background
		bgStage.act(delta);
		bgStage.draw();

        stage.act(delta);
        stage.draw();

		//render start stars
		batch.begin();
		renderStars(delta);
		batch.end();

        // The input processor is reassigned every frame, so flipping showGoogleScoresMenu takes
        // effect on the next frame without any other call.
        if (showGoogleScoresMenu){
			Gdx.input.setInputProcessor(bgScoreLevelStage);
			bgScoreLevelStage.act(delta);
			bgScoreLevelStage.draw();
		} else {
			Gdx.input.setInputProcessor(stage);
		}
	}
	
	@Override
	public void show () {
		Gdx.app.log("Menu", "MenuScreen show");
		GameInfo.gameScreen = GameInfo.GAME_SCREEN_MENU;
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void hide () {
		// The stages are released here, so this screen cannot be shown again after hide; a new
		// MenuScreen must be built.
		dispose();
		Gdx.app.log("Menu", "MenuScreen hide");
	}

	@Override
	public void pause () {
		Gdx.app.log("Menu", "MenuScreen pause");
	}

	@Override
	public void resume () {
		Gdx.app.log("Menu", "MenuScreen resume");

		// exit was requested (possibly via the exit ad), so finish exiting on resume
		if (isExitPressed) {
			Gdx.app.log("Menu", "MenuScreen resume - Exit was pressed");
			gameController.exitGame();
		}

        // Coming back to the foreground always closes the score overlay, so the menu buttons take
        // input again.
        if (showGoogleScoresMenu) {
            Gdx.app.log("Menu", "showGoogleScoresMenu = false");
            showGoogleScoresMenu = false;
        }
	}

	@Override
	public void dispose () {
		Gdx.app.log("Menu", "MenuScreen dispose");
		
		stage.dispose();
		bgStage.dispose();
		bgScoreLevelStage.dispose();
	}
	
	@Override
	public void resize (int width, int height) {
	}

    /**
     * One instance per game mode; a touch asks the controller for that mode's global scores and
     * closes the overlay.
     */
    class GlobalScoresListener extends InputListener {
		private BucketBall.GameMode mode;
		public GlobalScoresListener(BucketBall.GameMode mode) {
			super();
			this.mode=mode;
		}

        @Override
        public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
            gameController.showGlobalScores(mode);
            GameInfo.gameScreen = 1;
            showGoogleScoresMenu=false;
            return true;
        }
    }

	class VolumeInputListener extends InputListener {

		@Override
		public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
			System.out.println("VolumeInputListener touchdown");
			
			Assets.playSound(Assets.clickSound);

			// Flips between SOUND_ON and SOUND_OFF, saves the setting right away, then starts or
			// pauses the background music to match.
			Assets.soundEnabled=Assets.soundEnabled==GameInfo.SOUND_ON?GameInfo.SOUND_OFF:GameInfo.SOUND_ON;
			Assets.saveDB();

			if (Assets.soundEnabled==GameInfo.SOUND_ON) {
				Assets.bgMusic.play();
			} else {
				Assets.bgMusic.pause();
			}
			return true;
		}
	}
	
	class ExitGameListener extends ClickListener {

		private GameController gameController;
		
		ExitGameListener (GameController gameController) {
			this.gameController = gameController;
		}
		
		@Override
		public void clicked (InputEvent event, float x, float y) {
			// The stored count defaults to 1 when absent, so the very first press becomes 2, wraps
			// to 0 and takes the ad path.
			Integer count = Assets.prefs.getInteger("exit_count", 1);
			Gdx.app.log("Menu", "ExitGameListener cnt "+count);
			Assets.playSound(Assets.clickSound);
			count = count + 1;
			// The count only cycles 0 and 1: a stored 0 becomes 1 and a stored 1 becomes 2, which
			// wraps to 0.
			if (count == 2) {
				count = 0;
			}
			Assets.prefs.putInteger("exit_count", count);
			Assets.prefs.flush();
			System.out.println("ExitGameListener cnt:"+count);
			ExitGame(count);
		}
	}

    class ShowScoreListener extends ClickListener {

        @Override
        public void clicked (InputEvent event, float x, float y) {
            Gdx.app.log("Menu", "ShowScoreListener");

            Assets.playSound(Assets.clickSound);
			// With GOOGLE_PLAY 1 the mode-choice overlay opens over the menu; otherwise the menu
			// is disposed and the local high score screen replaces it.
			if (GameInfo.GOOGLE_PLAY == 1) {
				showGoogleScoresMenu = true;
			} else {
				dispose();
				game.setScreen(new HighscoresScreen(game));
			}
        }
    }

	class GoToGameListener extends ClickListener {

		@Override
		public void clicked (InputEvent event, float x, float y) {
			Gdx.app.log("Menu", "Show Game");

			// game_start_count defaults to 1 and already_rated to 0; once already_rated is 1 the
			// counter is no longer touched.
			Integer cnt = Assets.prefs.getInteger("game_start_count", 1);
			Integer rate = Assets.prefs.getInteger("already_rated", 0);
			Gdx.app.log("Menu", "Show Game cnt "+cnt+" rated "+rate);

			Assets.playSound(Assets.clickSound);
			if (rate == 1) {
				BucketBall.getInstance().showGame();
			} else {
				cnt = cnt + 1;
				// The counter wraps at 6, so from the default 1 the fifth start reaches 0 and
				// opens the rate screen, and after that every sixth start does.
				if (cnt == 6) {
					cnt = 0;
				}
				Assets.prefs.putInteger("game_start_count", cnt);
				Assets.prefs.flush();
				// The menu's stages are released before the next screen is chosen, on both the
				// rate and the game branch.
				dispose();
				if (cnt == 0) {
					BucketBall.getInstance().showRateScreen();
				} else {
					BucketBall.getInstance().showGame();
				}
			}
		}
	}

	private class HelpListener extends ClickListener {
		@Override
		public void clicked (InputEvent event, float x, float y) {
			System.out.println("Help - clicked");
			// The menu is disposed before the help screen replaces it, as with the other
			// screen-changing listeners.
			dispose();
			Assets.playSound(Assets.clickSound);
			game.setScreen(new HelpScreen(game));
		}

	}

    private class NewGameListener extends ClickListener {
        @Override
        public void clicked (InputEvent event, float x, float y) {
            System.out.println("More Games - clicked");
            Assets.playSound(Assets.clickSound);
            gameController.showNewGame();
        }

    }

    /**
     * Leaves the screen in place and only forwards the request to the platform controller.
     */
    private class MoreGameListener extends ClickListener {
        @Override
        public void clicked (InputEvent event, float x, float y) {
            System.out.println("More Games - clicked");
            Assets.playSound(Assets.clickSound);
            gameController.showMoreGames();
        }
    }
    }
