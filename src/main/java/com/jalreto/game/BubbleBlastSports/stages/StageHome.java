/*
 * Runs the title screen: a logo drops in from above, then the play, more-games, two icon buttons
 * and an app-of-the-day button slide in from the right, and Back opens a quit dialog that slides
 * over everything. Both slides are driven by float progress values that onAction steps each tick
 * and passes to MathUtils.lerpOvershoot. onInitialize builds the buttons once, and onEnter resets
 * their positions, the progress values and the logo each time the stage is shown. While the quit
 * layout is ready it takes all input, and the home buttons are neither updated nor clicked.
 */
package com.jalreto.game.BubbleBlastSports.stages;

import android.content.Intent;

import com.jalreto.game.BubbleBlastSports.App;
import com.jalreto.game.BubbleBlastSports.R;
import com.jalreto.game.BubbleBlastSports.layoutsEx.LayoutQuitGameEx;
import com.jalreto.game.BubbleBlastSports.modCommon;
import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.FixedBackground;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameStage;
import com.jalreto.game.engine.MathUtils;
import com.jalreto.game.engine.thirdparty.AppOfDayButton;
import com.jalreto.game.engine.thirdparty.GoogleAnalytics;
import com.jalreto.mmusia.MMUSIA;
import com.jalreto.mmusia.activities.MMUSIAMoreGamesActivity;

public final class StageHome extends GameStage {

	private Button btnPlay;
	private Button btnMoreGames;
	private Button btnBBs;
	private Button btnFB;
	private AppOfDayButton appOfTheDay;
	/**
	 * Progress of the current home slide, from 0 to 1. It drives the logo drop first, then is
	 * reset to 0 and reused for the buttons.
	 */
	private float factor;
	/**
	 * Vertical draw position of the logo bitmap; -500 keeps it above the screen until the drop
	 * begins.
	 */
	private int logoY;
	private boolean logoPositionned;
	private LayoutQuitGameEx layoutQuitGameEx;
	/**
	 * Progress of the quit layout slide, reset to 0 whenever the layout opens or closes.
	 */
	private float layoutQuitGameFactor;

	@Override
	public void onInitialize() {
		modCommon.Log_d("StageHome onInitialize");

		// Every button starts at 1000,1000, off screen, until onAction moves it in.
		this.btnPlay = new Button(1000, 1000, (int) (161 * App.multiplier),
				(int) (50 * App.multiplier), true, Game
						.getResString(R.string.btnPlay), Game
						.getBitmap(16), null, null,
				null);
		this.btnPlay.setTypeface(App.tfBase);
		this.btnPlay.getLabel().y += 5;
		this.btnPlay.getLabel().setSize(30 * App.multiplier);
		this.btnPlay.getLabel().getPainter().setStrokeColor(0xFF000080);
		this.btnPlay.getLabel().getPainter().setStrokeWidth(4 * App.multiplier);
		// The gfxlang resource string selects per-language label sizes; for "ro" the play label
		// shrinks from 30 to 20.
		if (Game.getResString(R.string.gfxlang).equals("ro")) {
			this.btnPlay.getLabel().setSize(20 * App.multiplier);
		}

		this.btnMoreGames = new Button(1000, 1000,
				(int) (125 * App.multiplier), (int) (33 * App.multiplier),
				true, Game.getResString(R.string.btnMoreGames), Game
						.getBitmap(16), null, null, null);
		this.btnMoreGames.setTypeface(App.tfBase);
		this.btnMoreGames.getLabel().y += 5;
		// Languages not listed here keep a more-games label size of 25.
		if (Game.getResString(R.string.gfxlang).equals("en")) {
			this.btnMoreGames.getLabel().setSize(20 * App.multiplier);
		} else if (Game.getResString(R.string.gfxlang).equals("de")) {
			this.btnMoreGames.getLabel().setSize(18 * App.multiplier);
		} else if (Game.getResString(R.string.gfxlang).equals("ro")) {
			this.btnMoreGames.getLabel().setSize(15 * App.multiplier);
		} else if (Game.getResString(R.string.gfxlang).equals("lt")) {
			this.btnMoreGames.getLabel().setSize(20 * App.multiplier);
		} else if (Game.getResString(R.string.gfxlang).equals("nl")) {
			this.btnMoreGames.getLabel().setSize(20 * App.multiplier);
		} else if (Game.getResString(R.string.gfxlang).equals("tr")) {
			this.btnMoreGames.getLabel().setSize(20 * App.multiplier);
		} else {
			this.btnMoreGames.getLabel().setSize(25 * App.multiplier);
		}
		this.btnMoreGames.getLabel().getPainter().setStrokeColor(0xFF000080);
		this.btnMoreGames.getLabel().getPainter()
				.setStrokeWidth(2 * App.multiplier);

		btnFB = new Button(1000, 1000, (int) (50 * App.multiplier),
				(int) (50 * App.multiplier), true, "",
				Game.getBitmap(17), null, null, null);

		btnBBs = new Button(1000, 1000, (int) (50 * App.multiplier),
				(int) (50 * App.multiplier), true, "",
				Game.getBitmap(11), null, null, null);

		// The buttons are still created when hidden, so the unconditional calls on them in
		// onAction and onRender have objects to act on.
		if (Game.isiDTGV()) {
			btnBBs.visible = false;
			btnFB.visible = false;
			btnMoreGames.visible = false;
		}

		layoutQuitGameEx = new LayoutQuitGameEx();
	}

