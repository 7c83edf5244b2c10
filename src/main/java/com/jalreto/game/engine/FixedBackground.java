package com.jalreto.game.engine;

import android.graphics.Bitmap;

/**
 * The stage's background image, stretched over the whole buffer.
 */
public final class FixedBackground {

	private static Bitmap bitmap;

	public static void onInitialize(int index) {
		bitmap = Game.getBitmap(index);
	}

	public static Bitmap getBitmap() {
		return bitmap;
	}

	public static void onRender() {
		// The image is stretched to the buffer whatever its own size. Before onInitialize the
		// bitmap is null and nothing is drawn.
		Game.drawBitmap(bitmap, 0, 0, Game.mBufferWidth, Game.mBufferHeight, null);
	}
}
