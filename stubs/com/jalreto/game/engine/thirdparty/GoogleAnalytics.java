package com.jalreto.game.engine.thirdparty;

import android.util.Log;

import com.jalreto.game.engine.Game;

/**
 * Stand-in for the analytics service: an event is written to the log, never sent.
 */
public final class GoogleAnalytics {

	public static void trackAndDispatch(String event) {
		if (Game.getParameters().ANALYTICS_ENABLED)
			Log.i("GoogleAnalytics", Game.getParameters().ANALYTICS_CHANNEL + " " + event);
	}
}
