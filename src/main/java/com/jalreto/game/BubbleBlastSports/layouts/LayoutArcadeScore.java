/*
 * Builds and runs the arcade level-complete screen: a background image, four white labels in a
 * column and one next-level button. It shares the life cycle of the game-over layout: onEnter
 * builds everything and sets ready, ready gates onAction and onRender, and onLeave clears ready
 * and frees the background. The setters re-add x or y to the same offsets that onEnter uses.
 */
package com.jalreto.game.BubbleBlastSports.layouts;

import android.graphics.Color;

import com.jalreto.game.BubbleBlastSports.R;
import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.Label;
import com.jalreto.game.engine.tmp.ManagedBitmap;

public abstract class LayoutArcadeScore extends GameObject {
	public ManagedBitmap imgBack;
	public Label lblGoodJob;
	public Label lblLevel;
	public Label lblScore;
	public Label lblTouches;
	public Button btnNextLevel;
	private boolean ready;

	public boolean isReady() {
		return ready;
	}

	/**
	 * The children must exist, so this may run only after onEnter. The button offset is 96: 96 +
	 * 125 = 221 leaves 96 units to its left and 99 to its right within the 320-wide labels.
	 */
	public void setX(float value) {
		super.setX(value);
		lblGoodJob.setX(LayoutUtils.s(0) + x);
		lblLevel.setX(LayoutUtils.s(0) + x);
		lblScore.setX(LayoutUtils.s(0) + x);
		lblTouches.setX(LayoutUtils.s(0) + x);
		btnNextLevel.setX(LayoutUtils.s(96) + x);
	}

	/**
	 * The label rows at 164, 204 and 240 are closer together than their height of 48, so their
	 * boxes overlap slightly. Keep them in step with onEnter.
	 */
	public void setY(float value) {
		super.setY(value);
		lblGoodJob.setY(LayoutUtils.s(72) + y);
		lblLevel.setY(LayoutUtils.s(164) + y);
		lblScore.setY(LayoutUtils.s(204) + y);
		lblTouches.setY(LayoutUtils.s(240) + y);
		btnNextLevel.setY(LayoutUtils.s(348) + y);
	}

	/**
	 * A fresh ManagedBitmap is made on every entry, balancing the free in onLeave.
	 */
	public void onEnter() {
		imgBack = new ManagedBitmap(13);
		lblGoodJob = new Label();
		lblGoodJob.setX(LayoutUtils.s(0));
		lblGoodJob.setY(LayoutUtils.s(72));
		lblGoodJob.setW(LayoutUtils.s(320));
		lblGoodJob.setH(LayoutUtils.s(48));
		lblGoodJob.setColor(Color.WHITE);
		lblGoodJob.setSize(LayoutUtils.s(50));
		lblGoodJob.setText(R.string.img_goodjob);
		lblGoodJob.setGravity(0);
		lblLevel = new Label();
		lblLevel.setX(LayoutUtils.s(0));
		lblLevel.setY(LayoutUtils.s(164));
		lblLevel.setW(LayoutUtils.s(320));
		lblLevel.setH(LayoutUtils.s(48));
		lblLevel.setColor(Color.WHITE);
		lblLevel.setSize(LayoutUtils.s(20));
		lblLevel.setText(R.string.goodJobLevel);
		lblLevel.setGravity(0);
		lblScore = new Label();
		lblScore.setX(LayoutUtils.s(0));
		lblScore.setY(LayoutUtils.s(204));
		lblScore.setW(LayoutUtils.s(320));
		lblScore.setH(LayoutUtils.s(48));
		lblScore.setColor(Color.WHITE);
		lblScore.setSize(LayoutUtils.s(20));
		lblScore.setText(R.string.goodJobScore);
		lblScore.setGravity(0);
		lblTouches = new Label();
		lblTouches.setX(LayoutUtils.s(0));
		lblTouches.setY(LayoutUtils.s(240));
		lblTouches.setW(LayoutUtils.s(320));
		lblTouches.setH(LayoutUtils.s(48));
		lblTouches.setColor(Color.WHITE);
		lblTouches.setSize(LayoutUtils.s(20));
		lblTouches.setText(R.string.goodJobTouches);
		lblTouches.setGravity(0);
		btnNextLevel = new Button();
		btnNextLevel.setX(LayoutUtils.s(96));
		btnNextLevel.setY(LayoutUtils.s(348));
		btnNextLevel.setW(LayoutUtils.s(125));
		btnNextLevel.setH(LayoutUtils.s(33));
		btnNextLevel.setTextColor(Color.WHITE);
		btnNextLevel.setTextSize(LayoutUtils.s(14));
		btnNextLevel.setBackgrounds(getBitmap(15), null, null, null);
		btnNextLevel.setNinePatch(false);
		btnNextLevel.setText(R.string.btn_nextlevel);
		// Only a nonzero parameter attaches a click sound.
		if (Game.getParameters().DEFAULT_BUTTON_SOUND != 0) {
			btnNextLevel.setSound(Game.getSound(Game.getParameters().DEFAULT_BUTTON_SOUND));
		}
		ready = true;
	}

	public void onAction() {
		if (ready) {
			lblGoodJob.onAction();
			lblLevel.onAction();
			lblScore.onAction();
			lblTouches.onAction();
			btnNextLevel.onAction();
		}
	}

	public void onRender() {
		if (ready) {
			// The background is offset 48 units down from y, like the game-over screen, and is
			// drawn before the children so they appear over it.
			Game.drawBitmap(imgBack.getBitmap(), LayoutUtils.s(0) + (int) x, LayoutUtils.s(48) + (int) y);
			lblGoodJob.onRender();
			lblLevel.onRender();
			lblScore.onRender();
			lblTouches.onRender();
			btnNextLevel.onRender();
		}
	}

	public void onLeave() {
		// Clearing ready first stops onAction and onRender from using the freed bitmap.
		ready = false;
		imgBack.free();
		System.gc();
	}
}
