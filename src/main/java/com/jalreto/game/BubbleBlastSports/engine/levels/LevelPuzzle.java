package com.jalreto.game.BubbleBlastSports.engine.levels;

import android.content.Context;

import com.jalreto.game.BubbleBlastSports.engine.Enums.enumBackground;
import com.jalreto.game.BubbleBlastSports.engine.Enums.enumBubbleState;
import com.jalreto.game.BubbleBlastSports.engine.Enums.enumCharacter;
import com.jalreto.game.BubbleBlastSports.engine.items.Bubble;
import com.jalreto.game.BubbleBlastSports.stages.StageGame;
import com.jalreto.game.engine.Game;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The levels of one puzzle pack, read from the assets file levels/PACK.txt: a line a level,
 * "CELLS;TOUCHES;SOLUTION", with the 30 cells of the board (row by row, 0 empty, 1 micro to 4
 * big), the touch budget and one solution (the touched cells, comma separated).
 */
public final class LevelPuzzle {

	/**
	 * This is static and replaced by each new LevelPuzzle, so setupApp reads the pack built last.
	 */
	public static LevelInfo[] lvlNfo;

	private final enumBackground background;
	private enumCharacter character;

	public LevelPuzzle(enumBackground background, int pack, enumCharacter character) {
		this.background = background;
		this.character = character;
		String[] lines = readPack(Game.getContext(), pack);
		lvlNfo = new LevelInfo[lines.length];
		for (int i = 0; i < lines.length; i++) {
			String[] fields = lines[i].split(";");
			lvlNfo[i] = new LevelInfo();
			// The cell count follows the line's first field. Nothing checks it for 30.
			lvlNfo[i].items = new int[fields[0].length()];
			for (int c = 0; c < lvlNfo[i].items.length; c++)
				lvlNfo[i].items[c] = fields[0].charAt(c) - '0';
			// A line with fewer than two fields, or a budget that is not a number, throws here.
			lvlNfo[i].toucheMax = Integer.parseInt(fields[1]);
		}
	}

	/**
	 * The pack's level lines, none when the pack has no file.
	 */
	public static String[] readPack(Context context, int pack) {
		ArrayList<String> lines = new ArrayList<String>();
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(
					context.getAssets().open("levels/" + pack + ".txt"), "UTF-8"));
			try {
				for (String line = in.readLine(); line != null; line = in.readLine())
					lines.add(line);
			} finally {
				// The reader is closed even when reading fails.
				in.close();
			}
		} catch (IOException e) {
			// Lines read before a failure are dropped, so a file that breaks midway gives no
			// levels at all.
			lines.clear();
		}
		return lines.toArray(new String[0]);
	}

	/**
	 * Lays the current level (StageGame.CurrentLevelPuzzleIndex) on the board with its budget.
	 */
	public void setupApp() {
		// The index counts from 0 into lvlNfo.
		LevelInfo info = lvlNfo[StageGame.CurrentLevelPuzzleIndex];
		StageGame.selectedBackground = background;
		StageGame.setBackground();
		setupBoard(info.items, character);
		StageGame.touchLeftCount = info.toucheMax;
		StageGame.touchPossibleCount = info.toucheMax;
	}

	public void nextLevel(int index, enumCharacter character) {
		this.character = character;
	}

	/**
	 * Replaces whatever is on the board by bubbles of these sizes.
	 */
	static void setupBoard(int[] items, enumCharacter character) {
		// Both pools are emptied, so minis still flying cannot reach the new board.
		StageGame.bubbles.clear();
		StageGame.bubblesMini.clear();
		for (int i = 0; i < items.length; i++) {
			// Cell i goes to column i % 5 and row i / 5. Digits 1 to 4 become micro to big, and 0
			// leaves the cell empty.
			if (items[i] > 0)
				StageGame.bubbles.allocate().set(i % Bubble.COLUMNS, i / Bubble.COLUMNS,
						enumBubbleState.values()[items[i] - 1], character);
		}
		StageGame.bubblesReady = false;
	}
}
