/*
 * Shows a character picker: a title label over a three-by-two grid of image buttons, each with its
 * own bitmap, on a full background. onEnter loads the background, builds the label and the six
 * buttons, and then sets ready. The ready flag makes onAction and onRender no-ops before onEnter
 * and after onLeave. setX and setY move the whole grid by re-adding the layout's x or y to each
 * child's fixed offset, and these offsets must match onEnter.
 */
package com.jalreto.game.BubbleBlastSports.layouts;

import android.graphics.Color;

import com.jalreto.game.BubbleBlastSports.R;
import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.Label;
import com.jalreto.game.engine.tmp.ManagedBitmap;

public abstract class LayoutChooseCharacter extends GameObject {
	public ManagedBitmap ImgBack;
	public Label lblChooseChar;
	public Button imgChar01;
	public Button imgChar02;
	public Button imgChar03;
	public Button imgChar04;
	public Button imgChar05;
	public Button imgChar06;
	private boolean ready;

	public boolean isReady() {
		return ready;
	}

	/**
	 * The columns are at 36, 120 and 204, 84 units apart; with 64-wide buttons that leaves a
	 * 20-unit gap between them. Buttons 01 to 03 and 04 to 06 reuse the same three columns. This
	 * requires onEnter to have run, since the buttons are null before it.
	 */
	public void setX(float value) {
		super.setX(value);
		lblChooseChar.setX(LayoutUtils.s(0) + x);
		imgChar01.setX(LayoutUtils.s(36) + x);
		imgChar02.setX(LayoutUtils.s(120) + x);
		imgChar03.setX(LayoutUtils.s(204) + x);
		imgChar04.setX(LayoutUtils.s(36) + x);
		imgChar05.setX(LayoutUtils.s(120) + x);
		imgChar06.setX(LayoutUtils.s(204) + x);
	}

	/**
	 * The two rows are at 132 and 240: 108 apart, a 44-unit gap below each 64-high button. The
	 * title sits above at 36.
	 */
	public void setY(float value) {
		super.setY(value);
		lblChooseChar.setY(LayoutUtils.s(36) + y);
		imgChar01.setY(LayoutUtils.s(132) + y);
		imgChar02.setY(LayoutUtils.s(132) + y);
		imgChar03.setY(LayoutUtils.s(132) + y);
		imgChar04.setY(LayoutUtils.s(240) + y);
		imgChar05.setY(LayoutUtils.s(240) + y);
		imgChar06.setY(LayoutUtils.s(240) + y);
	}

