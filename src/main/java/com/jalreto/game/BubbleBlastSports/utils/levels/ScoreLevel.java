/*
 * Serializable record of one level's progress: its pack, index, score, and its unlocked, done and
 * joker flags, all public fields filled by the constructor.
 */
package com.jalreto.game.BubbleBlastSports.utils.levels;

import java.io.Serializable;

public class ScoreLevel implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public int LevelPack;
	public int LevelIdx;
	public int Score;
	public boolean Unlocked;
	public boolean Done;
	public boolean JokerUsed;
	
	public ScoreLevel(int _levelPack,int _levelIdx,int _score,boolean _unlocked,boolean _done,boolean _jokerUsed) {
		LevelPack = _levelPack;
		LevelIdx = _levelIdx;
		Score = _score;
		Done = _done;
		Unlocked = _unlocked;
		JokerUsed = _jokerUsed;
	}
}
