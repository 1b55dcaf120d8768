/*
 * Draws a 64x66 score badge near the top of the screen at x 200, with the score as text over it,
 * shifting the text left as the number gains digits so it stays roughly centred.
 */
package com.dorrivan.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ScoreBallActor extends Actor {
	private Texture levelTexture;
    private int tWidth,tHeight;
    private String textStr;
    private float textX;
    private float textY;
    private float X,Y;
    
	public ScoreBallActor() {
		levelTexture = Assets.scoreTexture;
        
		tWidth = 64;
		tHeight = 66;
		X = 200;
		Y = Assets.scrH-tHeight-3;
		this.setPosition(X, Y);
		this.setSize(tWidth, tHeight);
        textStr = String.format("%d", 0);
        textY = this.Y+tHeight/2+14;
        textX = this.X+tWidth/2-20;
	}
	
	/**
	 * Example: score 7 gives textX = 200 + 32 - 12 = 220; scores from 10 to 99 shift 18 units, 100
	 * and above 28, and negative values fall in the first branch.
	 */
	public void updateScore(int scores) {
		textStr = String.format("%d", scores);		
		if (scores < 10) {
			textX = this.X+tWidth/2-12;
		} else {
			if (scores < 100) {
				textX = this.X+tWidth/2-18;
			} else {
				textX = this.X+tWidth/2-28;
			}	
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(levelTexture, this.getX(), this.getY(), this.getWidth(), this.getHeight());
		Assets.font.draw(batch, textStr, textX, textY);
	}

}
