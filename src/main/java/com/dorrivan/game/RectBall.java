package com.dorrivan.game;

import com.badlogic.gdx.math.Rectangle;

/** A falling item: its bounds, texture (ballIdx) and group (colorIdx) */
public class RectBall extends Rectangle {
	public int ballIdx;
	public int colorIdx;
	public long genTime;
	public float lifeTime;
	public float yFactorCnt;

	public boolean overlaps(float x, float y, float width, float height) {
		return this.x < x + width && this.x + this.width > x && this.y < y + height && this.y + this.height > y;
	}
}
