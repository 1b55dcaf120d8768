package com.dorrivan.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Speaker button showing whether the sound is on */
public class SoundButtonActor extends Actor {

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Reads Assets.soundEnabled on every draw, so a toggle needs no call on this actor.
		batch.draw(Assets.soundEnabled == GameInfo.SOUND_ON ? Assets.btnVolumeOn : Assets.btnVolumeOff, getX(), getY(), getWidth(), getHeight());
	}
}
