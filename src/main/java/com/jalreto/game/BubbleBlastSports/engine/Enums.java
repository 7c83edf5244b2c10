/*
 * Names the backgrounds, sport characters, game modes and bubble sizes. The order of
 * enumBubbleState matters, since growth takes the next ordinal.
 */
package com.jalreto.game.BubbleBlastSports.engine;

public final class Enums {

	public enum enumBackground {
		back001, back002, back003, back004, back005, back006
	}

	public enum enumCharacter {
		baseball, basket, football, golf, soccer, pool
	}

	public enum enumGameDifficulty {
	}

	public enum enumGameMode {
		puzzle, arcade
	}

	/**
	 * Bubble sizes, from the smallest.
	 */
	public enum enumBubbleState {
		micro, mini, medium, big
	}
}
