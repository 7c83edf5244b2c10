/*
 * Plays puzzle levels from the shipped pack data and checks the board, score, touches, end panels
 * and saved progress held in StageGame's static fields. Each level is unlocked in SQLite, then
 * opened through the menus. A level line splits on ';' into the board string (one digit a cell, 0
 * for empty), the touch budget and the solution's cell list. Taps go through Host at cell centres,
 * and each touch waits for the flying minis to end. The last test instead steps the game groups
 * directly for every level of every pack.
 */
package com.jalreto.game.BubbleBlastSports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalreto.game.BubbleBlastSports.engine.Enums.enumBackground;
import com.jalreto.game.BubbleBlastSports.engine.Enums.enumBubbleState;
import com.jalreto.game.BubbleBlastSports.engine.Enums.enumCharacter;
import com.jalreto.game.BubbleBlastSports.engine.items.Bubble;
import com.jalreto.game.BubbleBlastSports.engine.levels.LevelInfo;
import com.jalreto.game.BubbleBlastSports.engine.levels.LevelPuzzle;
import com.jalreto.game.BubbleBlastSports.stages.StageGame;
import com.jalreto.game.BubbleBlastSports.utils.levels.LevelsManager2;
import com.jalreto.game.BubbleBlastSports.utils.sql.SQLLevelPacks;
import com.jalreto.game.BubbleBlastSports.utils.sql.SQLLevelsManager;
import com.jalreto.game.engine.Game;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {

	private Host host;
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void startGame() {
		host = Host.atHome();
	}

	/** Taps a board cell and waits until the mini bubbles are gone. */
	static void touch(Host host, int cell) {
		// The board is 5 cells wide, in 64-pixel squares below a 48-pixel band, and the tap hits
		// the cell's centre: cell 11, column 1 of row 2, is tapped at (96, 208). The wait gives up
		// after 1000 frames.
		host.tap((cell % 5) * 64 + 32, 48 + (cell / 5) * 64 + 32);
		for (int i = 0; i < 1000 && StageGame.bubblesMini.total > 0; i++)
			host.frames(1);
		host.frames(2);
	}

	/** Waits for the board to appear, then plays the cells of a solution. */
	static void play(Host host, String solution) {
		host.frames(15);
		for (String cell : solution.split(","))
			touch(host, Integer.parseInt(cell));
	}

	private void openLevel(int levelIdx) {
		openLevel(host, context, levelIdx);
	}

	/** Unlocks pack 1 up to this level in SQLite, then opens it from the level list. */
	static void openLevel(Host host, Context context, int levelIdx) {
		// After the unlock, the level list opens with the latest open level in slot 1. So the
		// second tap at y 187 opens levelIdx, as the asserts below confirm.
		LevelsManager2.getInstance(context).getScoresLevel(1, true);
		SQLLevelsManager.unlockLevel(context, 1, levelIdx);
		LevelsManager2.getInstance(context).getScoresLevel(1, true);
		MenuTest.chooseModeAndCharacter(host, 80);
		host.tap(160, 187); // pack 1
		host.frames(20);
		host.tap(160, 187); // the latest open level
		assertEquals(5, Game.getCurrentStageId());
		assertEquals(levelIdx, StageGame.CurrentLevelPuzzleIndex);
	}

	private String[] level(int pack, int levelIdx) {
		return LevelPuzzle.readPack(context, pack)[levelIdx].split(";");
	}

	@Test
	public void firstLevelIsPlayedFromItsDataToTheGoodJobPanel() {
		openLevel(0);
		String[] data = level(1, 0);
		host.frames(15);
		assertTrue(StageGame.layoutTutorialEx.isVisible());
		assertEquals(0xFFFFFFFF, Game.getBuffer().getPixel(100, 85)); // the tutorial bubble
		// One bubble for each non-zero digit of the board string.
		assertEquals(data[0].replace("0", "").length(), StageGame.bubbles.total);
		assertEquals(Integer.parseInt(data[1]), StageGame.touchLeftCount);

		play(host, data[2]);
		// one touch pops all seven big bubbles through the chain: 10 a pop plus the combo bonus
		assertEquals(0, StageGame.bubbles.total);
		assertEquals(7, StageGame.ComboCount);
		assertEquals(91, StageGame.ScoreLevel);
		host.frames(20);
		assertTrue(StageGame.layoutPuzzleGoodJobEx.isVisible());
		assertEquals("Level 1-1", StageGame.layoutPuzzleGoodJobEx.lblLevel.getText());
		assertEquals("Score: 91", StageGame.layoutPuzzleGoodJobEx.lblScore.getText());
		assertEquals("Touches: 1/1", StageGame.layoutPuzzleGoodJobEx.lblTouches.getText());
		// 91 is saved as level 1's best, and level index 1 is now open.
		assertEquals(91, LevelsManager2.getInstance(context).getScoresLevel(1, true).get(0).Score);
		assertTrue(LevelsManager2.getInstance(context).getScoresLevel(1, false).get(1).Unlocked);

		// On this panel Next is at the right and Retry at the left (86, 364).
		host.tap(230, 364); // Next level
		String[] next = level(1, 1);
		assertEquals(1, StageGame.CurrentLevelPuzzleIndex);
		assertEquals(next[0].replace("0", "").length(), StageGame.bubbles.total);
		assertEquals(Integer.parseInt(next[1]), StageGame.touchLeftCount);
	}

	@Test
	public void retryOnTheGoodJobPanelReplaysTheLevel() {
		openLevel(0);
		play(host, level(1, 0)[2]);
		host.frames(20);
		host.tap(86, 364); // Retry
		assertEquals(0, StageGame.CurrentLevelPuzzleIndex);
		assertEquals(7, StageGame.bubbles.total);
		assertEquals(0, StageGame.ScoreTotal);
	}

	@Test
	public void minisFlyPastEmptyCellsGrowTheFirstBubbleAndChainPops() {
		openLevel(0);
		LevelInfo board = new LevelInfo();
		// big at 0 and 10, mini at 2, micro at 15; cells 1 and 5 empty
		board.items = new int[30];
		board.items[0] = 4;
		board.items[2] = 2;
		board.items[10] = 4;
		board.items[15] = 1;
		board.toucheMax = 2;
		LevelPuzzle.lvlNfo[0] = board;
		StageGame.CurrentLevelPuzzle.setupApp();
		StageGame.layoutTutorialEx.hide();
		host.frames(15);
		touch(host, 0);
		// Popping cell 0 sends minis right over empty cell 1, growing the mini at 2 into a medium.
		// Minis also go down over empty cell 5 and pop the big one at 10, whose minis grow the
		// micro at 15 into a mini. Two bubbles are left.
		assertEquals(2, StageGame.bubbles.total);
		assertEquals(enumBubbleState.medium, Bubble.at(2, 0).state);
		assertEquals(enumBubbleState.mini, Bubble.at(0, 3).state);
		assertEquals(21, StageGame.ScoreLevel);
		// toucheMax 2 less the one touch leaves 1.
		assertEquals(1, StageGame.touchLeftCount);
	}

	@Test
	public void usingUpTheTouchesShowsTheGameOverPanelAndRetryLaysTheLevelAgain() {
		openLevel(1);
		String[] data = level(1, 1);
		// The first cell that holds a mini. Touching it for the whole budget uses up every touch
		// without a win.
		int mini = data[0].indexOf('2');
		host.frames(15);
		for (int i = 0; i < Integer.parseInt(data[1]); i++)
			touch(host, mini); // grows a mini bubble, pops nothing
		host.frames(20);
		assertTrue(StageGame.layoutPuzzleGameOverEx.isVisible());
		assertEquals("Possible in " + data[1] + " touches", StageGame.layoutPuzzleGameOverEx.lblPossibleIn.getText());
		// On this panel Retry is at the right, where Next sits on the Good Job panel.
		host.tap(230, 364); // Retry
		assertFalse(StageGame.isGameOver);
		assertEquals(1, StageGame.CurrentLevelPuzzleIndex);
		assertEquals(Integer.parseInt(data[1]), StageGame.touchLeftCount);
		host.frames(15);
		// The board is laid again, so the grown mini is back to its starting state.
		assertEquals(enumBubbleState.mini, Bubble.at(mini % 5, mini / 5).state);
		play(host, data[2]);
		host.frames(20);
		assertTrue(StageGame.layoutPuzzleGoodJobEx.isVisible());
	}

	@Test
	public void theLastLevelFinishesThePackAndUnlocksTheNext() {
		// Index 99 is the 100th and last level of pack 1.
		openLevel(99);
		play(host, level(1, 99)[2]);
		host.frames(5);
		assertTrue(StageGame.layoutCongratulationsEx.isVisible());
		assertEquals("Pack 2 is now unlocked!", StageGame.layoutCongratulationsEx.lblLine010.getText());
		SQLLevelPacks packs = LevelsManager2.getInstance(context).getAllLevelsPacks();
		assertTrue(packs.get(0).finished);
		assertTrue(packs.get(1).Unlocked);
		host.takeEvents();
		host.tap(86, 388); // Rate
		assertEquals("[intent android.intent.action.VIEW market://details?id=com.jalreto.game.BubbleBlastSports]",
				host.takeEvents().toString());
		host.tap(230, 388); // Continue
		assertEquals(3, Game.getCurrentStageId());
		host.frames(20);
		// the list opens on pack 2, the latest open one, under the finished pack 1
		assertEquals(MenuTest.DONE, MenuTest.rowIcon(0));
		assertEquals(MenuTest.OPEN, MenuTest.rowIcon(1));
	}

	@Test
	public void clearingLevel20UnlocksArcadeForGood() {
		openLevel(19);
		assertFalse(modPreferences.prefArcadeUnlocked);
		play(host, level(1, 19)[2]);
		host.frames(5);
		assertTrue(modPreferences.prefArcadeUnlocked);
		// The unlock is also written to shared preferences, so it lasts past a restart.
		assertTrue(context.getSharedPreferences("BubbleBlastSports", Context.MODE_PRIVATE)
				.getBoolean("arcadeUnlocked", false));
	}

	@Test
	public void pauseFreezesTheBoardUntilNoAndYesGoesHome() {
		openLevel(0);
		host.frames(15);
		host.tap(298, 22); // pause
		assertTrue(StageGame.paused);
		host.frames(20);
		assertEquals(0xFF2B3F8F, Game.getBuffer().getPixel(160, 200));
		// A board touch while paused changes nothing: all seven bubbles and the one touch remain.
		touch(host, 11);
		assertEquals(7, StageGame.bubbles.total);
		assertEquals(1, StageGame.touchLeftCount);
		host.tap(230, 386); // No
		assertFalse(StageGame.paused);
		host.back();
		host.frames(20);
		assertTrue(StageGame.paused);
		host.tap(86, 386); // Yes
		assertEquals(1, Game.getCurrentStageId());
	}

	@Test
	public void progressLastsAfterARestart() {
		openLevel(0);
		play(host, level(1, 0)[2]);
		host.frames(5);
		// restart clears static state and reloads the preferences. The score and unlock come back
		// from storage, and 60 frames bring in the home screen.
		host.restart();
		host.frames(60);
		MenuTest.chooseModeAndCharacter(host, 80);
		host.tap(160, 187);
		host.frames(20);
		// the list opens on level 2, the latest open one; level 1 above it shows its score
		assertEquals(MenuTest.DONE, MenuTest.rowIcon(0));
		assertEquals(MenuTest.OPEN, MenuTest.rowIcon(1));
		assertEquals(91, LevelsManager2.getInstance(context).getScoresLevel(1, true).get(0).Score);
	}

	@Test
	public void everyShippedLevelIsClearedByItsSolutionWithinItsBudget() {
		openLevel(0);
		// Runs each solution on the game objects without the host loop; the level opened first
		// leaves the game stage running.
		for (int pack = 1; pack <= AppVars.LevelPackCount; pack++) {
			String[] lines = LevelPuzzle.readPack(context, pack);
			assertEquals(100, lines.length);
			LevelPuzzle puzzle = new LevelPuzzle(enumBackground.back001, pack, enumCharacter.golf);
			for (int i = 0; i < lines.length; i++) {
				String where = "pack " + pack + " level " + (i + 1);
				StageGame.CurrentLevelPuzzleIndex = i;
				// The level score is zeroed before each board is laid, so no level's score carries
				// into the next level's check.
				StageGame.ScoreLevel = 0;
				puzzle.setupApp();
				for (String cell : lines[i].split(";")[2].split(",")) {
					int c = Integer.parseInt(cell);
					Bubble b = Bubble.at(c % 5, c / 5);
					// Each solution cell must hold a bubble, and a touch must remain before it is
					// spent.
					assertNotNull(where, b);
					assertNotEquals(where, 0, StageGame.touchLeftCount);
					// Counts the touch and grows the bubble, as a tap on it would.
					StageGame.ItemTouched();
					b.grow();
					// Advances the four groups one action each until no mini is flying, the same
					// end that touch waits for.
					do {
						StageGame.bubbles.onAction();
						StageGame.bubblesMini.onAction();
						StageGame.explosions.onAction();
						StageGame.eyesFalling.onAction();
					} while (StageGame.bubblesMini.total > 0);
				}
				assertEquals(where, 0, StageGame.bubbles.total);
				// A level passes with an empty board and a score below the maximum.
				assertTrue(where, StageGame.ScoreLevel < AppVars.maxlvlscore);
			}
		}
	}
}
