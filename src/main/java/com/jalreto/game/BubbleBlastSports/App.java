/*
 * Sets up the app-wide state that the game stages share once the engine starts: a size multiplier
 * chosen by HD mode, a typeface chosen by the graphics language, the sounds, a pool of star
 * objects and a set of static Paints. The multiplier and typeface must be set before the Paints,
 * because every Paint's text size and font is read from them. After that, five stages are
 * registered and play begins at the main menu. onCreate builds the Handler and loads preferences.
 * The ad hooks build a banner and a centred square layout. The static helpers spawn stars from the
 * pool and scale sizes by the multiplier.
 */
package com.jalreto.game.BubbleBlastSports;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;

import com.jalreto.game.BubbleBlastSports.engine.items.Star;
import com.jalreto.game.BubbleBlastSports.stages.StageGame;
import com.jalreto.game.BubbleBlastSports.stages.StageGameType;
import com.jalreto.game.BubbleBlastSports.stages.StageHome;
import com.jalreto.game.BubbleBlastSports.stages.StageLevelSelector;
import com.jalreto.game.BubbleBlastSports.stages.StagePackSelector;
import com.jalreto.game.engine.AdLayout;
import com.jalreto.game.engine.AdLayoutAdsKit;
import com.jalreto.game.engine.AdProvider;
import com.jalreto.game.engine.AdType;
import com.jalreto.game.engine.AppParameters;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameApplication;
import com.jalreto.game.engine.GameArray;
import com.jalreto.game.engine.GameRate;
import com.jalreto.game.engine.Label;
import com.jalreto.game.engine.Sound;

public final class App extends GameApplication {

	/**
	 * Mode identifiers; GAME_MODE_MENU_MAIN is the one passed to setFirstStage as the starting
	 * stage.
	 */
	public static final int GAME_MODE_MENU_MAIN = 1;
	public static final int GAME_MODE_GAME_TYPE = 2;
	public static final int GAME_MODE_PACK_SELECT = 3;
	public static final int GAME_MODE_LEVEL_SELECT = 4;
	public static final int GAME_MODE_GAME = 5;

	/**
	 * Set to 1.5 in HD and 1.0 otherwise, so a text size of 22 becomes 33 in HD; the paints,
	 * scalef and scalei all read it.
	 */
	public static float multiplier = 1.0f;

	public static Handler handler;
	public static Paint GameBasePaint;
	public static Paint pBars;
	public static Paint pDebug;
	public static Paint pTextBlack;
	public static Paint pScoreText1;
	public static Paint pScoreText2;
	public static Paint pScoreTextRed1;
	public static Paint pScoreTextRed2;

	public static Sound SoundClap;
	public static Sound SoundBubble001;
	public static Sound SoundOuh;
	public static Sound SoundCongrats;
	public static Sound SoundPop004;
	public static boolean SoundBubble001Playing = false;
	public static boolean SoundPop004Playing = false;

	public static Typeface tfBase;
	public static GameArray<Star> stars;
	public static int selectedChar = 0;
	public static int currentPackSelected = 0;

	public static boolean running = false;

