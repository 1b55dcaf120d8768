/*
 * Builds a level-select button from a LevelInfo. The index picks a texture set in bands of five
 * and a grid cell from Assets.numLevelsX and numLevelsY. The button draws its best score and, if
 * passed, a pass marker. The text and marker positions are cached next to the actor position, so
 * updateY must move all three together.
 */
package com.dorrivan.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class LevelActor extends Actor {
	private LevelInfo info;
	private boolean available;
	private Texture levelActive;
	private Texture levelTexture;
	private Texture levelTextDis;
	private Texture tPass;
	private String textStr;
	private float textX;
	private float textY;
	private float passX;
	private float passY;

	public LevelActor(LevelInfo info, boolean available) {
		this.info = info;
		this.available = available;

		// Indices 0 to 19 use the four texture sets with the first active variant. Indices 20 to
		// 39 reuse them with the second variant, and any index from 35 up falls into the last
		// branch.
		if (info.idx < 5) {
			levelActive = Assets.level1TextureAct1;
			levelTexture = Assets.level1Texture;
			levelTextDis = Assets.level1TextureDis;
		} else if (info.idx < 10) {
			levelActive = Assets.level2TextureAct1;
			levelTexture = Assets.level2Texture;
			levelTextDis = Assets.level2TextureDis;
		} else if (info.idx < 15) {
			levelActive = Assets.level3TextureAct1;
			levelTexture = Assets.level3Texture;
			levelTextDis = Assets.level3TextureDis;
		} else if (info.idx < 20) {
			levelActive = Assets.level4TextureAct1;
			levelTexture = Assets.level4Texture;
			levelTextDis = Assets.level4TextureDis;
		} else if (info.idx < 25) {
			levelActive = Assets.level1TextureAct2;
			levelTexture = Assets.level1Texture;
			levelTextDis = Assets.level1TextureDis;
		} else if (info.idx < 30) {
			levelActive = Assets.level2TextureAct2;
			levelTexture = Assets.level2Texture;
			levelTextDis = Assets.level2TextureDis;
		} else if (info.idx < 35) {
			levelActive = Assets.level3TextureAct2;
			levelTexture = Assets.level3Texture;
			levelTextDis = Assets.level3TextureDis;
		} else {
			levelActive = Assets.level4TextureAct2;
			levelTexture = Assets.level4Texture;
			levelTextDis = Assets.level4TextureDis;
		}

		tPass = Assets.levelTexturePass;

		int xIdx = (info.idx % Assets.numLevelsX);
		int levelR = Assets.numLevelsX;
		float X;

		// The factor 2*xIdx+1 counts half-cells to the column centre. With a 480-wide screen and 4
		// columns, idx 6 gives xIdx 2, a half-cell of 60, and a centre of 300, from which half the
		// texture width is subtracted.
		int xFactor = 2 * xIdx + 1;
		X = (Assets.scrW / levelR) / 2.0f * xFactor - levelTexture.getWidth() / 2;

		// Rows are counted downward from the top, so row 0 gets yIdx equal to numLevelsY. The
		// factor 2*yIdx-1 is that cell's centre in half-cells. With 5 rows and 4 columns, idx 6 is
		// row 1, yIdx 4, factor 7.
		int yIdx = (Assets.numLevelsY - (info.idx / Assets.numLevelsX));
		int levelC = Assets.numLevelsY;
		float Y;

		int yFactor = 2 * yIdx - 1;
		Y = (Assets.scrH / levelC) / 2.0f * yFactor - levelTexture.getHeight() / 2;

		setPosition(X, Y);
		// The size is 90% of the texture, but the offsets above use the full texture size.
		setSize(levelTexture.getWidth() * 0.9f, levelTexture.getHeight() * 0.90f);

		textStr = String.format("%d", info.maxScore);

		// Three-digit scores shift further left so the number stays roughly centred.
		if (info.maxScore < 100) {
			textX = X + levelTexture.getWidth() / 2 - 12 * 2;
		} else {
			textX = X + levelTexture.getWidth() / 2 - 15 * 2;
		}
		textY = Y + levelTexture.getHeight() / 2 - 2 * 2;

		passX = getX() + levelTexture.getWidth() / 2 - tPass.getWidth() / 2 + 5;
		passY = getY() + levelTexture.getHeight() / 4 + tPass.getHeight() / 2
          + 6 - 5;
	}

	/**
	 * Used for vertical shifting. Moving the actor with setPosition alone would leave the score
	 * text and pass marker behind.
	 */
	public void updateY(float yVal) {
		textY += yVal;
		setPosition(getX(), getY() + yVal);
		passY += yVal;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (available) {
			batch.draw(levelActive, getX(), getY(), getWidth(), getHeight());
		} else {
			batch.draw(levelTexture, getX(), getY(), getWidth(), getHeight());
		}
		Assets.font.draw(batch, textStr, textX, textY);

		// The disabled overlay is drawn after the score, so it also covers the text. The pass
		// marker goes on top of everything.
		if (!available) {
			batch.draw(levelTextDis, getX(), getY(), getWidth(), getHeight());
		}
		if (info.passed)
			batch.draw(tPass, passX, passY, tPass.getWidth(), tPass.getHeight());
	}
}
