/*
 * Runs the in-game stage for puzzle and arcade bubble play, keeping nearly all game state in
 * static fields that layouts and other classes read and change. setGameMode (and, for a resumed
 * puzzle, setPuzzleGameResume after it) must come before startOrRestart, which builds the object
 * pools and the first level; a null mode makes it quit instead. Each frame onAction handles back
 * and pause, the sliding quit dialog, level-cleared and game-over checks and end-of-level layouts,
 * then steps the pools unless paused, and onRender draws the matching picture. addScore and
 * ItemTouched are the scoring hooks, nextLevel closes a cleared level, launchNextLevel loads the
 * next one, and quit tears the stage down.
 */
package com.jalreto.game.BubbleBlastSports.stages;

import static com.jalreto.game.BubbleBlastSports.modCommon.Log_d;
import static com.jalreto.game.BubbleBlastSports.modCommon.Log_e;
import static com.jalreto.game.BubbleBlastSports.modCommon.Log_i;

import android.content.Context;
import android.content.Intent;

import com.jalreto.game.BubbleBlastSports.App;
import com.jalreto.game.BubbleBlastSports.MiniPromoBB3D;
import com.jalreto.game.BubbleBlastSports.R;
import com.jalreto.game.BubbleBlastSports.activities.GameFinishedActivity;
import com.jalreto.game.BubbleBlastSports.activities.HintActivity;
import com.jalreto.game.BubbleBlastSports.engine.Enums.enumBackground;
import com.jalreto.game.BubbleBlastSports.engine.Enums.enumCharacter;
import com.jalreto.game.BubbleBlastSports.engine.Enums.enumGameDifficulty;
import com.jalreto.game.BubbleBlastSports.engine.Enums.enumGameMode;
import com.jalreto.game.BubbleBlastSports.engine.items.Bubble;
import com.jalreto.game.BubbleBlastSports.engine.items.BubbleBackground;
import com.jalreto.game.BubbleBlastSports.engine.items.BubbleExplosion;
import com.jalreto.game.BubbleBlastSports.engine.items.BubbleEyeFalling;
import com.jalreto.game.BubbleBlastSports.engine.items.BubbleMini;
import com.jalreto.game.BubbleBlastSports.engine.levels.LevelArcade;
import com.jalreto.game.BubbleBlastSports.engine.levels.LevelPuzzle;
import com.jalreto.game.BubbleBlastSports.layoutsEx.LayoutArcadeGameOverEx;
import com.jalreto.game.BubbleBlastSports.layoutsEx.LayoutArcadeScoreEx;
import com.jalreto.game.BubbleBlastSports.layoutsEx.LayoutCongratulationsEx;
import com.jalreto.game.BubbleBlastSports.layoutsEx.LayoutPuzzleGameOverEx;
import com.jalreto.game.BubbleBlastSports.layoutsEx.LayoutPuzzleGoodJobEx;
import com.jalreto.game.BubbleBlastSports.layoutsEx.LayoutQuitGameEx;
import com.jalreto.game.BubbleBlastSports.layoutsEx.LayoutTutorialEx;
import com.jalreto.game.BubbleBlastSports.modCommon;
import com.jalreto.game.BubbleBlastSports.modPreferences;
import com.jalreto.game.BubbleBlastSports.utils.levels.LevelsManager2;
import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.FixedBackground;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameArray;
import com.jalreto.game.engine.GameStage;
import com.jalreto.game.engine.Keyboard;
import com.jalreto.game.engine.MathUtils;
import com.jalreto.game.engine.thirdparty.GoogleAnalytics;
import com.jalreto.mmusia.MMUSIA;

public class StageGame extends GameStage {
	// Game init
	public static int touchPossibleCount = 0;
	/**
	 * Touches the player may still spend: ItemTouched takes one, arcade combos and cleared arcade
	 * levels give some back, and onAction declares game over when it reaches exactly 0 with
	 * bubbles left and no mini bubbles in flight.
	 */
	public static int touchLeftCount = 0;
	/**
	 * Puzzle pack number handed to LevelPuzzle and to the hint screen; the tutorial opens only
	 * when it is 1 and the level index is 0.
	 */
	public static int levelPackPuzzle = 0;
	public static enumBackground selectedBackground = enumBackground.back001;
	public static int BackGroundId = 0;
	public static boolean readyToStart = false;
	public static int secondsBeforeStart;
	public long beforeStartClock;
	public int secondsLeftBeforeStart;
	public static String langString = "en";
	/**
	 * Main bubble pool; a total of 0 is what onAction and nextLevel treat as a cleared level.
	 */
	public static GameArray<Bubble> bubbles;
	public static GameArray<BubbleBackground> bubblesBackground;
	/**
	 * Mini bubbles still in flight; game over waits until this pool is empty, so a chain already
	 * under way can still clear the board.
	 */
	public static GameArray<BubbleMini> bubblesMini;
	public static GameArray<BubbleExplosion> explosions;
	public static GameArray<BubbleEyeFalling> eyesFalling;

	// Engine
	public static boolean started;
	/**
	 * Latch for isBubblesReady: once it is true, later calls return it without scanning the pool
	 * again.
	 */
	public static boolean bubblesReady = false;

	// Last Level String
	public static String puzzleSolution = "";

	// enum
	public static enumGameDifficulty gameDifficulty;

	// GAME vars
	public static enumGameMode gameMode;
	/**
	 * Set when game over is declared so the game-over test in onAction fires only once;
	 * AskedQuitGame and the finish launchers set it too.
	 */
	public static boolean isGameOver;
	/**
	 * Flipped by togglePause; while true, onAction stops stepping the pools and onRender draws
	 * only the background, the pause button and the quit dialog.
	 */
	public static boolean paused;

	// Timer
	public static long startClock;

