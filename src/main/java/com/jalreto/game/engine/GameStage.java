package com.jalreto.game.engine;

public abstract class GameStage {

	private boolean enabled = false;
	boolean initialized = false;

	public abstract void onInitialize();

	public abstract void onAction();

	public abstract void onRender();

	/**
	 * Overrides must call super, or isEnabled() keeps its old value.
	 */
	public void onEnter() {
		enabled = true;
	}

	public void onLeave() {
		enabled = false;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * By default the Back key does nothing on this stage.
	 */
	public void onBackButton() {
	}

	public void onCall(int id) {
	}

	/**
	 * Runs onCall(id) on the main thread once the current frame is over.
	 */
	public void call(final int id) {
		Game.handler.post(new Runnable() {
			@Override
			public void run() {
				onCall(id);
			}
		});
	}

	/**
	 * Whether the stage is entered again when the activity resumes.
	 */
	public boolean enterOnResume() {
		return true;
	}

	public void onTerminate() {
	}
}
