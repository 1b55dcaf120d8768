/*
 * Holds a fixed position and a time that grows by each update call's delta.
 */
package com.dorrivan.game;

import com.badlogic.gdx.math.Vector2;

public class Star {
	public final Vector2 position;
	public float stateTime;

	public Star(float x, float y) {
		position = new Vector2(x, y);
		stateTime = 0;
	}

	public void update(float deltaTime) {
		stateTime += deltaTime;
	}
}
