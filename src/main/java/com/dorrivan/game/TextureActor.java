/*
 * A scene2d actor that draws its texture stretched to its current bounds and carries an integer
 * index, 0 unless one is given.
 */
package com.dorrivan.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class TextureActor extends Actor {
	private Texture texture;
	private int index;

	public TextureActor(Texture texture) {
		this(texture, 0);
	}

	public TextureActor(Texture texture, int index) {
		this.texture = texture;
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	public Texture getTexture() {
		return texture;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Where and how large it draws comes only from its bounds; it does not use parentAlpha or
		// the actor's color.
		batch.draw(texture, getX(), getY(), getWidth(), getHeight());
	}
}
