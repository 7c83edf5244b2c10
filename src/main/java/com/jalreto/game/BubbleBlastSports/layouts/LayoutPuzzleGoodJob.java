/*
 * Builds and runs the puzzle-completed popup. onEnter creates a background bitmap, four white
 * labels and two buttons at fixed offsets on a 320-unit-wide design grid, and LayoutUtils.s
 * converts each offset to pixels. setX and setY move every child to its offset plus the popup's
 * own position, so the layout moves as one block. onAction and onRender reach the children only
 * while ready is true; onEnter sets it last and onLeave clears it before releasing the background.
 * The child fields stay null until onEnter runs, so setX, setY and onLeave must come after it.
 */
package com.jalreto.game.BubbleBlastSports.layouts;

import android.graphics.Color;

import com.jalreto.game.BubbleBlastSports.R;
import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.Label;
import com.jalreto.game.engine.tmp.ManagedBitmap;

/*
 * This is the "Good Job!" Popup shown when a puzzle is completed.
 */

public abstract class LayoutPuzzleGoodJob extends GameObject {

	public ManagedBitmap imgBack;
	public Label lblGoodJob;
	public Label lblLevel;
	public Label lblScore;
	public Button btnRetry;
	public Label lblTouches;
	public Button btnNextLevel;

	/**
	 * Stays false before onEnter finishes and after onLeave, so per-frame calls never touch null
	 * children or a freed bitmap.
	 */
	private boolean ready = false;

	public boolean isReady() {
		return ready;
	}

	@Override
	public void setX(float x) {
		super.setX(x);
		// Offsets are added to this.x as stored by super.setX and match those in onEnter; with
		// multiplier 1.5 and x = 10, btnNextLevel lands at s(168) + 10 = 252 + 10 = 262.
		lblGoodJob.setX(LayoutUtils.s(0) + this.x);
		lblLevel.setX(LayoutUtils.s(0) + this.x);
		lblScore.setX(LayoutUtils.s(0) + this.x);
		lblTouches.setX(LayoutUtils.s(0) + this.x);
		btnRetry.setX(LayoutUtils.s(24) + this.x);
		btnNextLevel.setX(LayoutUtils.s(168) + this.x);
	}

	@Override
	public void setY(float y) {
		super.setY(y);
		lblGoodJob.setY(LayoutUtils.s(72) + this.y);
		lblLevel.setY(LayoutUtils.s(164) + this.y);
		lblScore.setY(LayoutUtils.s(204) + this.y);
		lblTouches.setY(LayoutUtils.s(240) + this.y);
		btnRetry.setY(LayoutUtils.s(348) + this.y);
		btnNextLevel.setY(LayoutUtils.s(348) + this.y);
	}

	public void onEnter() {
		imgBack = new ManagedBitmap(13);
		lblGoodJob = new Label();
		// These starting positions assume the popup is at (0, 0); a nonzero popup position only
		// takes effect after a later setX/setY call.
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
		btnRetry = new Button();
		btnRetry.setX(LayoutUtils.s(24));
		btnRetry.setY(LayoutUtils.s(348));
		btnRetry.setW(LayoutUtils.s(125));
		btnRetry.setH(LayoutUtils.s(33));
		btnRetry.setTextColor(Color.WHITE);
		btnRetry.setTextSize(LayoutUtils.s(14));
		// Only the first background slot is filled; the other three are passed as null.
		btnRetry.setBackgrounds(getBitmap(15), null, null, null);
		btnRetry.setNinePatch(false);
		btnRetry.setText(R.string.btn_retry);
		// A zero sound id means no sound is attached; otherwise the shared default button sound is
		// looked up and set.
		if (Game.getParameters().DEFAULT_BUTTON_SOUND != 0) {
			btnRetry.setSound(Game.getSound(Game.getParameters().DEFAULT_BUTTON_SOUND));
		}
		btnNextLevel = new Button();
		btnNextLevel.setX(LayoutUtils.s(168));
		btnNextLevel.setY(LayoutUtils.s(348));
		btnNextLevel.setW(LayoutUtils.s(125));
		btnNextLevel.setH(LayoutUtils.s(33));
		btnNextLevel.setTextColor(Color.WHITE);
		btnNextLevel.setTextSize(LayoutUtils.s(14));
		btnNextLevel.setBackgrounds(getBitmap(15), null, null, null);
		btnNextLevel.setNinePatch(false);
		btnNextLevel.setText(R.string.btn_nextlevel);
		if (Game.getParameters().DEFAULT_BUTTON_SOUND != 0) {
			btnNextLevel.setSound(Game.getSound(Game.getParameters().DEFAULT_BUTTON_SOUND));
		}
		// Set only after every child exists, so onAction and onRender never see a half-built
		// layout.
		ready = true;
	}

	@Override
	public void onAction() {
		if (ready) {
			lblGoodJob.onAction();
			lblLevel.onAction();
			lblScore.onAction();
			lblTouches.onAction();
			btnRetry.onAction();
			btnNextLevel.onAction();
		}
	}

	@Override
	public void onRender() {
		if (ready) {
			// The background is drawn before the children so they paint over it, s(48) below the
			// popup's top; x and y are cast to int, which drops any fraction.
			Game.drawBitmap(imgBack.getBitmap(), LayoutUtils.s(0) + (int)x, LayoutUtils.s(48) + (int)y);
			lblGoodJob.onRender();
			lblLevel.onRender();
			lblScore.onRender();
			lblTouches.onRender();
			btnRetry.onRender();
			btnNextLevel.onRender();
		}
	}
	
	public void onLeave() {
		// Cleared before freeing, so onRender stops calling imgBack.getBitmap() on the released
		// image; System.gc then only requests a collection.
		ready = false;
		imgBack.free();
		System.gc();
	}
}
