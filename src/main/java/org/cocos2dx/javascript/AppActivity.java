/*
 * onCreate stores the instance and starts the Umeng SDK before the first onResume, and every later
 * onResume and onPause is passed on after the framework call, so the SDK sees paired session
 * calls.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.analytics.game.UMGameAgent;

/**
 * The game's start. On a phone the Cocos2d-x engine runs inside it; the engine is not part of
 * this repository, so this is a plain Activity that keeps the running instance for the bridges
 * (UmengStat, HttpUtil) and drives the Umeng game analytics session.
 */
public class AppActivity extends Activity {

	private static AppActivity instance;

	/**
	 * Null until the first onCreate, then the most recently created activity, since nothing clears
	 * it.
	 */
	public static AppActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		UMGameAgent.init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UMGameAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		UMGameAgent.onPause(this);
	}
}