	/**
	 * Children get offsets only, with no x or y; a later setX or setY adds the layout position.
	 * ready is assigned only after every field is set.
	 */
	public void onEnter() {
		ImgBack = new ManagedBitmap(4);
		lblChooseChar = new Label();
		lblChooseChar.setX(LayoutUtils.s(0));
		lblChooseChar.setY(LayoutUtils.s(36));
		lblChooseChar.setW(LayoutUtils.s(320));
		lblChooseChar.setH(LayoutUtils.s(48));
		lblChooseChar.setColor(Color.WHITE);
		lblChooseChar.setSize(LayoutUtils.s(20));
		lblChooseChar.setText(R.string.choose_character);
		lblChooseChar.setGravity(0);
		// The six buttons differ only in position and bitmap. Bitmaps 27 through 32 go to buttons
		// 01 through 06 in order, row by row. Each button is given null text, so the image alone
		// identifies the choice.
		imgChar01 = new Button();
		imgChar01.setX(LayoutUtils.s(36));
		imgChar01.setY(LayoutUtils.s(132));
		imgChar01.setW(LayoutUtils.s(64));
		imgChar01.setH(LayoutUtils.s(64));
		imgChar01.setTextColor(Color.WHITE);
		imgChar01.setTextSize(LayoutUtils.s(20));
		imgChar01.setBackgrounds(getBitmap(27), null, null, null);
		imgChar01.setNinePatch(false);
		imgChar01.setText(null);
		// Zero in the parameter means no click sound for this button; the same check repeats for
		// each button below.
		if (Game.getParameters().DEFAULT_BUTTON_SOUND != 0) {
			imgChar01.setSound(Game.getSound(Game.getParameters().DEFAULT_BUTTON_SOUND));
		}
		imgChar02 = new Button();
		imgChar02.setX(LayoutUtils.s(120));
		imgChar02.setY(LayoutUtils.s(132));
		imgChar02.setW(LayoutUtils.s(64));
		imgChar02.setH(LayoutUtils.s(64));
		imgChar02.setTextColor(Color.WHITE);
		imgChar02.setTextSize(LayoutUtils.s(20));
		imgChar02.setBackgrounds(getBitmap(28), null, null, null);
		imgChar02.setNinePatch(false);
		imgChar02.setText(null);
		if (Game.getParameters().DEFAULT_BUTTON_SOUND != 0) {
			imgChar02.setSound(Game.getSound(Game.getParameters().DEFAULT_BUTTON_SOUND));
		}
		imgChar03 = new Button();
		imgChar03.setX(LayoutUtils.s(204));
		imgChar03.setY(LayoutUtils.s(132));
		imgChar03.setW(LayoutUtils.s(64));
		imgChar03.setH(LayoutUtils.s(64));
		imgChar03.setTextColor(Color.WHITE);
		imgChar03.setTextSize(LayoutUtils.s(20));
		imgChar03.setBackgrounds(getBitmap(29), null, null, null);
		imgChar03.setNinePatch(false);
		imgChar03.setText(null);
		if (Game.getParameters().DEFAULT_BUTTON_SOUND != 0) {
			imgChar03.setSound(Game.getSound(Game.getParameters().DEFAULT_BUTTON_SOUND));
		}
		imgChar04 = new Button();
		imgChar04.setX(LayoutUtils.s(36));
		imgChar04.setY(LayoutUtils.s(240));
		imgChar04.setW(LayoutUtils.s(64));
		imgChar04.setH(LayoutUtils.s(64));
		imgChar04.setTextColor(Color.WHITE);
		imgChar04.setTextSize(LayoutUtils.s(20));
		imgChar04.setBackgrounds(getBitmap(30), null, null, null);
		imgChar04.setNinePatch(false);
		imgChar04.setText(null);
		if (Game.getParameters().DEFAULT_BUTTON_SOUND != 0) {
			imgChar04.setSound(Game.getSound(Game.getParameters().DEFAULT_BUTTON_SOUND));
		}
		imgChar05 = new Button();
		imgChar05.setX(LayoutUtils.s(120));
		imgChar05.setY(LayoutUtils.s(240));
		imgChar05.setW(LayoutUtils.s(64));
		imgChar05.setH(LayoutUtils.s(64));
		imgChar05.setTextColor(Color.WHITE);
		imgChar05.setTextSize(LayoutUtils.s(20));
		imgChar05.setBackgrounds(getBitmap(31), null, null, null);
		imgChar05.setNinePatch(false);
		imgChar05.setText(null);
		if (Game.getParameters().DEFAULT_BUTTON_SOUND != 0) {
			imgChar05.setSound(Game.getSound(Game.getParameters().DEFAULT_BUTTON_SOUND));
		}
		imgChar06 = new Button();
		imgChar06.setX(LayoutUtils.s(204));
		imgChar06.setY(LayoutUtils.s(240));
		imgChar06.setW(LayoutUtils.s(64));
		imgChar06.setH(LayoutUtils.s(64));
		imgChar06.setTextColor(Color.WHITE);
		imgChar06.setTextSize(LayoutUtils.s(20));
		imgChar06.setBackgrounds(getBitmap(32), null, null, null);
		imgChar06.setNinePatch(false);
		imgChar06.setText(null);
		if (Game.getParameters().DEFAULT_BUTTON_SOUND != 0) {
			imgChar06.setSound(Game.getSound(Game.getParameters().DEFAULT_BUTTON_SOUND));
		}
		ready = true;
	}

	public void onAction() {
		if (ready) {
			lblChooseChar.onAction();
			imgChar01.onAction();
			imgChar02.onAction();
			imgChar03.onAction();
			imgChar04.onAction();
			imgChar05.onAction();
			imgChar06.onAction();
		}
	}

	public void onRender() {
		if (ready) {
			// Unlike the arcade layouts, the background is drawn at x and y with no extra offset.
			// It is drawn first so the label and buttons appear on top of it.
			Game.drawBitmap(ImgBack.getBitmap(), (int) x, (int) y);
			lblChooseChar.onRender();
			imgChar01.onRender();
			imgChar02.onRender();
			imgChar03.onRender();
			imgChar04.onRender();
			imgChar05.onRender();
			imgChar06.onRender();
		}
	}

	/**
	 * The label and buttons stay assigned, but the next onEnter replaces them. Clearing ready
	 * before freeing ImgBack keeps onRender from drawing the freed bitmap.
	 */
	public void onLeave() {
		ready = false;
		ImgBack.free();
		System.gc();
	}
}