	// Score & Level
	public static LevelArcade CurrentLevelArcade;
	/**
	 * Zero-based level indices; every label, analytics path and intent extra shows them plus one.
	 */
	public static int CurrentLevelArcadeIndex = 0;
	public static LevelPuzzle CurrentLevelPuzzle;
	public static int CurrentLevelPuzzleIndex = 0;
	/**
	 * Set by ItemTouched and reported by hasTouchItem.
	 */
	private static boolean itemTouched = false;
	public static int itemTouchedCount = 0;
	/**
	 * Length of the current pop chain: addScore raises it and ItemTouched and launchNextLevel set
	 * it back to 0.
	 */
	public static int ComboCount = 0;
	public static int ComboBonus;
	/**
	 * Points earned in the current level. nextLevel adds them into ScoreTotal, but they are only
	 * zeroed in launchNextLevel, which is why onRender switches which value it shows.
	 */
	public static int ScoreLevel = 0;
	public static int ScoreTotal = 0;

	// Layouts
	public static LayoutPuzzleGoodJobEx layoutPuzzleGoodJobEx;
	public static LayoutPuzzleGameOverEx layoutPuzzleGameOverEx;
	public static LayoutArcadeScoreEx layoutArcadeScoreEx;
	public static LayoutArcadeGameOverEx layoutArcadeGameOverEx;
	public static LayoutCongratulationsEx layoutCongratulationsEx;
	public static LayoutQuitGameEx layoutQuitGameEx;
	public static LayoutTutorialEx layoutTutorialEx;

	/**
	 * Shown only while the puzzle good-job layout is on screen; onRender hides it in every other
	 * frame it draws.
	 */
	public static MiniPromoBB3D miniPromo;

	// Puzzle resume
	public static boolean PuzzleResume = false;

	// Btns
	public static Button PauseButton;

	// character
	private static enumCharacter CharacterType = enumCharacter.baseball;

	@Override
	public void onInitialize() {
		miniPromo = new MiniPromoBB3D();

		layoutPuzzleGoodJobEx = new LayoutPuzzleGoodJobEx();
		layoutPuzzleGameOverEx = new LayoutPuzzleGameOverEx();
		layoutQuitGameEx = new LayoutQuitGameEx();
		layoutArcadeScoreEx = new LayoutArcadeScoreEx();
		layoutArcadeGameOverEx = new LayoutArcadeGameOverEx();
		layoutCongratulationsEx = new LayoutCongratulationsEx();
		layoutTutorialEx = new LayoutTutorialEx();
	}

	@Override
	public boolean enterOnResume() {
		return false;
	}

	@Override
	public void onEnter() {
		Log_d("onInitialize StageGame");
		Log_d("running :: " + App.running);

		startOrRestart();

		super.onEnter();
	}

	/**
	 * When App.running is true the stage is treated as returning to a live game and only resumes
	 * the bubbles; otherwise it resets every counter, builds the pools and the level, and finally
	 * sets App.running. quit and the arcade retry button clear App.running, which is what forces
	 * the full reset path.
	 */
	public static void startOrRestart() {
		Game.hideBanner();

		layoutPuzzleGoodJobEx = new LayoutPuzzleGoodJobEx();
		layoutPuzzleGameOverEx = new LayoutPuzzleGameOverEx();
		layoutQuitGameEx = new LayoutQuitGameEx();
		layoutArcadeGameOverEx = new LayoutArcadeGameOverEx();
		layoutTutorialEx = new LayoutTutorialEx();

		if (App.running) {
			onGameResume();
		} else {

			langString = Game.getContext().getString(R.string.gfxlang);

			isGameOver = false;
			paused = false;
			ScoreLevel = 0;
			// A resumed puzzle keeps its running total; every other start begins at 0.
			if (PuzzleResume == false) {
				ScoreTotal = 0;
			}

			ComboCount = 0;
			ComboBonus = 1;
			itemTouchedCount = 0;
			touchPossibleCount = 0;
			touchLeftCount = 0;
			puzzleSolution = "";

			setBackground();

			// Each pool is an anonymous GameArray that supplies its own element factory and array
			// factory; capacities are 40 bubbles, 5 background bubbles, 150 mini bubbles, 40
			// explosions and 40 falling eyes.
			bubbles = new GameArray<Bubble>(40) {
				@Override
				public Bubble createObject() {
					return new Bubble();
				}

				@Override
				public Bubble[] createArray(int size) {
					return new Bubble[size];
				}
			};
			bubblesBackground = new GameArray<BubbleBackground>(5) {
				@Override
				public BubbleBackground createObject() {
					return new BubbleBackground();
				}

				@Override
				public BubbleBackground[] createArray(int size) {
					return new BubbleBackground[size];
				}
			};
			// allocate is called five times, once for each slot of the capacity-5 background pool.
			bubblesBackground.allocate();
			bubblesBackground.allocate();
			bubblesBackground.allocate();
			bubblesBackground.allocate();
			bubblesBackground.allocate();

			bubblesMini = new GameArray<BubbleMini>(150) {
				@Override
				public BubbleMini createObject() {
					return new BubbleMini();
				}

				@Override
				public BubbleMini[] createArray(int size) {
					return new BubbleMini[size];
				}
			};
			explosions = new GameArray<BubbleExplosion>(40) {
				@Override
				public BubbleExplosion createObject() {
					return new BubbleExplosion();
				}

				@Override
				public BubbleExplosion[] createArray(int size) {
					return new BubbleExplosion[size];
				}
			};

			eyesFalling = new GameArray<BubbleEyeFalling>(40) {
				@Override
				public BubbleEyeFalling createObject() {
					return new BubbleEyeFalling();
				}

				@Override
				public BubbleEyeFalling[] createArray(int size) {
					return new BubbleEyeFalling[size];
				}
			};

			// A 40 by 40 square, scaled by App.multiplier, 2 units from the top and from the right
			// edge: with multiplier 1.5 on a 480-wide buffer it sits at x 417, y 3, size 60.
			PauseButton = new Button(
					Game.mBufferWidth - (int) (42 * App.multiplier),
					(int) (2 * App.multiplier), (int) (40 * App.multiplier),
					(int) (40 * App.multiplier), true, "",
					Game.getBitmap(24), null, null, null, 0);

			// started stays false until a level is built, so onGameResume will not resume bubbles
			// of a level that does not exist yet.
			started = false;
			readyToStart = false;
			secondsBeforeStart = 3;

			if (layoutPuzzleGoodJobEx.isVisible()) {
				layoutPuzzleGoodJobEx.hide();
			}

			if (layoutPuzzleGameOverEx.isVisible()) {
				layoutPuzzleGameOverEx.hide();
			}

			if (layoutArcadeGameOverEx.isVisible()) {
				layoutArcadeGameOverEx.hide();
			}

			if (layoutArcadeScoreEx.isVisible()) {
				layoutArcadeScoreEx.hide();
			}

			if (layoutCongratulationsEx.isVisible()) {
				layoutCongratulationsEx.hide();
			}

			// Without a mode there is no level to build, so the stage quits; callers must use
			// setGameMode first.
			if (gameMode == null) {
				Game.Quit();
				quit();
			} else {

				Log_d(gameMode.toString());
				switch (gameMode) {
				case puzzle:
					CurrentLevelPuzzle = null;

					if (PuzzleResume == false) {
						CurrentLevelPuzzleIndex = 0;
					}

					CurrentLevelPuzzle = new LevelPuzzle(
							enumBackground.back001, levelPackPuzzle,
							CharacterType);

					CurrentLevelPuzzle.setupApp();

					// Marks the puzzle as in progress so a later startOrRestart, without a
					// setGameMode in between, keeps the current index and total.
					PuzzleResume = true;

					// Show the tutorial on the first level of the first pack
					if (CurrentLevelPuzzleIndex == 0 && levelPackPuzzle == 1) {
						layoutTutorialEx.onEnter();
					}
					break;
				// Arcade always starts at level index 0 with 10 touches; nextLevel on the
				// LevelArcade loads the first board.
				case arcade:
					CurrentLevelArcade = null;
					CurrentLevelArcadeIndex = 0;
					CurrentLevelArcade = new LevelArcade();
					CurrentLevelArcade.nextLevel(CharacterType);
					CurrentLevelArcade.setupApp();
					touchLeftCount = 10;
					break;
				default:
				}

				started = true;
				App.running = true;
			}
		}
	}

