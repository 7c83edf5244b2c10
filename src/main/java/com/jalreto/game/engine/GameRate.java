package com.jalreto.game.engine;

/**
 * Frame rates of the game loop, in frames per second.
 */
public enum GameRate {
	/**
	 * 30 fps is about 33 ms a frame, 60 fps about 17 ms.
	 */
	normal(30), faster(60);

	public final int fps;

	GameRate(int fps) {
		this.fps = fps;
	}
}