	@Override
	public void onEnter() {
		super.onEnter();
		// A new app-of-the-day button is built on each entry; the null checks elsewhere cover
		// calls made before the first onEnter.
		this.appOfTheDay = new AppOfDayButton(1000, 1000,
				(int) (50 * App.multiplier), (int) (50 * App.multiplier));

		if (Game.isiDTGV()) {
			appOfTheDay.visible = false;
		}

		App.running =false;
		// Park the buttons off screen again so the slide-in replays on every entry.
		this.btnPlay.setX(1000 * App.multiplier);
		this.btnMoreGames.setX(1000 * App.multiplier);
		this.btnFB.setX(1000 * App.multiplier);
		this.btnBBs.setX(1000 * App.multiplier);
		modCommon.Log_d("StageHome onEnter");
		this.factor = 0f;
		this.layoutQuitGameFactor = 0f;
		this.logoY = -500;
		FixedBackground.onInitialize(2);

		logoPositionned = false;

		appOfTheDay.moveTo(1000 * App.multiplier, 1000 * App.multiplier);

		Game.showBanner();
	}

	@Override
	public void onLeave() {
		modCommon.Log_d("StageHome onLeave");
		if (this.layoutQuitGameEx.isReady())
			this.layoutQuitGameEx.onLeave();
		// The app-of-the-day button is moved off screen when the stage is left.
		if (appOfTheDay != null)
			appOfTheDay.moveTo(1000f * App.multiplier, 1000f * App.multiplier);
		super.onLeave();
	}

