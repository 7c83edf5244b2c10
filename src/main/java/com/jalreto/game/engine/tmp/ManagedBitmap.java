package com.jalreto.game.engine.tmp;

import android.graphics.Bitmap;

import com.jalreto.game.engine.Game;

/**
 * A layout's own copy of a pack image, released with free() when the layout is left.
 */
public final class ManagedBitmap {

	private Bitmap bitmap;

	public ManagedBitmap(int index) {
		// A copy, so recycling it in free() leaves the shared pack image usable.
		bitmap = Game.getBitmap(index).copy(Bitmap.Config.ARGB_8888, false);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void free() {
		if (bitmap != null)
			bitmap.recycle();
		// getBitmap() returns null after free().
		bitmap = null;
	}
}
