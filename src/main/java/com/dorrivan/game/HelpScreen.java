/*
 * Shows one full-screen help image and goes back to the menu on the first touch. Each frame,
 * render draws and then polls input. show records this screen in GameInfo, and hide disposes the
 * texture that the constructor loads.
 */
package com.dorrivan.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

public class HelpScreen extends ScreenAdapter {
	final BucketBall game;

	OrthographicCamera guiCam;
	Vector3 touchPoint;
	Texture helpImage;
	TextureRegion helpRegion;

	public HelpScreen(final BucketBall game) {
		this.game = game;

		// The camera spans scrW by scrH and is centred on half of each, so world coordinates run
		// from 0 to scrW and 0 to scrH with the origin at the bottom left.
		guiCam = new OrthographicCamera(Assets.scrW, Assets.scrH);
		guiCam.position.set(Assets.scrW / 2.0f, Assets.scrH / 2.0f, 0);
		touchPoint = new Vector3();
		helpImage = Assets.loadTexture("bucket/helpAccelFruit.jpg");
		helpRegion = new TextureRegion(helpImage, 0, 0, 480, 760);
	}

	public void update() {
		// A touch anywhere on the screen leads back to the menu.
		if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

			Assets.playSound(Assets.clickSound);
			BucketBall.getInstance().showMenu();
		}
	}

	@Override
	public void show() {
		super.show();
		GameInfo.gameScreen = GameInfo.GAME_SCREEN_HELP;
	}

	public void draw() {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		game.batch.setProjectionMatrix(guiCam.combined);

		// The image is drawn opaque, so blending is off only for this draw and is turned back on
		// after end for later drawing with the shared batch.
		game.batch.disableBlending();
		game.batch.begin();
		game.batch.draw(helpRegion, 0, 0, 480, 760);
		game.batch.end();
		game.batch.enableBlending();
	}

	@Override
	public void render(float delta) {
		draw();
		update();
	}

	@Override
	public void hide() {
		// The texture was loaded in the constructor, so it is released here when the screen is
		// left.
		helpImage.dispose();
	}

}
