/*
 * Builds and runs an arcade game-over screen: a background image, three white labels and two
 * buttons for retry and rating the game. onEnter creates every child and loads the background,
 * then sets ready. onAction and onRender do nothing before onEnter or after onLeave. setX and setY
 * move all children together by adding the layout's x or y to each child's fixed offset, so each
 * offset must match between onEnter and the setters.
 */
package com.jalreto.game.BubbleBlastSports.layouts;

import android.graphics.Color;

import com.jalreto.game.BubbleBlastSports.R;
import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.Label;
import com.jalreto.game.engine.tmp.ManagedBitmap;

public abstract class LayoutArcadeGameOver extends GameObject {
	public ManagedBitmap imgBack;
	public Label lblGameOver;
	public Label lblNoMoreTouches;
	public Label lblScore;
	public Button btnRetry;
	public Button btnRateTheGame;
	private boolean ready;

	public boolean isReady() {
		return ready;
	}

	/**
	 * Call this only after onEnter, because the child fields are null until then. For example,
	 * with x = 10, btnRetry gets LayoutUtils.s(168) + 10 and each label gets LayoutUtils.s(0) +
	 * 10.
	 */
	public void setX(float value) {
		super.setX(value);
		lblGameOver.setX(LayoutUtils.s(0) + x);
		lblNoMoreTouches.setX(LayoutUtils.s(0) + x);
		lblScore.setX(LayoutUtils.s(0) + x);
		btnRetry.setX(LayoutUtils.s(168) + x);
		btnRateTheGame.setX(LayoutUtils.s(24) + x);
	}

	/**
	 * Both buttons use offset 348, so they share one row: btnRateTheGame on the left at 24 and
	 * btnRetry on the right at 168.
	 */
	public void setY(float value) {
		super.setY(value);
		lblGameOver.setY(LayoutUtils.s(72) + y);
		lblNoMoreTouches.setY(LayoutUtils.s(164) + y);
		lblScore.setY(LayoutUtils.s(228) + y);
		btnRetry.setY(LayoutUtils.s(348) + y);
		btnRateTheGame.setY(LayoutUtils.s(348) + y);
	}

	/**
	 * Children are placed at their offsets alone, without x or y; a later setX or setY adds the
	 * layout position. ready is set last, so the loops never see a half-built screen.
	 */
	public void onEnter() {
		imgBack = new ManagedBitmap(13);
		lblGameOver = new Label();
		lblGameOver.setX(LayoutUtils.s(0));
		lblGameOver.setY(LayoutUtils.s(72));
		lblGameOver.setW(LayoutUtils.s(320));
		lblGameOver.setH(LayoutUtils.s(48));
		lblGameOver.setColor(Color.WHITE);
		lblGameOver.setSize(LayoutUtils.s(50));
		lblGameOver.setText(R.string.img_gameover);
		lblGameOver.setGravity(0);
		lblNoMoreTouches = new Label();
		lblNoMoreTouches.setX(LayoutUtils.s(0));
		lblNoMoreTouches.setY(LayoutUtils.s(164));
		lblNoMoreTouches.setW(LayoutUtils.s(320));
		lblNoMoreTouches.setH(LayoutUtils.s(48));
		lblNoMoreTouches.setColor(Color.WHITE);
		lblNoMoreTouches.setSize(LayoutUtils.s(20));
		lblNoMoreTouches.setText(R.string.gameover_nomoretouch);
		lblNoMoreTouches.setGravity(0);
		lblScore = new Label();
		lblScore.setX(LayoutUtils.s(0));
		lblScore.setY(LayoutUtils.s(228));
		lblScore.setW(LayoutUtils.s(320));
		lblScore.setH(LayoutUtils.s(48));
		lblScore.setColor(Color.WHITE);
		lblScore.setSize(LayoutUtils.s(20));
		lblScore.setText(R.string.goodJobScore);
		lblScore.setGravity(0);
		btnRetry = new Button();
		btnRetry.setX(LayoutUtils.s(168));
		btnRetry.setY(LayoutUtils.s(348));
		btnRetry.setW(LayoutUtils.s(125));
		btnRetry.setH(LayoutUtils.s(33));
		btnRetry.setTextColor(Color.WHITE);
		btnRetry.setTextSize(LayoutUtils.s(14));
		btnRetry.setBackgrounds(getBitmap(15), null, null, null);
		btnRetry.setNinePatch(false);
		btnRetry.setText(R.string.btn_retry);
		// A parameter of zero leaves the button with no click sound.
		if (Game.getParameters().DEFAULT_BUTTON_SOUND != 0) {
			btnRetry.setSound(Game.getSound(Game.getParameters().DEFAULT_BUTTON_SOUND));
		}
		btnRateTheGame = new Button();
		btnRateTheGame.setX(LayoutUtils.s(24));
		btnRateTheGame.setY(LayoutUtils.s(348));
		btnRateTheGame.setW(LayoutUtils.s(125));
		btnRateTheGame.setH(LayoutUtils.s(33));
		btnRateTheGame.setTextColor(Color.WHITE);
		btnRateTheGame.setTextSize(LayoutUtils.s(14));
		btnRateTheGame.setBackgrounds(getBitmap(15), null, null, null);
		btnRateTheGame.setNinePatch(false);
		btnRateTheGame.setText(R.string.btn_ratethegame);
		if (Game.getParameters().DEFAULT_BUTTON_SOUND != 0) {
			btnRateTheGame.setSound(Game.getSound(Game.getParameters().DEFAULT_BUTTON_SOUND));
		}
		ready = true;
	}

	public void onAction() {
		if (ready) {
			lblGameOver.onAction();
			lblNoMoreTouches.onAction();
			lblScore.onAction();
			btnRetry.onAction();
			btnRateTheGame.onAction();
		}
	}

	public void onRender() {
		if (ready) {
			// The background is drawn first so the labels and buttons appear on top of it; it sits
			// 48 offset units below y.
			Game.drawBitmap(imgBack.getBitmap(), LayoutUtils.s(0) + (int) x, LayoutUtils.s(48) + (int) y);
			lblGameOver.onRender();
			lblNoMoreTouches.onRender();
			lblScore.onRender();
			btnRetry.onRender();
			btnRateTheGame.onRender();
		}
	}

	public void onLeave() {
		// ready is cleared before the bitmap is freed, so onRender stops drawing it; the next
		// onEnter replaces all the children.
		ready = false;
		imgBack.free();
		System.gc();
	}
}
