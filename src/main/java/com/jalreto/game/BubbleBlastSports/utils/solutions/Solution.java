package com.jalreto.game.BubbleBlastSports.utils.solutions;

/**
 * Holds a level's solutions; solutionCount and hasSolution are set independently of the array.
 */
public final class Solution {
	public int solutionCount;
	public SolutionItem[] solutions;
	public boolean hasSolution;
}
