/*
 * Draws one bitmap into the engine canvas inside a box centred on the object's centre, rotated by
 * angle degrees about that centre. The box is the bitmap's own size unless setSize was called.
 * Zoom scales the box about the centre without touching w and h.
 */
package com.jalreto.game.engine;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A bitmap drawn with its top left at x, y, at its own size or the size set, zoomed and turned
 * about its centre.
 */
public class Sprite extends GameObject {

	private Bitmap bitmap;
	private boolean sized;
	private float zoom = 1f;
	private int angle;
	private final Paint paint = new Paint();

	public Sprite() {
		visible = true;
	}

	public void setBitmap(int index) {
		bitmap = Game.getBitmap(index);
		// After setSize, new bitmaps keep the chosen size.
		if (!sized) {
			setW(bitmap.getWidth());
			setH(bitmap.getHeight());
		}
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setSize(int width, int height) {
		sized = true;
		setW(width);
		setH(height);
	}

	public void setZoom(float value) {
		zoom = value;
	}

	public void setAlpha(int value) {
		paint.setAlpha(value);
	}

	public void setAngle(int value) {
		angle = value;
	}

	public int getAngle() {
		return angle;
	}

	public void setAntiAlias(boolean value) {
		paint.setAntiAlias(value);
		paint.setFilterBitmap(value);
	}

	@Override
	public void onAction() {
	}

	@Override
	public void onRender() {
		if (bitmap == null || !visible)
			return;
		float cx = x + cw;
		float cy = y + ch;
		// w 100 at zoom 1.5 gives a half width of 75, so the box spans cx - 75 to cx + 75.
		float hw = w * zoom / 2f;
		float hh = h * zoom / 2f;
		android.graphics.Canvas c = Game.getCanvas();
		c.save();
		c.rotate(angle, cx, cy);
		c.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
				new RectF(cx - hw, cy - hh, cx + hw, cy + hh), paint);
		c.restore();
	}
}
