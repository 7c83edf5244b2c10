package com.jalreto.game.engine;

/**
 * Stand-in for the ad layer's ad formats.
 */
public enum AdType {
	BANNER, SMARTBANNER, SQUARE
}
