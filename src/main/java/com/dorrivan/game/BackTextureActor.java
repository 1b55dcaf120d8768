/*
 * Draws one texture stretched from the origin over the screen size held in Assets.
 */
package com.dorrivan.game;

import com.badlogic.gdx.graphics.Texture;

/** Background covering the whole screen */
public class BackTextureActor extends TextureActor {

	public BackTextureActor(Texture texture) {
		super(texture);
		setBounds(0, 0, Assets.scrW, Assets.scrH);
	}
}
