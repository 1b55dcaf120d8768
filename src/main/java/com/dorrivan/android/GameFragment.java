package com.dorrivan.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.dorrivan.game.BucketBall;

public class GameFragment extends AndroidFragmentApplication {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return initializeForView(BucketBall.getInstance());
	}

	@Override
	public void onPause() {
		try {
			super.onPause();
		} catch (NoSuchMethodError e) {
			// support-v4 r7 has no getParentFragment(), which the backend asks for once the game is paused: end the pause
			// as the backend does; onLowMemory() is Fragment's own no-op callback, which tells r7 the call reached Fragment
			graphics.onPauseGLSurfaceView();
			onLowMemory();
		}
	}
}
