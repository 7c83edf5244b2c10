/*
 * Checks the home screen under Robolectric through Host, which launches the game activity fresh
 * for each test and runs 60 frames before any check. Checks read the game's drawing buffer at
 * fixed points and the ad boxes' visibility. Taps are given in buffer coordinates. Outcomes come
 * from the current stage id, the activity on top of Host's stack, and the intents and toasts Host
 * records.
 */
package com.jalreto.game.BubbleBlastSports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.jalreto.game.engine.Game;
import com.jalreto.mmusia.activities.MMUSIAMoreGamesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	private Host host;

	@Before
	public void startGame() {
		host = Host.atHome();
	}

	/**
	 * Reads the game's off-screen buffer, not the window, so x and y are buffer pixels and not
	 * screen pixels.
	 */
	private int pixel(int x, int y) {
		return Game.getBuffer().getPixel(x, y);
	}

	/** The ad boxes over the game: child 1 the banner, child 2 the square. */
	private int adVisibility(int child) {
		// Child 0 of this same root is the game view that Host sends its touches to.
		ViewGroup root = (ViewGroup) ((ViewGroup) host.top().findViewById(android.R.id.content)).getChildAt(0);
		return root.getChildAt(child).getVisibility();
	}

	@Test
	public void startShowsTheHomeScreenWithLogoAndButtons() {
		assertEquals(1, Game.getCurrentStageId());
		assertEquals(0xFFFFD54F, pixel(20, 100)); // logo, fallen in place
		assertEquals(0xFFEF6C00, pixel(90, 240)); // Play
		assertEquals(0xFFEF6C00, pixel(105, 295)); // More games
		assertEquals(0xFF6A1B9A, pixel(62, 375)); // series
		assertEquals(0xFF00897B, pixel(142, 375)); // app of the day
		assertEquals(0xFF3B5998, pixel(222, 375)); // Facebook
		assertEquals(View.VISIBLE, adVisibility(1));
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void aLargeScreenDrawsTheHdPackInAnHdBuffer() {
		assertEquals(480, Game.mBufferWidth);
		// The buffer grows with the 1.5 multiplier from 320 by 480 to 480 by 720.
		assertEquals(720, Game.mBufferHeight);
		assertEquals(1.5f, App.multiplier, 0);
		// Every place scales by 1.5: Play, read at (90, 240) on the default screen, is read at
		// (135, 360) here. The Play tap at (160, 255) becomes (240, 382).
		assertEquals(0xFFEF6C00, pixel(135, 360)); // Play, at 1.5 times its place
		host.tap(240, 382);
		assertEquals(2, Game.getCurrentStageId());
	}

	@Test
	public void playOpensTheModeScreen() {
		host.tap(160, 255);
		assertEquals(2, Game.getCurrentStageId());
	}

	@Test
	public void moreGamesOpensTheCrossPromotion() {
		host.tap(160, 306);
		assertTrue(host.top() instanceof MMUSIAMoreGamesActivity);
		host.click("closeButton");
		assertTrue(host.gameOnTop());
	}

	@Test
	public void facebookStartsAViewIntentForTheGamesPage() {
		// The link has no component, so Host only records the intent and pushes no activity; the
		// game stays on top.
		host.tap(240, 365);
		assertEquals("[intent android.intent.action.VIEW https://www.facebook.com/BubbleBlastSports]",
				host.takeEvents().toString());
	}

	@Test
	public void seriesButtonShowsTheOtherGames() {
		host.tap(80, 365);
		host.frames(1);
		assertTrue(host.top() instanceof MMUSIAMoreGamesActivity);
	}

	@Test
	public void appOfTheDayAnswersATap() {
		host.tap(160, 365);
		assertEquals("[toast App of the day]", host.takeEvents().toString());
	}

	@Test
	public void backTogglesTheQuitDialogAndNoClosesIt() {
		// Back opens the quit dialog, and 20 frames let it come in before its colour is read at
		// (160, 200). While it shows, the banner box is hidden and the square one shown.
		host.back();
		host.frames(20);
		assertEquals(0xFF2B3F8F, pixel(160, 200));
		assertEquals(View.GONE, adVisibility(1));
		assertEquals(View.VISIBLE, adVisibility(2));
		host.tap(230, 386); // No
		host.frames(2);
		assertNotEquals(0xFF2B3F8F, pixel(160, 200));
		assertEquals(View.VISIBLE, adVisibility(1));
		assertEquals(View.GONE, adVisibility(2));
		// A second Back on the open dialog closes it again, as No does, and the home buttons still
		// answer afterwards.
		host.back();
		host.frames(20);
		host.back();
		host.frames(2);
		assertNotEquals(0xFF2B3F8F, pixel(160, 200));
		host.tap(160, 255);
		assertEquals(2, Game.getCurrentStageId());
	}

	@Test
	public void quitDialogYesEndsTheGame() {
		host.back();
		host.frames(20);
		host.tap(86, 386);
		// Yes finishes the game activity, and Host drops finished activities, so its stack is
		// empty and top() gives null.
		assertNull(host.top());
	}

	@Test
	public void quitDialogOtherGamesOpensTheCrossPromotion() {
		host.back();
		host.frames(20);
		host.tap(158, 434);
		assertTrue(host.top() instanceof MMUSIAMoreGamesActivity);
	}
}
