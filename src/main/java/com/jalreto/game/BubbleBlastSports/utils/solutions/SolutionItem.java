/*
 * Plain record of one solution: pack, level, touch count and solution text.
 */
package com.jalreto.game.BubbleBlastSports.utils.solutions;

public final class SolutionItem {
	public int levelNum;
	public int packNum;
	public int touches;
	public String solution;
}