	@Override
	public void onEngineInitialize() {

		// This runs first because every scaled size below is multiplied by this value.
		if (Game.isHD())
			multiplier = 1.5f;
		else
			multiplier = 1.0f;

		// These four graphics languages get the alternative font, and the engine's default label
		// typeface is switched to match; every other language keeps survivant.ttf.
		if ((Game.getResString(R.string.gfxlang).equals("lt"))
				|| (Game.getResString(R.string.gfxlang).equals("pl"))
				|| (Game.getResString(R.string.gfxlang).equals("tr"))
				|| (Game.getResString(R.string.gfxlang).equals("cs"))) {
			tfBase = Label.loadTypeface("foo.ttf");
			Game.getParameters().DEFAULT_LABEL_TYPEFACE = "foo.ttf";
		} else {
			tfBase = Label.loadTypeface("survivant.ttf");
		}

		SoundPop004 = Game.getSound(R.raw.pop004);
		SoundBubble001 = Game.getSound(R.raw.bubble001);
		SoundClap = Game.getSound(R.raw.clap);
		SoundOuh = Game.getSound(R.raw.ouh);
		SoundCongrats = Game.getSound(R.raw.congrats);

		// Fixed pool of 100 stars; createObject and createArray let GameArray build its entries,
		// and sendStar stops adding once the pool is full.
		stars = new GameArray<Star>(100) {
			@Override
			public Star createObject() {
				return new Star();
			}

			@Override
			public Star[] createArray(int size) {
				return new Star[size];
			}
		};

		selectedChar = 0;
		// Every Paint takes its anti-alias, bitmap filtering and dithering from the single engine
		// setting.
		GameBasePaint = new Paint();
		GameBasePaint.setAntiAlias(Game.getAntiAliasEnabled());
		GameBasePaint.setFilterBitmap(Game.getAntiAliasEnabled());
		GameBasePaint.setDither(Game.getAntiAliasEnabled());

		pBars = new Paint();
		pBars.setAntiAlias(Game.getAntiAliasEnabled());
		pBars.setFilterBitmap(Game.getAntiAliasEnabled());
		pBars.setDither(Game.getAntiAliasEnabled());
		// An alpha of 150 out of 255 leaves the bars partly see-through.
		pBars.setAlpha(150);

		pDebug = new Paint();
		pDebug.setAntiAlias(Game.getAntiAliasEnabled());
		pDebug.setFilterBitmap(Game.getAntiAliasEnabled());
		pDebug.setDither(Game.getAntiAliasEnabled());
		pDebug.setColor(Color.BLACK);
		pDebug.setTextSize(12.0f * multiplier);
		pDebug.setFakeBoldText(true);

		pTextBlack = new Paint();
		pScoreText1 = new Paint();
		pScoreText2 = new Paint();
		pScoreTextRed1 = new Paint();
		pScoreTextRed2 = new Paint();

		pTextBlack.setStyle(Paint.Style.FILL);
		pTextBlack.setColor(Color.BLACK);
		pTextBlack.setTextSize(22.0f * multiplier);
		pTextBlack.setTypeface(tfBase);
		pTextBlack.setAntiAlias(Game.getAntiAliasEnabled());
		pTextBlack.setFilterBitmap(Game.getAntiAliasEnabled());

		// This stroked black paint and the filled pScoreText2 share a size and typeface, so
		// drawing both at one spot gives outlined text; the red pair works the same way.
		pScoreText1.setStyle(Paint.Style.STROKE);
		pScoreText1.setStrokeWidth(1.5f * multiplier);
		pScoreText1.setColor(Color.BLACK);
		pScoreText1.setTextSize(22.0f * multiplier);
		pScoreText1.setTypeface(tfBase);
		pScoreText1.setAntiAlias(Game.getAntiAliasEnabled());
		pScoreText1.setFilterBitmap(Game.getAntiAliasEnabled());

		pScoreText2.setStyle(Paint.Style.FILL);
		pScoreText2.setColor(Color.WHITE);
		pScoreText2.setTextSize(22.0f * multiplier);
		pScoreText2.setTypeface(tfBase);
		pScoreText2.setAntiAlias(Game.getAntiAliasEnabled());
		pScoreText2.setFilterBitmap(Game.getAntiAliasEnabled());

		// German shrinks only the white score pair to 21, or 31.5 in HD; the red pair stays at 22.
		if (Game.getResString(R.string.gfxlang).equals("de")) {
			pScoreText1.setTextSize(21.0f * multiplier);
			pScoreText2.setTextSize(21.0f * multiplier);
		}

		pScoreTextRed1.setStyle(Paint.Style.STROKE);
		pScoreTextRed1.setStrokeWidth(1.5f * multiplier);
		pScoreTextRed1.setColor(Color.BLACK);
		pScoreTextRed1.setTextSize(22.0f * multiplier);
		pScoreTextRed1.setTypeface(tfBase);
		pScoreTextRed1.setAntiAlias(Game.getAntiAliasEnabled());
		pScoreTextRed1.setFilterBitmap(Game.getAntiAliasEnabled());

		pScoreTextRed2.setStyle(Paint.Style.FILL);
		pScoreTextRed2.setColor(0xFFFF6C4A);
		pScoreTextRed2.setTextSize(22.0f * multiplier);
		pScoreTextRed2.setTypeface(tfBase);
		pScoreTextRed2.setAntiAlias(Game.getAntiAliasEnabled());
		pScoreTextRed2.setFilterBitmap(Game.getAntiAliasEnabled());

		// For these languages the outline is thinned from 1.5 to 0.5, which is 0.75 instead of
		// 2.25 in HD.
		if ((Game.getResString(R.string.gfxlang).equals("ko"))
				|| (Game.getResString(R.string.gfxlang).equals("ja"))
				|| (Game.getResString(R.string.gfxlang).equals("zhcn"))
				|| (Game.getResString(R.string.gfxlang).equals("zhtw"))) {
			pScoreText1.setStrokeWidth(0.5f * multiplier);
			pScoreTextRed1.setStrokeWidth(0.5f * multiplier);
		}

		addStage(new StageHome());
		addStage(new StageGameType());
		addStage(new StagePackSelector());
		addStage(new StageLevelSelector());
		addStage(new StageGame());

		// Play starts at the main menu, with logic at the normal rate and rendering at the faster
		// rate.
		setFirstStage(App.GAME_MODE_MENU_MAIN);
		Game.setActionRate(GameRate.normal);
		Game.setRenderRate(GameRate.faster);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Application.onCreate runs on the main thread, so this Handler posts work to the main
		// looper.
		handler = new Handler();
		modPreferences.loadPreferences(this);
	}

