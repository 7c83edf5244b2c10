package com.jalreto.game.engine;

import android.app.Application;

/**
 * The game's Application: the engine asks it for its parameters, stages and ads when the
 * launcher activity starts.
 */
public abstract class GameApplication extends Application {

	public abstract AppParameters onCreateParameters();

	public abstract void onEngineInitialize();

	public abstract AdLayout onCreateAdBanner();

	public abstract AdLayout onCreateAdSquare();

	/**
	 * Stage ids follow the order of these calls, from 1.
	 */
	public void addStage(GameStage stage) {
		Game.stages.add(stage);
	}

	public void setFirstStage(int id) {
		// Ids count from 1 as in addStage, so the first stage added is 1, not 0.
		Game.firstStage = id;
	}
}
