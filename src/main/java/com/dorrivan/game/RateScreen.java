/*
 * Shows a rate prompt with three buttons over a background image, reached from the menu's
 * game-start counter. Rate now and No thanks both store already_rated as 1, which stops the menu
 * from showing this screen again; Rate now then hands off to the controller's rateApp, while No
 * thanks goes straight to the game. Remind later goes to the game without touching the
 * preferences, so the menu's counter, already reset to 0 when this screen opened, brings the
 * prompt back after six more starts. Input goes to the button stage once show runs, and dispose
 * releases both stages.
 */
package com.dorrivan.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class RateScreen extends ApplicationAdapter implements Screen {
    final BucketBall game;
    OrthographicCamera camera;
    SpriteBatch batch;
    Vector3 touchPos;

    private GameController gameController;
    private AdsController adsController;
    private TextureActor btnRate;
    private TextureActor btnRemindLater;
    private TextureActor btnNoThanks;
    private Stage bgStage;
    private BackTextureActor bkTexture;
    private Stage stage;

    public RateScreen(final BucketBall game, final GameController gameController, final AdsController adsController, SpriteBatch batch) {
        this.game = game;
        this.camera = new OrthographicCamera();
        camera.setToOrtho(false, Assets.scrW, Assets.scrH);
        this.batch = batch;
        touchPos = new Vector3();
        this.gameController = gameController;
        this.adsController = adsController;

        //RATE BUTTONS
        Texture btnRateTexture = Assets.btnRate;
        btnRate = new TextureActor(btnRateTexture);
        btnRate.setSize(btnRateTexture.getWidth(), btnRateTexture.getHeight());
        // The three buttons share y 75: one 10 units from the left edge, one centred, one ending
        // 10 units from the right edge.
        btnRate.setPosition(10,75);
        btnRate.addListener(new RateNowListener(gameController));

        Texture btnRemindTexture = Assets.btnRemindLater;
        btnRemindLater = new TextureActor(btnRemindTexture);
        btnRemindLater.setSize(btnRemindTexture.getWidth(), btnRemindTexture.getHeight());
        btnRemindLater.setPosition(Assets.scrW/2f - btnRemindTexture.getWidth()/2,75);
        btnRemindLater.addListener(new RemindLaterListener(gameController));

        // The refusal button reuses the menu's exit texture.
        Texture btnNoThanksTexture = Assets.menuExit;
        btnNoThanks = new TextureActor(btnNoThanksTexture);
        btnNoThanks.setSize(btnNoThanksTexture.getWidth(), btnNoThanksTexture.getHeight());
        btnNoThanks.setPosition(Assets.scrW-10-btnNoThanksTexture.getWidth(),75);
        btnNoThanks.addListener(new NoThanksListener(gameController));

        // Both stages draw through the batch passed in, so they are drawn in sequence in render,
        // background first.
        bgStage = new Stage(new StretchViewport(Assets.scrW, Assets.scrH), batch);
        //background texture
        bkTexture=new BackTextureActor(Assets.bgRateTexture);
        bgStage.addActor(bkTexture);

        stage = new Stage(new StretchViewport(Assets.scrW, Assets.scrH), batch);

        stage.addActor(btnRate);
        stage.addActor(btnRemindLater);
        stage.addActor(btnNoThanks);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        //render background
        bgStage.act(delta);
        bgStage.draw();
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        // Without this the previous screen's stage would keep receiving touches and none of the
        // buttons would respond.
        Gdx.input.setInputProcessor(stage);
        GameInfo.gameScreen = GameInfo.GAME_SCREEN_RATE;
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        stage.dispose();
        bgStage.dispose();
    }

    private class RateNowListener extends ClickListener {

        private GameController gameController;

        RateNowListener (GameController gameController) {
            this.gameController = gameController;
        }

        @Override
        public void clicked (InputEvent event, float x, float y) {
            System.out.println("Rate now - clicked");
            // The flag is flushed before rateApp so it is stored even if the app is left for the
            // rating page.
            Assets.prefs.putInteger("already_rated", 1);
            Assets.prefs.flush();
            gameController.rateApp();
        }
    }

    class RemindLaterListener extends ClickListener {

        private GameController gameController;

        RemindLaterListener (GameController gameController) {
            this.gameController = gameController;
        }

        @Override
        public void clicked (InputEvent event, float x, float y) {
            System.out.println("Rate - RemindLaterListener - clicked");
            // Nothing is saved, so the menu keeps counting starts and shows the prompt again when
            // its counter next wraps to 0.
            BucketBall.getInstance().showGame();
        }
    }

    class NoThanksListener extends ClickListener {

        private GameController gameController;

        NoThanksListener (GameController gameController) {
            this.gameController = gameController;
        }

        @Override
        public void clicked (InputEvent event, float x, float y) {
            System.out.println("Rate - NoThanksListener - clicked");
            // Refusing is stored the same way as rating, so the menu skips the counter from now
            // on.
            Assets.prefs.putInteger("already_rated", 1);
            Assets.prefs.flush();
            BucketBall.getInstance().showGame();
        }
    }
}
