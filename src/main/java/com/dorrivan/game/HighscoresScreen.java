/*
 * Shows the five stored high scores over a full-screen background and returns to the menu on any
 * touch, with a click sound. render draws before it checks input, so the frame that leaves still
 * shows the scores; show records 5 as the current screen in GameInfo.
 */
package com.dorrivan.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;

public class HighscoresScreen extends ScreenAdapter {
	final BucketBall game;

	OrthographicCamera guiCam;

	public HighscoresScreen(final BucketBall game) {
		this.game = game;

		guiCam = new OrthographicCamera(Assets.scrW, Assets.scrH);
		guiCam.position.set(Assets.scrW / 2.0f, Assets.scrH / 2.0f, 0);
	}

	public void update() {
		if (Gdx.input.justTouched()) {
			Assets.playSound(Assets.clickSound);
			BucketBall.getInstance().showMenu();
		}
	}

	@Override
	public void show() {
		super.show();
		GameInfo.gameScreen = 5;
	}

	public void draw() {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		game.batch.setProjectionMatrix(guiCam.combined);

		game.batch.begin();
		game.batch.draw(Assets.bgScores, 0, 0, Assets.scrW, Assets.scrH);
		for (int i = 0; i < 5; i++) {
			// Rows step down 80 units from y 560, so the fifth score sits at 560 - 4 * 80 = 240.
			Assets.fontScore.draw(game.batch, String.format("%d", Assets.highscores[i]), Assets.scrW / 2 - 30, 560 - i * 80);
		}
		game.batch.end();
	}

	@Override
	public void render(float delta) {
		draw();
		update();
	}
}
