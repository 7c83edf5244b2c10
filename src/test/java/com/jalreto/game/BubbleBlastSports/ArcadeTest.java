/*
 * Robolectric tests of arcade mode, driven through a Host that runs frames and taps buffer
 * coordinates. Setup opens progress through the level store, then picks a mode and character in
 * the menu to reach stage 5 in arcade with a fresh board. Tests trim the board to one bubble
 * through StageGame's static pool and touch it. They check touch refunds, the score and game-over
 * dialogs, and what the dialogs' buttons do.
 */
package com.jalreto.game.BubbleBlastSports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalreto.game.BubbleBlastSports.engine.Enums.enumBubbleState;
import com.jalreto.game.BubbleBlastSports.engine.Enums.enumGameMode;
import com.jalreto.game.BubbleBlastSports.engine.items.Bubble;
import com.jalreto.game.BubbleBlastSports.stages.StageGame;
import com.jalreto.game.BubbleBlastSports.utils.levels.LevelsManager2;
import com.jalreto.game.BubbleBlastSports.utils.sql.SQLLevelsManager;
import com.jalreto.game.engine.Game;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArcadeTest {

	private Host host;
	private final Context context = RuntimeEnvironment.getApplication();

	/** Unlocks arcade through puzzle progress, then starts an arcade game. */
	@Before
	public void startArcade() {
		host = new Host();
		LevelsManager2.getInstance(context).getScoresLevel(1, true);
		SQLLevelsManager.unlockLevel(context, 1, 20);
		host.restart();
		host.frames(60);
		MenuTest.chooseModeAndCharacter(host, 240);
		// Stage ids count from 1 in the order the application adds stages.
		assertEquals(5, Game.getCurrentStageId());
		assertEquals(enumGameMode.arcade, StageGame.gameMode);
		host.frames(15);
	}

	/** Keeps only the first bubble of the board, at this size; returns its cell. */
	private int leaveOneBubble(enumBubbleState state) {
		// total 1 leaves only array[0] in the pool's in-use range, so the other bubbles are no
		// longer updated or drawn.
		StageGame.bubbles.total = 1;
		Bubble b = StageGame.bubbles.array[0];
		b.state = state;
		// Cells count row by row on a 5-wide grid: row 2, column 3 is cell 13.
		return b.row * 5 + b.col;
	}

	@Test
	public void aClearedBoardGivesTwoTouchesBackAndNextLaysANewBoard() {
		assertEquals(10, StageGame.touchLeftCount);
		String board = StageGame.CurrentLevelArcade.getLastTableStr();
		int cell = leaveOneBubble(enumBubbleState.micro);
		for (int i = 0; i < 4; i++)
			PuzzleTest.touch(host, cell); // micro, mini, medium, big, pop
		host.frames(5);
		// Ten less four touches, plus the two given back for clearing, leaves 8.
		assertEquals(8, StageGame.touchLeftCount);
		assertTrue(StageGame.layoutArcadeScoreEx.isVisible());
		assertEquals("Score: 10", StageGame.layoutArcadeScoreEx.lblScore.getText());
		host.tap(158, 364); // Next level
		assertFalse(StageGame.layoutArcadeScoreEx.isVisible());
		assertEquals(1, StageGame.CurrentLevelArcadeIndex);
		assertNotEquals(board, StageGame.CurrentLevelArcade.getLastTableStr());
		// Each nonzero digit of the board string is one bubble.
		assertEquals(StageGame.CurrentLevelArcade.getLastTableStr().replace("0", "").length(), StageGame.bubbles.total);
		assertEquals(8, StageGame.touchLeftCount);
	}

	@Test
	public void touchesComeBackAtCombos3To11AndTheRefillStopsAt10() {
		StageGame.touchLeftCount = 0;
		StageGame.ItemTouched();
		for (int i = 0; i < 12; i++)
			StageGame.addScore(10);
		assertEquals(4, StageGame.touchLeftCount); // -1, then +1 at 3, 5, 7, 9 and 11
		// In puzzle mode a touch still costs one, but combos give none back: 4 - 1 = 3.
		StageGame.gameMode = enumGameMode.puzzle;
		StageGame.ItemTouched();
		for (int i = 0; i < 12; i++)
			StageGame.addScore(10);
		assertEquals(3, StageGame.touchLeftCount);
		StageGame.gameMode = enumGameMode.arcade;
		int cell = leaveOneBubble(enumBubbleState.big);
		StageGame.touchLeftCount = 10;
		PuzzleTest.touch(host, cell);
		host.frames(5);
		assertEquals(10, StageGame.touchLeftCount); // 9 + 2, cut back to 10
	}

	@Test
	public void runningOutOfTouchesEndsTheGameAndRetryStartsAFreshOne() {
		int cell = leaveOneBubble(enumBubbleState.micro);
		// One touch on a micro bubble only grows it, so the board stays uncleared and touches
		// reach 0, bringing up the game-over dialog.
		StageGame.touchLeftCount = 1;
		StageGame.ScoreTotal = 40;
		PuzzleTest.touch(host, cell);
		host.frames(20);
		assertTrue(StageGame.layoutArcadeGameOverEx.isVisible());
		assertEquals("Score: 40", StageGame.layoutArcadeGameOverEx.lblScore.getText());
		// Draining earlier events lets the next check see only the intent from the Rate tap.
		host.takeEvents();
		host.tap(86, 364); // Rate the game
		assertEquals("[intent android.intent.action.VIEW market://details?id=com.jalreto.game.BubbleBlastSports]",
				host.takeEvents().toString());
		host.tap(230, 364); // Retry
		assertFalse(StageGame.layoutArcadeGameOverEx.isVisible());
		assertEquals(0, StageGame.CurrentLevelArcadeIndex);
		assertEquals(10, StageGame.touchLeftCount);
		assertEquals(0, StageGame.ScoreTotal);
		assertTrue(StageGame.bubbles.total > 0);
	}
}
