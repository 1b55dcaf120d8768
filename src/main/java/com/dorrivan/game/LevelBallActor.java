/*
 * Draws a fixed badge near the top-left of the screen with a level's band texture and best score.
 * updateLevelInfo lets one actor show another level by recomputing the score text, its x offset
 * and the texture, while the position and size stay fixed.
 */
package com.dorrivan.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class LevelBallActor extends Actor {
	private LevelInfo info;
	private Texture levelTexture;
	private int tWidth, tHeight;
	private float textX, textY;
	private float X, Y;
	private String textStr;

	public LevelBallActor(LevelInfo info) {
		this.info = info;

		if (info.idx < 5) {
			levelTexture = Assets.level1Texture;
		} else if (info.idx < 10) {
			levelTexture = Assets.level2Texture;
		} else if (info.idx < 15) {
			levelTexture = Assets.level3Texture;
		} else if (info.idx < 20) {
			levelTexture = Assets.level4Texture;
		} else if (info.idx < 25) {
			levelTexture = Assets.level1Texture;
		} else if (info.idx < 30) {
			levelTexture = Assets.level2Texture;
		} else if (info.idx < 35) {
			levelTexture = Assets.level3Texture;
		} else {
			levelTexture = Assets.level4Texture;
		}

		tWidth = 32 * 2;
		tHeight = 33 * 2;
		X = 50 * 2;
		// The badge sits 3 units below the top edge, so its y depends only on the screen height.
		Y = Assets.scrH - tHeight - 3;

		setPosition(X, Y);
		setSize(tWidth, tHeight);

		textStr = String.format("%d", info.maxScore);

		if (info.maxScore < 100) {
			textX = X + tWidth / 2 - 10 * 2;
		} else {
			textX = X + tWidth / 2 - 14 * 2;
		}
		textY = Y + tHeight / 2 + 7 * 2;
	}

	/**
	 * textY and the actor position are not recomputed because they do not depend on the level.
	 */
	public void updateLevelInfo(LevelInfo info) {
		this.info = info;
		textStr = String.format("%d", info.maxScore);

		if (info.maxScore < 100) {
			textX = X + tWidth / 2 - 10 * 2;
		} else {
			textX = X + tWidth / 2 - 14 * 2;
		}


		// This must use the same five-index bands as the constructor, or the badge texture would
		// change after an update.
		if (info.idx < 5) {
			levelTexture = Assets.level1Texture;
		} else if (info.idx < 10) {
			levelTexture = Assets.level2Texture;
		} else if (info.idx < 15) {
			levelTexture = Assets.level3Texture;
		} else if (info.idx < 20) {
			levelTexture = Assets.level4Texture;
		} else if (info.idx < 25) {
			levelTexture = Assets.level1Texture;
		} else if (info.idx < 30) {
			levelTexture = Assets.level2Texture;
		} else if (info.idx < 35) {
			levelTexture = Assets.level3Texture;
		} else {
			levelTexture = Assets.level4Texture;
		}

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(levelTexture, getX(), getY(), getWidth(), getHeight());

		Assets.font.draw(batch, textStr, textX, textY);
	}
}
