package com.jalreto.game.engine;

import android.graphics.Bitmap;

/**
 * Anything placed in the buffer: position and size in buffer pixels (cw and ch are the half
 * sizes), and the flags the engine and the game test. An object starts hidden until show().
 */
public abstract class GameObject {

	public float x;
	public float y;
	public int w;
	public int h;
	public int cw;
	public int ch;
	public boolean enabled = true;
	public boolean visible = false;
	public boolean selected = false;

	public void setX(float value) {
		x = value;
	}

	public void setY(float value) {
		y = value;
	}

	public void moveTo(float x, float y) {
		setX(x);
		setY(y);
	}

	public void setW(int value) {
		w = value;
		// Integer half, so an odd width rounds down: 7 gives cw 3.
		cw = value / 2;
	}

	public void setH(int value) {
		h = value;
		ch = value / 2;
	}

	public void setWidth(int value) {
		setW(value);
	}

	public void setHeight(int value) {
		setH(value);
	}

	public int getW() {
		return w;
	}

	public int getHeight() {
		return h;
	}

	public void show() {
		visible = true;
		// Also sets enabled, which hide() leaves untouched.
		enabled = true;
	}

	public void hide() {
		visible = false;
	}

	public boolean isVisible() {
		return visible;
	}

	/**
	 * The index picks a bitmap from the engine's loaded images.
	 */
	public Bitmap getBitmap(int index) {
		return Game.getBitmap(index);
	}

	public void onReset() {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public abstract void onAction();

	public abstract void onRender();
}
