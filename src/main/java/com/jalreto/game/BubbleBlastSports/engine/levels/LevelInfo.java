/*
 * Plain holder for a level's toucheMax count and items array, which start as 0 and null.
 */
package com.jalreto.game.BubbleBlastSports.engine.levels;

public final class LevelInfo {

	public int toucheMax;
	public int items[];

	public LevelInfo() {
		toucheMax = 0;
		items = null;
	}
}