	@Override
	public void onAction() {
		if (!isEnabled())
			return;
		App.stars.onAction();
		if (this.layoutQuitGameEx.isReady()) {
			// The quit layout slides from x = 380*multiplier to 0 in steps of 0.06. After 17 ticks
			// the value is about 1.02, and the next tick clamps it to 1.
			if (this.layoutQuitGameFactor < 1f) {
				this.layoutQuitGameFactor += 0.06;
			} else {
				this.layoutQuitGameFactor = 1f;
			}
			this.layoutQuitGameEx.setX((int) MathUtils.lerpOvershoot(
					380f * App.multiplier, 0f, layoutQuitGameFactor));

			this.layoutQuitGameEx.onAction();
			// Each branch re-checks isReady because an earlier branch in the same tick may already
			// have closed the layout.
			if (layoutQuitGameEx.isReady() && layoutQuitGameEx.btnYes.onClick) {
				this.layoutQuitGameEx.hide();
				this.layoutQuitGameEx.onLeave();
				Game.Quit();
				this.layoutQuitGameFactor = 0;
			}

			if (layoutQuitGameEx.isReady() && layoutQuitGameEx.btnNo.onClick) {
				this.layoutQuitGameEx.hide();
				this.layoutQuitGameEx.onLeave();
				this.layoutQuitGameFactor = 0;
				Game.showBanner();
				Game.hideSquare();
			}

			if (layoutQuitGameEx.isReady()
					&& layoutQuitGameEx.btnOtherGames.onClick) {
				this.layoutQuitGameEx.hide();
				this.layoutQuitGameEx.onLeave();
				Game.showBanner();
				Game.hideSquare();
				this.layoutQuitGameFactor = 0;
				MMUSIA.launchBeforeExit(Game.getContext(), 999999);
				GoogleAnalytics.trackAndDispatch("MMOtherGames");
			}
		} else {
			// Home animation: factor rises 0.07 per tick. The logo drops first, and once it lands
			// factor restarts at 0 to drive the buttons.
			if (this.factor < 1f) {
				this.factor += 0.07;
			} else {
				this.factor = 1f;
			}

			if (this.logoPositionned) {
				this.btnPlay.moveTo((int) MathUtils.lerpOvershoot(380 * App.multiplier, 80 * App.multiplier, factor),
						230 * App.multiplier);
				this.btnMoreGames.moveTo((int) MathUtils.lerpOvershoot(580 * App.multiplier, 98 * App.multiplier, factor), 290 * App.multiplier);
				// Bottom-row targets are a quarter of 640, 960 and 320 scaled units minus half the
				// button width. At multiplier 1, with getW reporting the width of 50 given at
				// construction, that gives x = 135, 215 and 55, all at y = 340.
				if (appOfTheDay != null)
					appOfTheDay.moveTo((int) MathUtils.lerpOvershoot(580 * App.multiplier, (640 * App.multiplier * 0.25f) - (appOfTheDay.getW() / 2), factor), 340 * App.multiplier);
				this.btnFB.moveTo((int) MathUtils.lerpOvershoot(580 * App.multiplier, (960 * App.multiplier * 0.25f) - (btnFB.getW() / 2), factor), 340 * App.multiplier);
				this.btnBBs.moveTo((int) MathUtils.lerpOvershoot(580 * App.multiplier, (320 * App.multiplier * 1f * 0.25f) - (btnBBs.getW() / 2), factor), 340 * App.multiplier);

			} else if (!this.logoPositionned) {
				// Eight steps of 0.07 from zero make 0.56. On the tick where factor equals 0.56f
				// exactly, three star bursts and a pop sound play.
				if (this.factor == 0.56f) {
					App.sendStars(40 * App.multiplier, 196 * App.multiplier, 5, 1);
					App.sendStars(160 * App.multiplier, 150 * App.multiplier, 5, 1);
					App.sendStars(280 * App.multiplier, 196 * App.multiplier, 5, 1);
					App.SoundPop004.play();
				}
				// Steps of 0.07 pass 1 after 15 ticks, at about 1.05. The next tick clamps factor
				// to 1f, which lands the logo at y 0 and resets factor for the buttons.
				if (this.factor == 1f) {
					this.logoPositionned = true;
					this.factor = 0f;
					this.logoY = 0;
					App.SoundClap.play();
				} else {
					this.logoY = (int) MathUtils.lerpOvershoot( -500 * App.multiplier, 0, factor);
				}
			}

			// Clicks are read only on this branch, so they are ignored while the quit layout is
			// ready.
			this.btnPlay.onAction();
			if (btnPlay.onClick) {
				App.sendStars(btnPlay.x + btnPlay.cw, btnPlay.y + btnPlay.ch, 5, 1);
				Game.setStage(App.GAME_MODE_GAME_TYPE);
			}

			this.btnMoreGames.onAction();
			if (btnMoreGames.onClick) {
				Game.getContext().startActivityForResult( new Intent(Game.getContext(), MMUSIAMoreGamesActivity.class), 0);
			}

			this.btnFB.onAction();
			if (btnFB.onClick)
				Game.showFacebookPage();

			this.btnBBs.onAction();
			// btnBBs goes through call(10), and onCall maps code 10 to modCommon.showOthersBB.
			if (btnBBs.onClick)
				super.call(10);

			if (appOfTheDay != null)
				appOfTheDay.onAction();
		}
	}

	/**
	 * Handles stage action codes; only 10 is acted on, and any other code does nothing.
	 */
	@Override
	public void onCall(int p_action) {
		switch (p_action) {
		case 10:
			modCommon.showOthersBB(Game.getContext());
			break;
		}
	}

	@Override
	public void onRender() {
		if (!isEnabled())
			return;
		if (FixedBackground.getBitmap() != null)
			FixedBackground.onRender();
		App.stars.onRender();
		this.btnPlay.onRender();
		this.btnMoreGames.onRender();
		this.btnFB.onRender();
		this.btnBBs.onRender();

		if (appOfTheDay != null)
			appOfTheDay.onRender();

		// The logo is drawn after the buttons so it overlays them, and the quit layout is drawn
		// last so it covers everything.
		Game.drawBitmap(Game.getBitmap(22), 0, logoY);

		if (this.layoutQuitGameEx.isReady())
			this.layoutQuitGameEx.onRender();
	}

	@Override
	public void onBackButton() {
		modCommon.Log_d("StageHome backButton");
		// Back toggles the quit layout. Opening swaps the banner for the square, closing swaps
		// them back, and both reset the slide progress.
		if (!this.layoutQuitGameEx.isReady()) {
			this.layoutQuitGameFactor = 0;
			this.layoutQuitGameEx.onEnter();
			this.layoutQuitGameEx.show();
			Game.hideBanner();
			Game.showSquare();
		} else {
			this.layoutQuitGameEx.hide();
			this.layoutQuitGameEx.onLeave();
			this.layoutQuitGameFactor = 0;
			Game.showBanner();
			Game.hideSquare();
		}

	}
}
