package com.dorrivan.game;

import com.badlogic.gdx.graphics.Texture;

/** Texture of a falling item with the index of its group (0 vegetables, 1 fruit, 2 berries) */
public class TextureItem extends Texture {
	private int index;

	public TextureItem(String file, int index) {
		super(file);
		this.index = index;
	}

	public int getIndex() {
		return index;
	}
}
