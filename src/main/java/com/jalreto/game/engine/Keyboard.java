package com.jalreto.game.engine;

/**
 * Keys seen during the current action frame; key 0 is the Back key.
 */
public final class Keyboard {

	/**
	 * Only key 0 exists; any other key throws ArrayIndexOutOfBoundsException.
	 */
	private static final boolean[] down = new boolean[1];

	public static boolean isDown(int key) {
		return down[key];
	}

	static void setDown(int key, boolean value) {
		down[key] = value;
	}
}