	@Override
	public void onLeave() {
		if (layoutPuzzleGoodJobEx.isReady()) {
			layoutPuzzleGoodJobEx.onLeave();
		}
		if (layoutPuzzleGameOverEx.isReady()) {
			layoutPuzzleGameOverEx.onLeave();
		}

		if (layoutQuitGameEx.isReady()) {
			layoutQuitGameEx.onLeave();
		}

		if (layoutArcadeGameOverEx.isReady()) {
			layoutArcadeGameOverEx.onLeave();
		}
		super.onLeave();
	}

	@Override
	public void onCall(int actionId) {
		switch (actionId) {
		case 0:
			Log_d("run back button !");
			togglePause();
			break;
		case 1:
			Log_d("run back button !");
			Intent intentHint = new Intent(Game.getContext(),
					HintActivity.class);
			intentHint.putExtra("packNum", levelPackPuzzle);
			intentHint.putExtra("levelNum", CurrentLevelPuzzleIndex + 1);
			Game.getContext().startActivity(intentHint);
			break;
		}
	}

	/**
	 * Ends the game and quits the stage; only arcade then goes on to the finished screen, whose
	 * launcher calls Game.Quit and quit a second time.
	 */
	public static void AskedQuitGame() {
		isGameOver = true;
		Game.Quit();
		quit();
		switch (gameMode) {
		case puzzle:
			break;
		case arcade:
			launchArcadeGameFinished();
			break;
		default:
		}
	}

