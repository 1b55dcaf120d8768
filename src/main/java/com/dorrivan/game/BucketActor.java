/*
 * A TextureActor that keeps the given bucket index, returned by getIndex.
 */
package com.dorrivan.game;

import com.badlogic.gdx.graphics.Texture;

public class BucketActor extends TextureActor {

	public BucketActor(Texture texture, int bucketIdx) {
		super(texture, bucketIdx);
	}
}