	@Override
	public AppParameters onCreateParameters() {
		return new AppParams();
	}

	@Override
	public AdLayout onCreateAdBanner() {
		// Tablets get a smart banner, other devices a standard banner.
		if (Game.isTablet()) {
			return new AdLayoutAdsKit(AdType.SMARTBANNER, AdProvider.ADMOBMEDIATION, "YOUR_ADMOB_TABLET_BANNER_UNIT_ID");
		} else {
			return new AdLayoutAdsKit(AdType.BANNER, AdProvider.ADMOBMEDIATION, "YOUR_ADMOB_BANNER_UNIT_ID");
		}
	}

	@Override
	public AdLayout onCreateAdSquare() {
		AdLayoutAdsKit ad = new AdLayoutAdsKit(AdType.SQUARE, AdProvider.ADMOBMEDIATION, "YOUR_ADMOB_SQUARE_UNIT_ID");
		// Centres a 300x250 dp square; for example, on a 720 px wide display where dpi(300) gives
		// 450, posX is 135.
		int posX = (int) ((Game.getDisplayWidth() - Game.dpi(300)) / 2f);
		int posY = (int) ((Game.getDisplayHeight() - Game.dpi(250)) / 2f);
		// The square is then moved 20 dp above true vertical centre.
		posY -= Game.dpi(20);
		ad.setMarginLeft(posX);
		ad.setMarginTop(posY);
		return ad;
	}

	/**
	 * Math.random() is below 1, so rn falls in min to min+maxRand-1; maxRand 5 and min 3 spawn 3
	 * to 7 stars, and maxRand 0 spawns exactly min.
	 */
	public static void sendStars(float _x, float _y, int maxRand, int min) {
		int rn = ((int) (Math.random() * maxRand)) + min;
		for (int i = 0; i < rn; i++) {
			sendStar(_x, _y);
		}
	}

	public static void sendStar(float _x, float _y) {
		// When the pool is full, the extra star is dropped quietly instead of the pool growing.
		if (stars.total < stars.array.length) {
			stars.allocate().setXY(_x, _y);
		}
	}

	/**
	 * For example, 10 becomes 15 in HD.
	 */
	public static float scalef(float _x) {
		return _x * multiplier;
	}

	/**
	 * The result is truncated: 5 becomes 7 in HD, not 7.5 rounded.
	 */
	public static int scalei(int _x) {
		return (int) (_x * multiplier);
	}
}
