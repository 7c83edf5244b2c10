package com.jalreto.game.engine;

/**
 * Stand-in for the ad layer's ad networks; none is reached.
 */
public enum AdProvider {
	ADMOBMEDIATION
}
