package com.jalreto.game.engine;

public final class MathUtils {

	/**
	 * Eases from a to b as t goes from 0 to 1, passing b a little before settling on it.
	 */
	public static float lerpOvershoot(float a, float b, float t) {
		float s = 1.70158f;
		float u = t - 1;
		// Gives a at t 0 and b at t 1.
		return a + (b - a) * (u * u * ((s + 1) * u + s) + 1);
	}

	public static int Int(float value) {
		// Rounds down, not toward zero: -1.5 gives -2.
		return (int) Math.floor(value);
	}

	public static boolean randomb() {
		return Math.random() < 0.5;
	}

	/**
	 * A whole number from min to max, both included.
	 */
	public static int randomi(int min, int max) {
		// E.g. 1 to 6: the product is in [0, 6), cut to 0 to 5, plus 1.
		return min + (int) (Math.random() * (max - min + 1));
	}
}
