/*
 * Robolectric tests of the hint flow and the finished screen. HintActivity shows one panel per
 * step: ask (1), solutions (2), no solution (3) and wait (4). It allows one hint per 24 hours,
 * kept as a last-use time in SQLLevelsManager. Some tests reach the hint screen through a lost
 * level's dialog from the home screen; others open it directly with pack and level extras.
 */
package com.jalreto.game.BubbleBlastSports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalreto.game.BubbleBlastSports.activities.GameFinishedActivity;
import com.jalreto.game.BubbleBlastSports.activities.HintActivity;
import com.jalreto.game.BubbleBlastSports.engine.levels.LevelPuzzle;
import com.jalreto.game.BubbleBlastSports.stages.StageGame;
import com.jalreto.game.BubbleBlastSports.utils.sql.SQLLevelsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HintTest {

	private Host host;
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void startGame() {
		host = Host.atHome();
	}

	private static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/**
	 * setup runs the activity through create, start and resume before it is returned.
	 */
	private Activity openHint(int pack, int level) {
		return Robolectric.buildActivity(HintActivity.class, new Intent(context, HintActivity.class)
				.putExtra("packNum", pack).putExtra("levelNum", level)).setup().get();
	}

	@Test
	public void hintAfterALostLevelAsksThenShowsTheSolutionThatClearsIt() {
		PuzzleTest.openLevel(host, context, 0);
		// Field 2 of the pack's first entry is level 1's solution, so playing it clears the level.
		PuzzleTest.play(host, LevelPuzzle.readPack(context, 1)[0].split(";")[2]);
		host.frames(20);
		host.tap(230, 364); // Next level: level 2, "000004040300000402000400400400;2;7,17"
		host.frames(15);
		// Two touches on cell 17 leave level 2 unsolved, so the lost dialog offers Hint.
		PuzzleTest.touch(host, 17);
		PuzzleTest.touch(host, 17);
		host.frames(20);
		host.tap(86, 364); // Hint
		Activity hint = host.top();
		assertTrue(hint instanceof HintActivity);
		assertTrue(shown(hint, R.id.askhintStep1));
		host.click("btnYes");
		assertTrue(shown(hint, R.id.askhintStep2));
		assertEquals("Solutions for level 1-2", ((TextView) hint.findViewById(R.id.txtAskHintViewSol)).getText().toString());
		ListView list = hint.findViewById(R.id.lstHint);
		// Touches show as column-row counted from 1 on the 5-wide grid: cell 7 is row 1, column 2
		// counted from 0, giving 3-2.
		assertEquals("2 Touches: 3-2 3-4", list.getAdapter().getItem(0));
		// Showing the solutions records the time that the 24-hour limit checks.
		assertTrue(System.currentTimeMillis() - SQLLevelsManager.getLastDts(context) < 60000);
		host.back();
		assertTrue(host.gameOnTop());
		host.tap(230, 364); // Retry
		PuzzleTest.play(host, "7,17");
		host.frames(20);
		assertTrue(StageGame.layoutPuzzleGoodJobEx.isVisible());
	}

	@Test
	public void oneHintPer24Hours() {
		// 23 hours since the last hint is inside the limit, so the wait panel shows; at 25 hours
		// the ask panel returns.
		SQLLevelsManager.setLastDts(context, System.currentTimeMillis() - 23 * 3600 * 1000L);
		Activity hint = openHint(1, 1);
		assertTrue(shown(hint, R.id.askhintStep4));
		hint.findViewById(R.id.btnClose2).performClick();
		assertTrue(hint.isFinishing());
		SQLLevelsManager.setLastDts(context, System.currentTimeMillis() - 25 * 3600 * 1000L);
		assertTrue(shown(openHint(1, 1), R.id.askhintStep1));
	}

	@Test
	public void theHintScreenAddsBackAMissingTimeRow() {
		SQLLevelsManager db = new SQLLevelsManager(context);
		db.Open(false);
		// Deleting every bbinfo row removes the stored time; accepting must still record a new
		// one.
		db.getDb().execSQL("DELETE FROM bbinfo");
		db.Close();
		Activity hint = openHint(1, 1);
		assertTrue(shown(hint, R.id.askhintStep1));
		hint.findViewById(R.id.btnYes).performClick();
		assertTrue(System.currentTimeMillis() - SQLLevelsManager.getLastDts(context) < 60000);
	}

	@Test
	public void aLevelWithoutSolutionSaysSo() {
		// Level 101 of pack 1 has no stored solution.
		Activity hint = openHint(1, 101);
		hint.findViewById(R.id.btnYes).performClick();
		assertTrue(shown(hint, R.id.askhintStep3));
		hint.findViewById(R.id.btnClose).performClick();
		assertTrue(hint.isFinishing());
	}

	@Test
	public void noClosesTheHintScreenWithoutUsingTheHint() {
		Activity hint = openHint(1, 1);
		hint.findViewById(R.id.btnNo).performClick();
		assertTrue(hint.isFinishing());
		// Declining leaves the last-use time at 0, so no hint is spent.
		assertEquals(0, SQLLevelsManager.getLastDts(context));
	}

	@Test
	public void theFinishedScreenShowsWhatTheGameHandsIt() {
		PuzzleTest.openLevel(host, context, 0);
		StageGame.ScoreTotal = 250;
		StageGame.launchPuzzleGameFinished();
		// One frame lets the launch reach the activity stack before it is read.
		host.frames(1);
		Activity finished = host.top();
		assertTrue(finished instanceof GameFinishedActivity);
		assertEquals("Puzzle", ((TextView) finished.findViewById(R.id.txtTitle)).getText().toString());
		assertEquals("Level 1-1", ((TextView) finished.findViewById(R.id.txtLevel)).getText().toString());
		assertEquals("Score: 250", ((TextView) finished.findViewById(R.id.txtScore)).getText().toString());
		host.click("btnClose");
		assertTrue(finished.isFinishing());
	}
}
