/*
 * Holds one level pack's unlock, finish and score state with an empty list of level scores, and
 * can have SQLLevelsManager check the pack's levels while it is being built.
 */
package com.jalreto.game.BubbleBlastSports.utils.sql;

import android.content.Context;

import com.jalreto.game.BubbleBlastSports.utils.levels.ScoreLevel;

import java.util.ArrayList;

public final class SQLLevelPackInfo {

	public int LevelPack;

	public boolean Unlocked;

	public boolean finished;

	public int totalScore;

	public ArrayList<ScoreLevel> _levelsScoresPack;

	public SQLLevelPackInfo(Context context, int _levelPack, boolean _unlocked, boolean _finished, int _totalScore, boolean openSQL, boolean checkLevels) {
		LevelPack = _levelPack;
		Unlocked = _unlocked;
		finished = _finished;
		totalScore = _totalScore;
		_levelsScoresPack = new ArrayList<ScoreLevel>();
		// Pack numbers of zero or below skip the level check even when checkLevels is true.
		if (_levelPack > 0) {
			if (checkLevels)
				SQLLevelsManager.checkLevelsOfPack(context, _levelPack, openSQL);
		}
	}

}
