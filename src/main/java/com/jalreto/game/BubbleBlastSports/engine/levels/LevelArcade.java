package com.jalreto.game.BubbleBlastSports.engine.levels;

import com.jalreto.game.BubbleBlastSports.engine.Enums.enumCharacter;
import com.jalreto.game.BubbleBlastSports.engine.items.Bubble;
import com.jalreto.game.BubbleBlastSports.stages.StageGame;

/**
 * Random boards for arcade mode, on a random background.
 */
public final class LevelArcade {

	/**
	 * One size digit per cell, at index row * COLUMNS + col.
	 */
	private final int[] items = new int[Bubble.COLUMNS * Bubble.ROWS];
	private enumCharacter character;

	/**
	 * Builds the next board: about two cells in three hold a bubble, big and medium ones most often.
	 */
	public void nextLevel(enumCharacter character) {
		this.character = character;
		int count = 0;
		// An all-empty board is redrawn, so every board has at least one bubble.
		while (count == 0) {
			for (int i = 0; i < items.length; i++) {
				double r = Math.random();
				// The chances are 35% empty, 10% micro, 15% mini, 20% medium and 20% big.
				items[i] = r < 0.35 ? 0 : r < 0.45 ? 1 : r < 0.6 ? 2 : r < 0.8 ? 3 : 4;
				if (items[i] > 0)
					count++;
			}
		}
	}

	public void setupApp() {
		StageGame.selectedBackground = StageGame.randBackground();
		StageGame.setBackground();
		LevelPuzzle.setupBoard(items, character);
	}

	/**
	 * The board as the cells of a puzzle line: 30 digits, 0 empty to 4 big.
	 */
	public String getLastTableStr() {
		StringBuilder s = new StringBuilder();
		for (int item : items)
			s.append(item);
		return s.toString();
	}
}
