package com.jalreto.game.BubbleBlastSports;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalreto.game.BubbleBlastSports.utils.sql.SQLLevelsManager;

/**
 * The game's settings, read once at start from the shared preferences.
 */
public final class modPreferences {

	public static boolean prefArcadeUnlocked = false;
	public static float prefVolumeLevel = 1f;
	/**
	 * The score total last saved by SQLLevelsManager.getTotalAllLevelPacksScores, read at start,
	 * which SQLLevelsManager.checkForRestore compares with the database.
	 */
	public static int prefscr = 0;

	private static SharedPreferences get(Context context) {
		return context.getSharedPreferences("BubbleBlastSports", Context.MODE_PRIVATE);
	}

	public static void loadPreferences(Context context) {
		SharedPreferences p = get(context);
		// Arcade is unlocked if either the preference or the database says so.
		prefArcadeUnlocked = p.getBoolean("arcadeUnlocked", false) || SQLLevelsManager.getArc(context);
		prefVolumeLevel = p.getFloat("volumeLevel", 1f);
		// This value is read only here, so it stays the one from start.
		prefscr = p.getInt("scr", 0);
	}

	/**
	 * This leaves "scr" alone. Only setscr writes it, and it does not change prefscr.
	 */
	public static void savePreferences(Context context) {
		get(context).edit().putBoolean("arcadeUnlocked", prefArcadeUnlocked)
				.putFloat("volumeLevel", prefVolumeLevel).apply();
	}

	/**
	 * Saves the score total for the next start.
	 */
	public static void setscr(Context context, int value) {
		get(context).edit().putInt("scr", value).apply();
	}
}