	/**
	 * Clears the pause, resumes the bubbles and restores the play icon; any exception is printed
	 * and swallowed.
	 */
	public static void AskedQuitGameCanceled() {
		try {
			paused = false;
			onGameResume();
			PauseButton.setIcon(Game.getBitmap(24));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onAction() {

		// Both sound flags are cleared at the start of every action tick.
		App.SoundBubble001Playing = false;
		App.SoundPop004Playing = false;

		// Key index 0 goes through call(0) just as the pause button does, and the frame ends
		// there.
		if (Keyboard.isDown(0)) {
			Log_d("Back Button");
			call(0);
			return;
		}

		PauseButton.onAction();
		if (PauseButton.onClick) {
			call(0);
			return;
		}

		if (layoutQuitGameEx.isVisible()) {

			// Slide progress grows by 0.06 a frame: after 17 frames it passes 1 (about 1.02) and
			// the next frame clamps it to 1, moving the dialog from 380 units to the right into
			// place at x 0.
			if (layoutQuitGameFactor < 1) {
				layoutQuitGameFactor += 0.06;
			} else {
				layoutQuitGameFactor = 1f;
			}

			layoutQuitGameEx.setX((int) MathUtils.lerpOvershoot(
					(380 * App.multiplier), 0, layoutQuitGameFactor));
			layoutQuitGameEx.onAction();

			// Choosing "yes" first unpauses, so the paused state does not carry over, and then
			// leaves for home.
			if (layoutQuitGameEx.isReady()
					&& layoutQuitGameEx.btnYes.onClick == true) {
				togglePause();
				Game.hideBanner();
				Game.setStage(App.GAME_MODE_MENU_MAIN);
				quit();
			} else {
				// "No" only unpauses; "other games" unpauses and then opens the external launcher
				// and logs the click.
				if (layoutQuitGameEx.isReady()
						&& layoutQuitGameEx.btnNo.onClick == true) {
					togglePause();
				}

				if (layoutQuitGameEx.isReady()
						&& layoutQuitGameEx.btnOtherGames.onClick == true) {
					togglePause();
					MMUSIA.launchBeforeExitNoResult(Game.getContext());
					GoogleAnalytics.trackAndDispatch("MMOtherGames");
				}
			}
			// While the dialog is visible nothing else in onAction runs, so the pools stay frozen
			// and no level-end or game-over check happens.
			return;
		} else {

			// An empty bubble pool ends the level unless that mode's end layout is already up,
			// which keeps nextLevel from running on every frame after the clear.
			switch (gameMode) {
			case arcade:
				if (bubbles.total == 0
						&& layoutArcadeScoreEx.isVisible() == false) {
					nextLevel();
				}
				break;
			case puzzle:
				if (bubbles.total == 0
						&& layoutPuzzleGoodJobEx.isVisible() == false) {

					if (layoutTutorialEx.isVisible()) {
						layoutTutorialEx.onLeave();
					}
					nextLevel();
				}
				break;
			default:
				break;
			}

			// Game over needs bubbles still on the board, no mini bubbles still travelling, no
			// touches left and no earlier game over.
			if (bubbles.total > 0 && bubblesMini.total == 0
					&& touchLeftCount == 0 && isGameOver == false) {
				Log_d("bubbles.total:" + bubbles.total + " bubblesMini.total:"
						+ bubblesMini.total + " touchLeftCount:"
						+ touchLeftCount + " isGameOver:" + isGameOver);
				Log_d("GAME OVER !!!");
				isGameOver = true;
				puzzleSolution = "";
				switch (gameMode) {
				case puzzle:
					if (layoutPuzzleGameOverEx.isVisible() == false) {
						Log_d("Game Over Puzzle Layout onEnter()");
						layoutPuzzleGameOverEx.onEnter();
						// The puzzle game-over label is filled with touchPossibleCount, the touch
						// count at which the level could have been solved.
						layoutPuzzleGameOverEx.lblPossibleIn.setText(String
								.format(Game
										.getResString(R.string.gameover_possiblein),
										touchPossibleCount + ""));
					}
					break;
				case arcade:
					if (layoutPuzzleGameOverEx.isVisible() == false) {
						Log_d("Game Over Arcade Layout onEnter()");
						layoutArcadeGameOverEx.onEnter();
						// The arcade game-over score is the running total plus the current level's
						// points, since nextLevel was never reached for this level.
						layoutArcadeGameOverEx.lblScore.setText(String.format(
								Game.getResString(R.string.goodJobScore),
								ScoreTotal + ScoreLevel + ""));
						GoogleAnalytics
								.trackAndDispatch("Arcade/LostLevel/"
										+ (CurrentLevelArcadeIndex + 1)
										+ "/Score/" + (ScoreTotal + ScoreLevel));
					}
					break;
				default:
					break;
				}
			}

			if (layoutQuitGameEx.isVisible()) {
				layoutQuitGameEx.onAction();
			}

			if (layoutPuzzleGoodJobEx.isVisible()) {
				layoutPuzzleGoodJobEx.onAction();
			}

			if (layoutPuzzleGameOverEx.isVisible()) {
				layoutPuzzleGameOverEx.onAction();
			}

			if (layoutArcadeGameOverEx.isVisible()) {
				layoutArcadeGameOverEx.onAction();
				// Retry clears started and App.running so startOrRestart takes the full reset
				// path, and setGameMode zeroes the arcade index and total; the frame then ends at
				// once.
				if (layoutArcadeGameOverEx.btnRetry.onClick == true) {
					started = false;
					App.running = false;

					layoutArcadeGameOverEx.onLeave();
					layoutArcadeGameOverEx.hide();

					StageGame.setGameMode(enumGameMode.arcade, 0);
					StageGame.startOrRestart();
					return;
				} else if (layoutArcadeGameOverEx.btnRateTheGame.onClick == true) {
					modCommon.openMarket(Game.getContext(),
							"com.jalreto.game.BubbleBlastSports");
					GoogleAnalytics.trackAndDispatch("RateTheGameArcade");
				}
			}

			if (layoutArcadeScoreEx.isVisible()) {
				layoutArcadeScoreEx.onAction();
			}

			if (layoutCongratulationsEx.isVisible()) {
				layoutCongratulationsEx.onAction();

				if (layoutCongratulationsEx.btnRateTheGame.onClick == true) {
					modCommon.openMarket(Game.getContext(),
							"com.jalreto.game.BubbleBlastSports");
					GoogleAnalytics.trackAndDispatch("RateTheGameEndPack");
				}

				// Continue leaves for the pack selection stage and hides the congratulations
				// layout.
				if (layoutCongratulationsEx.btnContinue.onClick == true) {
					Log_d("Btn Continue");
					Game.setStage(App.GAME_MODE_PACK_SELECT);
					layoutCongratulationsEx.hide();
				}
			}

			if (layoutTutorialEx.isVisible()) {
				layoutTutorialEx.onAction();
			}

			// Pools advance only while unpaused, and the background bubbles only on Android SDK
			// versions above 4.
			if (paused == false) {

				bubbles.onAction();
				bubblesMini.onAction();

				if (Game.getAndroidSDKVersion() > 4) {
					bubblesBackground.onAction();
				}

				explosions.onAction();
				eyesFalling.onAction();
				miniPromo.onAction();

			}
		}
	}

	@Override
	public void onRender() {

		FixedBackground.onRender();

		if (paused) {
			PauseButton.onRender();

			if (layoutQuitGameEx.isVisible()) {
				layoutQuitGameEx.onRender();
			}
		} else {

			if (Game.getAndroidSDKVersion() > 4) {
				bubblesBackground.onRender();
			}

			bubbles.onRender();
			explosions.onRender();
			bubblesMini.onRender();
			eyesFalling.onRender();

			// Lines (bottom and top )
			Game.drawBitmap(Game.getBitmap(34), 0,
					Game.mBufferHeight - (int) (50 * App.multiplier),
					Game.mBufferWidth, (int) (50 * App.multiplier), App.pBars);
			Game.drawBitmap(Game.getBitmap(35), 0, 0,
					Game.mBufferWidth, (int) (50 * App.multiplier), App.pBars);

			// Base line of the level label; Danish and Turkish resources move it up to 450.
			int levelY = 470;

			if (Game.getResString(R.string.gfxlang).equals("da")
					|| Game.getResString(R.string.gfxlang).equals("tr")) {
				levelY = 450;
			}

			// While a level-end layout is up, nextLevel has already added ScoreLevel into
			// ScoreTotal without zeroing it, so only ScoreTotal is shown: with a total of 100 and
			// 30 level points, the layout state holds 130 and 30, and summing them would show 160.
			if (layoutPuzzleGoodJobEx.isVisible() == false
					&& layoutCongratulationsEx.isVisible() == false
					&& layoutArcadeScoreEx.isVisible() == false) {
				// Total Score
				Game.drawText(
						Game.getResString(R.string.score) + " "
								+ (ScoreTotal + ScoreLevel),
						(int) (5 * App.multiplier), (int) (20 * App.multiplier),
						App.pScoreText2);
				// Every counter is drawn twice at the same spot, first with the "2" paint and then
				// with the "1" paint, so the second layer sits on top.
				Game.drawText(
						Game.getResString(R.string.score) + " "
								+ (ScoreTotal + ScoreLevel),
						(int) (5 * App.multiplier), (int) (20 * App.multiplier),
						App.pScoreText1);
			} else {
				Game.drawText(Game.getResString(R.string.score) + " "
						+ ScoreTotal, (int) (5 * App.multiplier),
						(int) (20 * App.multiplier), App.pScoreText2);
				Game.drawText(Game.getResString(R.string.score) + " "
						+ ScoreTotal, (int) (5 * App.multiplier),
						(int) (20 * App.multiplier), App.pScoreText1);
			}

			// Touches left
			if (touchLeftCount > 1) {
				Game.drawText(
						Game.getResString(R.string.touchesleft) + " : "
								+ touchLeftCount, (int) (5 * App.multiplier),
						(int) (42 * App.multiplier), App.pScoreText2);
				Game.drawText(
						Game.getResString(R.string.touchesleft) + " : "
								+ touchLeftCount, (int) (5 * App.multiplier),
						(int) (42 * App.multiplier), App.pScoreText1);
			} else {
				Game.drawText(
						Game.getResString(R.string.touchleft) + " : "
								+ touchLeftCount, (int) (5 * App.multiplier),
						(int) (42 * App.multiplier), App.pScoreTextRed2);
				Game.drawText(
						Game.getResString(R.string.touchleft) + " : "
								+ touchLeftCount, (int) (5 * App.multiplier),
						(int) (42 * App.multiplier), App.pScoreTextRed1);
			}

			Game.drawText(
					Game.getResString(R.string.touches) + " : "
							+ itemTouchedCount, (int) (5 * App.multiplier),
					(int) (450 * App.multiplier), App.pScoreText2);
			Game.drawText(
					Game.getResString(R.string.touches) + " : "
							+ itemTouchedCount, (int) (5 * App.multiplier),
					(int) (450 * App.multiplier), App.pScoreText1);

			// Combo
			Game.drawText(Game.getResString(R.string.combo) + " : " + ComboCount,
					(int) (5 * App.multiplier),
					(int) (470 * App.multiplier), App.pScoreText2);
			Game.drawText(Game.getResString(R.string.combo) + " : " + ComboCount,
					(int) (5 * App.multiplier),
					(int) (470 * App.multiplier), App.pScoreText1);

			// Puzzle shows pack and one-based level joined by a dash, so pack 3 at index 4 reads
			// "3-5"; arcade shows only the one-based level.
			switch (gameMode) {
			case puzzle:
				Game.drawText(
						String.format(
								Game.getResString(R.string.goodJobLevel),
								App.currentPackSelected + "-"
										+ (CurrentLevelPuzzleIndex + 1)),
						(int) (150 * App.multiplier), (int) (levelY
								* App.multiplier), App.pScoreText2);
				Game.drawText(
						String.format(
								Game.getResString(R.string.goodJobLevel),
								App.currentPackSelected + "-"
										+ (CurrentLevelPuzzleIndex + 1)),
						(int) (150 * App.multiplier), (int) (levelY
								* App.multiplier), App.pScoreText1);
				break;
			case arcade:
				Game.drawText(String.format(
						Game.getResString(R.string.goodJobLevel),
						(CurrentLevelArcadeIndex + 1) + ""), (int) (150 * App.multiplier),
						(int) (levelY * App.multiplier), App.pScoreText2);
				Game.drawText(String.format(
						Game.getResString(R.string.goodJobLevel),
						(CurrentLevelArcadeIndex + 1) + ""), (int) (150 * App.multiplier),
						(int) (levelY * App.multiplier), App.pScoreText1);
				break;
			default:
				break;
			}

			PauseButton.onRender();
			if (PauseButton.onClick) {
				Log_i("BubbleBlast", "Pause Click");
			}

			// The promo is shown only in frames where the good-job layout was rendered and is
			// hidden in every other unpaused frame.
			boolean blockAds = false;

			if (layoutQuitGameEx.isVisible()) {
				layoutQuitGameEx.onRender();
			}

			if (layoutPuzzleGoodJobEx.isVisible()) {
				layoutPuzzleGoodJobEx.onRender();
				blockAds = true;
			}

			if (layoutPuzzleGameOverEx.isVisible()) {
				layoutPuzzleGameOverEx.onRender();
			}

			if (layoutArcadeGameOverEx.isVisible()) {
				layoutArcadeGameOverEx.onRender();
			}

			if (layoutArcadeScoreEx.isVisible()) {
				layoutArcadeScoreEx.onRender();
			}

			if (layoutCongratulationsEx.isVisible()) {
				layoutCongratulationsEx.onRender();
			}

			if (layoutTutorialEx.isVisible()) {
				layoutTutorialEx.onRender();
			}

			if (blockAds) {
				miniPromo.show();
				miniPromo.onRender();
			} else {
				miniPromo.hide();
			}

		}

	}

	// Ask Hint (from level pack puzzle)
	public static void askHint() {
		Game.getCurrentStage().call(1);
	}

	// Score Stuff
	public static void addScore(int score) {
		// The combo count grows with every scored pop and is reset to 0 by ItemTouched, so it
		// measures the chain length since the last player touch.
		ComboCount++;

		switch (gameMode) {
		case arcade:
			if (ComboCount == 3) {
				touchLeftCount++;
			}
			if (ComboCount == 5) {
				touchLeftCount++;
			}
			if (ComboCount == 7) {
				touchLeftCount++;
			}
			if (ComboCount == 9) {
				touchLeftCount++;
			}
			if (ComboCount == 11) {
				touchLeftCount++;
			}
			break;
		default:
			break;
		}

		ScoreLevel += (((ComboCount - 1) * score / 10) + score);
	}

	public static boolean hasTouchItem() {
		return itemTouched;
	}

	/**
	 * Starts a new chain, counts the touch and spends one; there is no floor, and the game-over
	 * test in onAction looks for exactly 0.
	 */
	public static void ItemTouched() {
		ComboCount = 0;
		itemTouched = true;
		itemTouchedCount += 1;
		touchLeftCount--;
	}

	/**
	 * Only marks the first total bubbles as disabled; the pool's total is left as it was.
	 */
	public void removeAll() {
		int n = bubbles.total;
		for (int i = 0; i < n; i++) {
			bubbles.array[i].enabled = false;
		}
	}

	public static void onGamePause() {
		Log_d("onGamePaused");
		bubbles.onPause();
	}

	/**
	 * Bubbles are resumed only after a level has been built by startOrRestart.
	 */
	public static void onGameResume() {
		Log_d("onGameResume");
		if (started == true) {
			bubbles.onResume();
		}
	}

	@Override
	public void onTerminate() {
		quit();
	}

	/**
	 * Clears the bubble pool if one exists and leaves every layout that reports ready, then clears
	 * App.running so the next startOrRestart rebuilds everything. The layouts are used without
	 * null checks, so onInitialize must have run.
	 */
	public static void quit() {

		if (bubbles != null) {
			bubbles.clear();
		}

		if (layoutPuzzleGoodJobEx.isReady()) {
			layoutPuzzleGoodJobEx.onLeave();
		}
		if (layoutPuzzleGameOverEx.isReady()) {
			layoutPuzzleGameOverEx.onLeave();
		}

		if (layoutQuitGameEx.isReady()) {
			layoutQuitGameEx.onLeave();
		}

		if (layoutArcadeGameOverEx.isReady()) {
			layoutArcadeGameOverEx.onLeave();
		}

		if (layoutArcadeScoreEx.isReady()) {
			layoutArcadeScoreEx.onLeave();
		}

		if (layoutCongratulationsEx.isReady()) {
			layoutCongratulationsEx.onLeave();
		}

		App.running = false;
	}

	/**
	 * Does nothing unless the board is empty and no level-end layout is already up. Puzzle stores
	 * the level record and may unlock arcade; arcade gives back 2 touches capped at 10 (9 left
	 * becomes 11, then 10). Then it shows either the congratulations, good-job or arcade score
	 * layout.
	 */
	public void nextLevel() {
		// Compute Score :
		// Levels
		if (bubbles.total <= 0 && layoutPuzzleGoodJobEx.isVisible() == false
				&& layoutArcadeScoreEx.isVisible() == false
				&& layoutCongratulationsEx.isVisible() == false) {

			ScoreTotal += ScoreLevel;

			switch (gameMode) {
			case puzzle:

				// Unlock arcade mode once the 20th level is reached
				if ((CurrentLevelPuzzleIndex + 1) >= 20) {
					modPreferences.prefArcadeUnlocked = true;
					modPreferences.savePreferences(Game.getContext());
				}

				Log_d("puzzleSolution : " + puzzleSolution);

				// SAVE RECORD FOR LEVEL PACK
				nextPuzzleLevel(Game.getContext(), levelPackPuzzle,
						CurrentLevelPuzzleIndex, ScoreLevel,
						itemTouchedCount, puzzleSolution);
				puzzleSolution = "";
				break;
			case arcade:
				touchLeftCount += 2;

				if (touchLeftCount > 10)
					touchLeftCount = 10;

				try {
					GoogleAnalytics.trackAndDispatch("Log/Arcade/"
							+ itemTouchedCount + "|"
							+ CurrentLevelArcade.getLastTableStr());
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				Log_d(itemTouchedCount + "|"
						+ CurrentLevelArcade.getLastTableStr());
				break;
			default:
				break;
			}

			switch (gameMode) {
			case puzzle:

				// Puzzle Win !
				if (LevelPuzzle.lvlNfo == null) {
					Log_e("LevelPuzzle.lvlnfo == null !!!!!!");
					CurrentLevelPuzzle = new LevelPuzzle(
							enumBackground.back001, levelPackPuzzle,
							CharacterType);
				}

				// The pack ends when the one-based level reaches the table length, e.g. index 29
				// of a 30-level table; the pack is marked finished and the next one unlocked.
				if ((CurrentLevelPuzzleIndex + 1) >= LevelPuzzle.lvlNfo.length) {
					if (layoutCongratulationsEx.isVisible() == false) {
						Log_d("Puzzle pack finished !");
						LevelsManager2.getInstance(Game.getContext())
								.finishedLevelPack(levelPackPuzzle);
						LevelsManager2.getInstance(Game.getContext())
								.unlockLevelPack(levelPackPuzzle + 1);
						layoutCongratulationsEx.onEnter();
						// The line's own text is the format template and gets the next pack
						// number; both lines are hidden once the selected pack is 35 or higher.
						layoutCongratulationsEx.lblLine010.setText(String
								.format(layoutCongratulationsEx.lblLine010
										.getText(),
										(App.currentPackSelected + 1) + ""));
						if (35 <= App.currentPackSelected) {
							layoutCongratulationsEx.lblLine010.setVisible(false);
							layoutCongratulationsEx.lblLine011.setVisible(false);
						}
						GoogleAnalytics.trackAndDispatch("Mode/"
								+ enumGameMode.puzzle.toString() + "/EndPack/"
								+ App.currentPackSelected);
						App.SoundCongrats.play();
					}
				} else {
					layoutPuzzleGoodJobEx.onEnter();

					// Each label's current text serves as the format template, and the filled
					// string replaces it.
					layoutPuzzleGoodJobEx.lblLevel
							.setText(String.format(
									layoutPuzzleGoodJobEx.lblLevel.getText(),
									App.currentPackSelected + "-"
											+ (CurrentLevelPuzzleIndex + 1)));
					layoutPuzzleGoodJobEx.lblScore.setText(String.format(
							layoutPuzzleGoodJobEx.lblScore.getText(),
							(ScoreLevel) + ""));
					layoutPuzzleGoodJobEx.lblTouches.setText(String.format(
							layoutPuzzleGoodJobEx.lblTouches.getText(),
							itemTouchedCount + "/" + touchPossibleCount));

					GoogleAnalytics.trackAndDispatch("Mode/"
							+ enumGameMode.puzzle.toString() + "/EndPuzzleLevel"
							+ "/Pack/" + App.currentPackSelected + "/Level/"
							+ (CurrentLevelPuzzleIndex + 1));
				}
				break;
			case arcade:
				layoutArcadeScoreEx.onEnter();
				layoutArcadeScoreEx.lblLevel
						.setText(String.format(
								layoutArcadeScoreEx.lblLevel.getText(),
								(CurrentLevelArcadeIndex + 1) + ""));
				layoutArcadeScoreEx.lblScore.setText(String.format(
						layoutArcadeScoreEx.lblScore.getText(), (ScoreLevel)
								+ ""));
				layoutArcadeScoreEx.lblTouches.setText(String.format(
						layoutArcadeScoreEx.lblTouches.getText(),
						itemTouchedCount));

				GoogleAnalytics.trackAndDispatch("Mode/"
						+ enumGameMode.arcade.toString() + "/EndArcadeLevel/"
						+ (CurrentLevelArcadeIndex + 1));
				break;

			default:
				break;
			}
		}

	}

	/**
	 * Forwards its arguments unchanged and runs on the calling thread.
	 */
	public void nextPuzzleLevel(Context context, int pack, int levelIdx,
			int scoreLvl, int _itemTouchedCount, String _puzzleSolution) {
		nextPuzzleLevelThread(context, pack, levelIdx, scoreLvl,
				_itemTouchedCount, _puzzleSolution);
	}

	/**
	 * Unlocks the following level, stores the score for this level, reads the pack total for
	 * logging and sends a log path built from zero-padded pack and level numbers; any failure in
	 * the outer block is logged by its message only.
	 */
	public void nextPuzzleLevelThread(Context context, int pack, int levelIdx,
			int scoreLvl, int _itemTouchedCount, String _puzzleSolution) {
		try {
			// unlock the next level of the pack
			LevelsManager2.getInstance(context).unlockLevel(pack, levelIdx + 1,
					false);
			// Add current score to record
			LevelsManager2.getInstance(context).setScoreLevel(pack, levelIdx,
					scoreLvl);

			// Total score of the pack
			int ts = LevelsManager2.getInstance(context).getLevelPackScoreFull(
					pack);

			Log_d("total score :" + ts);

			Log_d("Log/Puzzle/" + modCommon.int2String000(pack) + "/"
					+ modCommon.int2String000(levelIdx + 1) + "/"
					+ _itemTouchedCount + "/" + _puzzleSolution);
			try {
				GoogleAnalytics.trackAndDispatch("Log/Puzzle/"
						+ modCommon.int2String000(pack) + "/"
						+ modCommon.int2String000(levelIdx + 1) + "/"
						+ _itemTouchedCount + "/" + _puzzleSolution);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			Log_e(e.getMessage());
		}
	}

	/**
	 * Closes whichever end layouts are visible, zeroes the per-level score, combo and touch
	 * counters, and advances the current mode's level index before loading and setting up the next
	 * board. touchLeftCount is not changed here.
	 */
	public static void launchNextLevel() {
		if (layoutPuzzleGoodJobEx.isVisible()) {
			layoutPuzzleGoodJobEx.onLeave();
			Game.hideBanner();
		}
		if (layoutPuzzleGameOverEx.isVisible()) {
			layoutPuzzleGameOverEx.onLeave();
			Game.hideBanner();
		}
		if (layoutArcadeScoreEx.isVisible()) {
			layoutArcadeScoreEx.onLeave();
			Game.hideBanner();
		}
		if (layoutArcadeGameOverEx.isVisible()) {
			layoutArcadeGameOverEx.onLeave();
			Game.hideBanner();
		}

		ScoreLevel = 0;
		ComboCount = 0;
		itemTouchedCount = 0;
		readyToStart = true;

		switch (gameMode) {
		case puzzle:
			CurrentLevelPuzzleIndex++;
			CurrentLevelPuzzle.nextLevel(CurrentLevelPuzzleIndex, CharacterType);
			CurrentLevelPuzzle.setupApp();
			try {
				GoogleAnalytics.trackAndDispatch("Puzzle/Pack"
						+ levelPackPuzzle + "/Level/"
						+ (CurrentLevelPuzzleIndex + 1));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case arcade:
			CurrentLevelArcadeIndex++;
			CurrentLevelArcade.nextLevel(CharacterType);
			CurrentLevelArcade.setupApp();
			try {
				GoogleAnalytics.trackAndDispatch("Arcade/Level/"
						+ (CurrentLevelArcadeIndex + 1));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Passes the total including the current level's points, the one-based level, pack 0 and the
	 * mode to the finished screen, saves the current volume first, then quits the stage.
	 */
	public static void launchArcadeGameFinished() {
		Intent intent = new Intent(Game.getContext(),
				GameFinishedActivity.class);
		intent.putExtra("score", ScoreTotal + ScoreLevel);
		intent.putExtra("level", CurrentLevelArcadeIndex + 1);
		intent.putExtra("levelpack", 0);
		intent.putExtra("mode", gameMode.toString());

		modPreferences.prefVolumeLevel = Game.getVolume();
		modPreferences.savePreferences(Game.getContext());

		Game.getContext().startActivity(intent);
		isGameOver = true;
		Game.Quit();
		quit();
	}

	/**
	 * Unlike the arcade launcher, the score passed here is ScoreTotal alone and the pack is the
	 * real puzzle pack.
	 */
	public static void launchPuzzleGameFinished() {
		Intent intent = new Intent(Game.getContext(),
				GameFinishedActivity.class);
		intent.putExtra("score", ScoreTotal);
		intent.putExtra("level", CurrentLevelPuzzleIndex + 1);
		intent.putExtra("mode", gameMode.toString());
		intent.putExtra("levelpack", levelPackPuzzle);

		modPreferences.prefVolumeLevel = Game.getVolume();
		modPreferences.savePreferences(Game.getContext());

		Game.getContext().startActivity(intent);
		isGameOver = true;
		Game.Quit();
		quit();
	}

	/**
	 * A null mode falls back to puzzle. Both modes zero the total and level index, and only puzzle
	 * stores the pack argument, so setPuzzleGameResume must be called after this or its values are
	 * overwritten.
	 */
	public static void setGameMode(enumGameMode mode, int _levelPackPuzzle) {
		if (mode == null) {
			StageGame.gameMode = enumGameMode.puzzle;
		} else {
			StageGame.gameMode = mode;
		}

		switch (gameMode) {
		case puzzle:
			ScoreTotal = 0;
			CurrentLevelPuzzleIndex = 0;
			levelPackPuzzle = _levelPackPuzzle;
			break;
		case arcade:
			CurrentLevelArcadeIndex = 0;
			ScoreTotal = 0;
			break;
		default:
			break;
		}

	}

	public static void setCharacter(enumCharacter type) {
		Log_d("Set CharType : " + type.toString());
		CharacterType = type;
	}

	/**
	 * Sets the level and total that startOrRestart will keep, because PuzzleResume makes it skip
	 * zeroing them.
	 */
	public static void setPuzzleGameResume(int _levelIndex, int _scoreTotal) {
		CurrentLevelPuzzleIndex = _levelIndex;
		ScoreTotal = _scoreTotal;
		PuzzleResume = true;
	}

	/**
	 * Maps the six background values to bitmap ids 36 to 41; any other value leaves
	 * FixedBackground as it was.
	 */
	public static void setBackground() {
		switch (selectedBackground) {
		case back001:
			FixedBackground.onInitialize(36);
			break;
		case back002:
			FixedBackground.onInitialize(37);
			break;
		case back003:
			FixedBackground.onInitialize(38);
			break;
		case back004:
			FixedBackground.onInitialize(39);
			break;
		case back005:
			FixedBackground.onInitialize(40);
			break;
		case back006:
			FixedBackground.onInitialize(41);
			break;
		}
	}

	/**
	 * Math.random() is in [0, 1), so the cast gives 0 to 5, each picking one of the six
	 * backgrounds with equal chance.
	 */
	public static enumBackground randBackground() {
		enumBackground bkg = enumBackground.back001;
		switch ((int) (Math.random() * 6)) {
		case 0:
			bkg = enumBackground.back001;
			break;
		case 1:
			bkg = enumBackground.back002;
			break;
		case 2:
			bkg = enumBackground.back003;
			break;
		case 3:
			bkg = enumBackground.back004;
			break;
		case 4:
			bkg = enumBackground.back005;
			break;
		case 5:
			bkg = enumBackground.back006;
			break;
		}
		return bkg;
	}

	/**
	 * Returns true for an empty pool, since the loop never runs.
	 */
	private static boolean isAllBubbleReady() {
		for (int i = 0; i < bubbles.total; i++) {
			if (bubbles.array[i].Ready == false) {
				return false;
			}
		}
		return true;
	}

	public static boolean isBubblesReady() {
		if (bubblesReady == false) {
			bubblesReady = isAllBubbleReady();
		}
		return bubblesReady;
	}

	/**
	 * Pausing opens the quit dialog, pauses the bubbles and switches the button icon, but only if
	 * the dialog is not already up; unpausing resets the slide progress so the next opening
	 * animates from the right again. paused is flipped even when the inner branch did nothing.
	 */
	public static void togglePause() {
		Log_d("togglePause : " + paused);

		if (paused == false) {
			if (layoutQuitGameEx.isVisible() == false) {

				Game.showSquare();

				layoutQuitGameEx.onEnter();
				layoutQuitGameEx.show();

				Game.hideBanner();

				bubbles.onPause();
				PauseButton.setIcon(Game.getBitmap(25));
			}
		} else {
			layoutQuitGameFactor = 0;
			if (layoutQuitGameEx.isVisible()) {
				layoutQuitGameEx.hide();
				layoutQuitGameEx.onLeave();
				Game.hideBanner();

				Game.hideSquare();
				bubbles.onResume();
				PauseButton.setIcon(Game.getBitmap(24));
			}
		}
		paused = !paused;
	}

	/**
	 * Slide progress of the quit dialog from 0 to 1; onAction raises it and togglePause resets it
	 * when unpausing.
	 */
	private static float layoutQuitGameFactor = 0;

}
