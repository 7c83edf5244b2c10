/*
 * Converts design units to pixels: s(348) at multiplier 1.5 gives 522, with any fraction
 * truncated.
 */
package com.jalreto.game.BubbleBlastSports.layouts;

import com.jalreto.game.BubbleBlastSports.App;

final public class LayoutUtils {
	public static int s(int value) {
		return (int) (value * App.multiplier);
	}
}
