// Stand-in for the cocos2d-x engine's activity: no engine or GL renderer here. It holds the
// game's screen (a frame with the GL view) and runs GL-thread work through Cocos2dxGLSurfaceView.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public abstract class Cocos2dxActivity extends Activity {
	private static Context sContext = null;
	protected FrameLayout mFrameLayout = null;

	public static Context getContext() {
		return sContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
		mFrameLayout = new FrameLayout(this);
		mFrameLayout.addView(new Cocos2dxGLSurfaceView(this));
		setContentView(mFrameLayout);
	}

	/**
	 * Main thread here; cocos2d-x runs it on GL.
	 */
	public void runOnGLThread(Runnable runnable) {
		Cocos2dxGLSurfaceView.getInstance().queueEvent(runnable);
	}
}
