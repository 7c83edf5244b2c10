/*
 * Walks the menus from the home screen to the pack list (stage 3), the level list (stage 4) and a
 * started game (stage 5). It also checks the pack and level rules on LevelsManager2 and
 * SQLLevelsManager directly. Rows are judged by the icon colour at one point in each row slot,
 * compared with LOCKED, DONE and OPEN. Each test starts at home from a new Host, whose start
 * clears LevelsManager2's static fields and reloads the preferences.
 */
package com.jalreto.game.BubbleBlastSports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalreto.game.BubbleBlastSports.stages.StageGame;
import com.jalreto.game.BubbleBlastSports.utils.levels.LevelsManager2;
import com.jalreto.game.BubbleBlastSports.utils.sql.SQLLevelPacks;
import com.jalreto.game.BubbleBlastSports.utils.sql.SQLLevelsManager;
import com.jalreto.game.BubbleBlastSports.engine.Enums;
import com.jalreto.game.engine.Game;

import com.jalreto.game.engine.ui.UIList;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	static final int LOCKED = 0xFF9E9E9E, DONE = 0xFF2E7D32, OPEN = 0xFF1E88E5;

	private Host host;
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void startGame() {
		host = Host.atHome();
	}

	/** The icon colour of the list row at this row slot (0 the top one). */
	static int rowIcon(int slot) {
		// Rows are 65 pixels high from y 90, and the point is taken 35 into the row: slot 0 at y
		// 125, slot 1 at 190, slot 2 at 255. So taps at y 187 and 252 fall in slots 1 and 2.
		return Game.getBuffer().getPixel(40, 90 + slot * 65 + 35);
	}

	/** Home, Play, a mode and the first character. */
	static void chooseModeAndCharacter(Host host, int modeX) {
		// Each step waits 20 frames for the next screen to come in. A modeX of 80 picks Puzzle and
		// 240 picks Arcade, and (68, 164) is the first character.
		host.tap(160, 255);
		host.frames(20);
		host.tap(modeX, 315);
		host.frames(20);
		host.tap(68, 164);
		host.frames(20);
	}

	@Test
	public void puzzleLeadsThroughTheCharactersToThePackList() {
		host.tap(160, 255);
		host.frames(20);
		host.tap(80, 315);
		host.frames(20);
		assertEquals(0xFFE53935, Game.getBuffer().getPixel(50, 150)); // first character
		host.tap(68, 164);
		assertEquals(3, Game.getCurrentStageId());
	}

	@Test
	public void backStepsFromTheCharactersToTheModesAndHome() {
		host.tap(160, 255);
		host.frames(20);
		host.tap(80, 315);
		host.frames(20);
		host.back();
		assertEquals(2, Game.getCurrentStageId());
		host.frames(20);
		host.tap(80, 315); // Puzzle again, so the modes are back
		host.frames(20);
		host.back();
		host.back();
		assertEquals(1, Game.getCurrentStageId());
	}

	@Test
	public void packListShowsThe35PacksWithPackOneOpen() {
		chooseModeAndCharacter(host, 80);
		SQLLevelPacks packs = SQLLevelsManager.getAllLevelsPacks(context, false, true);
		assertEquals(35, packs.size());
		assertTrue(packs.get(0).Unlocked);
		assertFalse(packs.get(1).Unlocked);
		// The pack list opens with pack 1, the open one, in slot 1 and locked pack 2 below it in
		// slot 2.
		assertEquals(OPEN, rowIcon(1));
		assertEquals(LOCKED, rowIcon(2));
	}

	@Test
	public void packListScrollsByDragAndSnapsToARow() throws Exception {
		chooseModeAndCharacter(host, 80);
		// The finger moves 180 pixels up in six 30-pixel steps. The check below wants at least
		// 195, three rows, so the list has to keep moving after release and then snap to a
		// multiple of 65.
		host.drag(160, 350, 170, 6);
		host.frames(150); // the fling slows down, stops and snaps
		// The list is a private field of the pack-list stage, read by reflection to get its
		// scroll.
		Field f = Game.getCurrentStage().getClass().getDeclaredField("list");
		f.setAccessible(true);
		float scroll = ((UIList) f.get(Game.getCurrentStage())).getScroll();
		assertTrue(scroll >= 3 * 65);
		assertEquals(0, scroll % 65, 0);
		assertEquals(LOCKED, rowIcon(1));
	}

	@Test
	public void lockedPackOpensTheRuleDialogAndOkClosesIt() {
		chooseModeAndCharacter(host, 80);
		// Slot 2 holds locked pack 2. The dialog dims the screen, so the light colour at (300,
		// 350) is gone, and the stage stays the pack list.
		host.tap(160, 252);
		host.frames(5);
		assertNotEquals(0xFFFFF3D6, Game.getBuffer().getPixel(300, 350)); // dimmed
		assertEquals(3, Game.getCurrentStageId());
		host.tap(160, 304);
		host.frames(2);
		assertEquals(0xFFFFF3D6, Game.getBuffer().getPixel(300, 350));
	}

	@Test
	public void openPackLeadsToItsLevelsAndBackWalksToHome() {
		chooseModeAndCharacter(host, 80);
		host.tap(160, 187);
		assertEquals(4, Game.getCurrentStageId());
		host.frames(20);
		assertEquals(OPEN, rowIcon(1)); // level 1 open, not played
		assertEquals(LOCKED, rowIcon(2));
		host.back();
		assertEquals(3, Game.getCurrentStageId());
		host.back();
		assertEquals(2, Game.getCurrentStageId());
		host.back();
		assertEquals(1, Game.getCurrentStageId());
	}

	@Test
	public void lockedLevelOpensTheRuleDialogAndBackClosesItFirst() {
		chooseModeAndCharacter(host, 80);
		host.tap(160, 187);
		host.frames(20);
		host.tap(160, 252);
		host.frames(5);
		assertNotEquals(0xFFFFF3D6, Game.getBuffer().getPixel(300, 350)); // dimmed
		assertEquals(4, Game.getCurrentStageId());
		// Back runs one frame, and that frame is enough for the dialog to close; a second Back
		// then leaves the level list.
		host.back();
		assertEquals(4, Game.getCurrentStageId());
		assertEquals(0xFFFFF3D6, Game.getBuffer().getPixel(300, 350)); // no longer dimmed
		host.back();
		assertEquals(3, Game.getCurrentStageId());
	}

	@Test
	public void openLevelStartsThePuzzleGame() {
		chooseModeAndCharacter(host, 80);
		host.tap(160, 187);
		host.frames(20);
		host.tap(160, 187);
		assertEquals(5, Game.getCurrentStageId());
		assertEquals(Enums.enumGameMode.puzzle, StageGame.gameMode);
		// The level index starts at 0 while the pack number starts at 1.
		assertEquals(0, StageGame.CurrentLevelPuzzleIndex);
		assertEquals(1, StageGame.levelPackPuzzle);
	}

	@Test
	public void arcadeWhileLockedShowsTheUnlockRule() {
		host.tap(160, 255);
		host.frames(20);
		// Drops the events of the earlier taps, so only the arcade tap's toast is compared.
		host.takeEvents();
		host.tap(240, 315);
		assertEquals("[toast " + context.getString(R.string.gamemode_arcade_unlock_rule) + "]",
				host.takeEvents().toString());
		assertEquals(2, Game.getCurrentStageId());
	}

	@Test
	public void arcadeOnceUnlockedLeadsToAnArcadeGame() {
		LevelsManager2.getInstance(context).getScoresLevel(1, true);
		// Opens pack 1 up to level index 20, the same state as clearing level 20. The restart then
		// ends the activity, clears static state and reloads the preferences, which now report
		// arcade unlocked.
		SQLLevelsManager.unlockLevel(context, 1, 20);
		host.restart();
		assertTrue(modPreferences.prefArcadeUnlocked);
		// restart runs only one frame, so these 60 frames bring in the home screen as atHome does.
		host.frames(60);
		chooseModeAndCharacter(host, 240);
		assertEquals(5, Game.getCurrentStageId());
		assertEquals(Enums.enumGameMode.arcade, StageGame.gameMode);
	}

	@Test
	public void scoresAndUnlocksFollowTheRules() {
		// Uses LevelsManager2 alone, with no taps. Packs are numbered from 1, levels are indexes
		// from 0, and pack 1 is entry 0 of the pack list.
		LevelsManager2 levels = LevelsManager2.getInstance(context);
		assertEquals(35, levels.getAllLevelsPacks().size());
		assertEquals(1, levels.getLatestUnlockedLevelPack());
		levels.setScoreLevel(1, 0, 120);
		levels.setScoreLevel(1, 0, 80); // a lower score keeps the best
		assertEquals(120, levels.getScoresLevel(1, true).get(0).Score);
		assertTrue(levels.getScoresLevel(1, false).get(1).Unlocked);
		assertEquals(1, levels.getLatestUnlockedLevel(1));
		assertEquals(120, levels.getLevelPackScoreFull(1));
		assertFalse(SQLLevelsManager.getArc(context));
		levels.finishedLevelPack(1);
		levels.unlockLevelPack(2);
		SQLLevelPacks packs = levels.getAllLevelsPacks();
		assertTrue(packs.get(0).finished);
		assertTrue(packs.get(1).Unlocked);
		assertEquals(120, packs.get(0).totalScore);
		assertEquals(2, levels.getLatestUnlockedLevelPack());
	}
}
