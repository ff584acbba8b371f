package com.valberia.render;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * Stand-in for the game's native activity and its renderer, which are not part of this project. A
 * plain render thread runs what is queued on it, in order.
 */
public class GameActivity extends Activity {
	public static GameActivity instance = null;

	private HandlerThread renderThread = null;
	private Handler renderHandler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		renderThread = new HandlerThread("render");
		renderThread.start();
		// The handler is bound to the render thread's looper, so posted tasks run there one at a
		// time, in order.
		renderHandler = new Handler(renderThread.getLooper());
	}

	public void runOnRenderThread(Runnable task) {
		renderHandler.post(task);
	}

	@Override
	protected void onDestroy() {
		// Tasks still queued when the thread quits are dropped.
		renderThread.quit();
		super.onDestroy();
	}
}
