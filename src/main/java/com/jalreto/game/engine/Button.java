package com.jalreto.game.engine;

import android.graphics.Bitmap;
import android.graphics.Typeface;

/**
 * A tappable box with a background image and a label. onClick is true for the one action frame
 * after a tap lands on it; a button that is not visible takes no tap and is not drawn.
 */
public class Button extends GameObject {

	/**
	 * Recomputed every action frame, so it is true for one frame only.
	 */
	public boolean onClick = false;

	private final Label label = new Label();
	/**
	 * In the order normal, pressed, disabled, focused.
	 */
	private Bitmap[] backgrounds = new Bitmap[4];
	private Bitmap icon;
	private boolean ninePatch;
	private Sound sound;

	public Button() {
		visible = true;
		label.setGravity(0);
	}

	/**
	 * A button at x, y of w by h with the default button sound; with ninePatch the background is
	 * stretched to the button's size.
	 */
	public Button(int x, int y, int w, int h, boolean ninePatch, String text, Bitmap normal,
			Bitmap pressed, Bitmap disabled, Bitmap focused) {
		this(x, y, w, h, ninePatch, text, normal, pressed, disabled, focused,
				Game.getParameters().DEFAULT_BUTTON_SOUND);
	}

	/**
	 * The same with the sound given by its raw resource id (0 for none).
	 */
	public Button(int x, int y, int w, int h, boolean ninePatch, String text, Bitmap normal,
			Bitmap pressed, Bitmap disabled, Bitmap focused, int soundId) {
		this();
		moveTo(x, y);
		setW(w);
		setH(h);
		setNinePatch(ninePatch);
		setText(text);
		setBackgrounds(normal, pressed, disabled, focused);
		// 0, also possible as the parameters' default, leaves the button silent.
		if (soundId != 0)
			setSound(Game.getSound(soundId));
	}

	@Override
	public void setW(int value) {
		super.setW(value);
		// The label takes the button's size, so its gravity places the text within the button.
		label.setW(value);
	}

	@Override
	public void setH(int value) {
		super.setH(value);
		label.setH(value);
	}

	public Label getLabel() {
		return label;
	}

	public void setText(String text) {
		label.setText(text);
	}

	public void setText(int resId) {
		label.setText(resId);
	}

	public void setTextColor(int color) {
		label.setColor(color);
	}

	public void setTextSize(float size) {
		label.setSize(size);
	}

	public void setTypeface(Typeface typeface) {
		label.setTypeface(typeface);
	}

	public void setBackgrounds(Bitmap normal, Bitmap pressed, Bitmap disabled, Bitmap focused) {
		backgrounds = new Bitmap[] { normal, pressed, disabled, focused };
	}

	/**
	 * The image drawn in place of the background.
	 */
	public void setIcon(Bitmap value) {
		icon = value;
	}

	public void setNinePatch(boolean value) {
		ninePatch = value;
	}

	public void setSound(Sound value) {
		sound = value;
	}

	@Override
	public void onAction() {
		// A tap needs the button both visible and enabled.
		onClick = visible && enabled && Game.isTapped(x, y, w, h);
		// The sound plays once per tap, in the frame that sees it.
		if (onClick && sound != null)
			sound.play();
	}

	@Override
	public void onRender() {
		if (!visible)
			return;
		// An icon takes the place of the background.
		Bitmap b = icon != null ? icon : backgrounds[0];
		// Without nine-patch, the bitmap is drawn at its own size, not the button's.
		if (ninePatch)
			Game.drawBitmap(b, (int) x, (int) y, w, h, null);
		else
			Game.drawBitmap(b, x, y);
		// The label's own x and y are offsets from the button.
		Game.getCanvas().save();
		Game.getCanvas().translate(x, y);
		label.onRender();
		Game.getCanvas().restore();
	}
}
