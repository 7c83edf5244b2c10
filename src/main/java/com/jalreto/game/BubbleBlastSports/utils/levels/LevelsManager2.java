/*
 * Lazily created single access point to the level database, where most methods pass the stored
 * context and their arguments straight to SQLLevelsManager. getScoresLevel keeps the last loaded
 * pack in a static field, so repeated reads of the same pack skip the database. The context is
 * static and is set only when the instance is first built, so getInstance must run before the
 * static total-score method.
 */
package com.jalreto.game.BubbleBlastSports.utils.levels;

import android.content.Context;

import com.jalreto.game.BubbleBlastSports.modCommon;
import com.jalreto.game.BubbleBlastSports.utils.sql.SQLLevelPackInfo;
import com.jalreto.game.BubbleBlastSports.utils.sql.SQLLevelPacks;
import com.jalreto.game.BubbleBlastSports.utils.sql.SQLLevelsManager;

import java.util.ArrayList;

public class LevelsManager2 {
    // ------------------------------------------------------------
	// Variables
	// ------------------------------------------------------------
    private static Context mContext = null;
    private static LevelsManager2 _levelsManager = null;

	private static SQLLevelPackInfo _currentLevelPack = null;    
    // ------------------------------------------------------------
    // Constructors
    // ------------------------------------------------------------
    private LevelsManager2(Context _context) {
        mContext = _context;
    }
    private LevelsManager2(Context _context,int Levelpack) {
        mContext = _context;
        _currentLevelPack = SQLLevelsManager.getLevelPack(_context, Levelpack, true,true);
    }
    public static LevelsManager2 getInstance(Context _context) {
        // Later calls return the first instance and ignore their context argument.
        if (_levelsManager == null) {
        	_levelsManager = new LevelsManager2(_context);
        }
        return _levelsManager;
    }
    // ------------------------------------------------------------
    // Public
    // ------------------------------------------------------------
	public ArrayList<ScoreLevel> getScoresLevel (int _levelPack, boolean forceReload) {
    	
    	// Load from DB only if needed for getter _levelsScoresPack
	    if (_currentLevelPack == null || forceReload) {
	    	_currentLevelPack = SQLLevelsManager.getLevelPack(mContext, _levelPack, true,true);
	    } else if (_currentLevelPack.LevelPack != _levelPack) {
	    	_currentLevelPack = SQLLevelsManager.getLevelPack(mContext, _levelPack, true,true);
	    }
	    if (forceReload) modCommon.Log_d("SQL Pack Reloaded");
	    
    	return _currentLevelPack._levelsScoresPack;
    }
    
	public SQLLevelPacks getAllLevelsPacks() {
    	return SQLLevelsManager.getAllLevelsPacks(mContext, true,true);
    }
	
    public int getLevelPackScoreFull(int _levelPack) {
    	return SQLLevelsManager.getLevelPackScoreFull(mContext, _levelPack);
    }
    
    public int getLevelPackScore(int _levelPack,int toLevelIdx) {
    	return SQLLevelsManager.getLevelPackScore(mContext, _levelPack,toLevelIdx);
    }

	public int getLatestUnlockedLevel(int _levelPack) {
    	return SQLLevelsManager.getLatestUnlockedLevel(mContext, _levelPack);
    }
	
	public int getLatestUnlockedLevelPack() {
		return SQLLevelsManager.getLatestUnlockedLevelPack(mContext);
	}
	
	public void setScoreLevel (int _levelPack, int _levelIdx, int _score) {
		SQLLevelsManager.setScoreLevel(mContext, _levelPack, _levelIdx, _score);
		// Math.random() is in [0,1), so r ranges from 0 to 4 and a backup runs on about one call
		// in five; the restore check runs on every call.
		int r = (int)(Math.random()*5);
		if (r == 4) SQLLevelsManager.backupDB(mContext);
		SQLLevelsManager.checkForRestore(mContext);
	}
	
	public void unlockLevelPack(int _levelPack) {
    	SQLLevelsManager.unlockLevelPack(mContext, _levelPack);
    }
	
	public static int getTotalAllLevelPacksScores() {
    	// Uses the static context, which stays null until getInstance has been called.
    	return SQLLevelsManager.getTotalAllLevelPacksScores(mContext);
    }
	
	public void finishedLevelPack(int _levelPack) {
		SQLLevelsManager.finishedLevelPack(mContext, _levelPack);
	}

	public void unlockLevel(int _levelPack, int _levelIdx, boolean save) {
		SQLLevelsManager.unlockLevel(mContext, _levelPack, _levelIdx);
	}
	
	
}
