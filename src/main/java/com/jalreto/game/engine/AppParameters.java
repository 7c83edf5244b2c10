package com.jalreto.game.engine;

/**
 * The game's settings for the engine; the application hands them in through
 * GameApplication.onCreateParameters().
 */
public abstract class AppParameters {

	public boolean ANALYTICS_ENABLED = false;
	public String ANALYTICS_CHANNEL = "";
	public String MMUSIA_REF_COMPLEMENT = "";
	public String LINK_MARKET_CUSTOM = "";
	public String AMAZON_APPKEY = "";
	public boolean AMAZON_FORCE_DEBUG = false;
	/**
	 * Null means the default typeface.
	 */
	public String DEFAULT_LABEL_TYPEFACE = null;
	/**
	 * A raw sound resource id, or 0 for buttons without sound.
	 */
	public int DEFAULT_BUTTON_SOUND = 0;
	public boolean DEFAULT_KEEPSCREENON_ENABLED = false;

	/**
	 * 2 draws into a 32-bit buffer, 1 into a 16-bit one.
	 */
	public abstract int getColorMode();

	/**
	 * Everything is drawn into a buffer of this size in pixels.
	 */
	public abstract int getBufferWidth();

	public abstract int getBufferHeight();

	/**
	 * The assets folder the bitmaps are read from ("" for the assets root).
	 */
	public abstract String getPack();
}
