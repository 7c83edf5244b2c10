/*
 * A board bubble drawn centred in its cell at the size given by its state. Each action frame it
 * zooms in until Ready, then takes taps while StageGame.touchLeftCount is above zero. A tap counts
 * the touch, appends the cell to StageGame.puzzleSolution and grows the bubble. Growing a big
 * bubble pops it instead: it is disabled, 10 points are added, and an explosion, falling eyes and
 * four BubbleMini objects are taken from the StageGame pools. The grow and pop sounds start only
 * while their App playing flag is clear.
 */
package com.jalreto.game.BubbleBlastSports.engine.items;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

import com.jalreto.game.BubbleBlastSports.App;
import com.jalreto.game.BubbleBlastSports.engine.BubbleUtils;
import com.jalreto.game.BubbleBlastSports.engine.Enums.enumBubbleState;
import com.jalreto.game.BubbleBlastSports.engine.Enums.enumCharacter;
import com.jalreto.game.BubbleBlastSports.stages.StageGame;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.Sprite;

/**
 * A bubble in one cell of the 5 x 6 board. A touch (or a mini bubble) grows it one size; a big
 * one pops instead: it scores, bursts and throws four mini bubbles up, down, left and right.
 */
public class Bubble extends Sprite {

	public static final int COLUMNS = 5;
	public static final int ROWS = 6;

	/**
	 * Horizontal offset added to the eye's centre when it is drawn.
	 */
	public float EyePosition = 0;
	/**
	 * Draw scale from 0 to 1, raised by 0.1 each action frame until Ready.
	 */
	public float zoomValue = 0;
	public boolean Ready = false;
	public enumBubbleState state;
	public enumCharacter character;
	public int col;
	public int row;

	private int animationIndex;
	private int eyeAnimationIndex;
	private Bitmap eye;

	public static float cellSize() {
		return App.scalef(64);
	}

	public static float cellX(int col) {
		return col * cellSize();
	}

	public static float cellY(int row) {
		// The rows start 48 scaled units down, so row 2 sits at 48 + 2 * 64 before scaling.
		return App.scalef(48) + row * cellSize();
	}

	/**
	 * The bubble in that cell, also one that popped during this frame's mini bubble moves.
	 */
	public static Bubble at(int col, int row) {
		for (int i = 0; i < StageGame.bubbles.total; i++) {
			Bubble b = StageGame.bubbles.array[i];
			if (b.col == col && b.row == row)
				return b;
		}
		return null;
	}

	public Bubble set(int col, int row, enumBubbleState state, enumCharacter character) {
		this.col = col;
		this.row = row;
		this.state = state;
		this.character = character;
		Ready = false;
		zoomValue = 0;
		animationIndex = 0;
		// Bubbles blink at different times.
		eyeAnimationIndex = -(int) (Math.random() * 60);
		setAntiAlias(Game.getAntiAliasEnabled());
		animationIndex = BubbleUtils.setBitmapAnim(this, state, animationIndex, true, character);
		eyeAnimationIndex = BubbleUtils.setBitmapEyeAnim(this, state, eyeAnimationIndex);
		show();
		return this;
	}

	public void setBitmapEye(int index) {
		eye = Game.getBitmap(index);
	}

	public void grow() {
		if (state == enumBubbleState.big) {
			pop();
			return;
		}
		// Next size by ordinal, for example mini (1) becomes medium (2); big never reaches this
		// line.
		state = enumBubbleState.values()[state.ordinal() + 1];
		if (!App.SoundBubble001Playing) {
			App.SoundBubble001Playing = true;
			App.SoundBubble001.play();
		}
	}

	private void pop() {
		// Disabling it stops its action and render work, while at() still finds it in its cell.
		enabled = false;
		StageGame.addScore(10);
		float cx = cellX(col) + cellSize() / 2;
		float cy = cellY(row) + cellSize() / 2;
		StageGame.explosions.allocate().setCenter(cx, cy);
		BubbleEyeFalling eyes = StageGame.eyesFalling.allocate();
		// The eyes are placed 24 pixels up and left of the cell centre.
		eyes.x = cx - 24;
		eyes.y = cy - 24;
		// The four minis leave the same cell as (dx, dy) pairs: up, down, left, right.
		StageGame.bubblesMini.allocate().set(col, row, 0, -1, character);
		StageGame.bubblesMini.allocate().set(col, row, 0, 1, character);
		StageGame.bubblesMini.allocate().set(col, row, -1, 0, character);
		StageGame.bubblesMini.allocate().set(col, row, 1, 0, character);
		if (!App.SoundPop004Playing) {
			App.SoundPop004Playing = true;
			App.SoundPop004.play();
		}
	}

	@Override
	public void onAction() {
		if (!enabled)
			return;
		if (!Ready) {
			zoomValue = Math.min(1f, zoomValue + 0.1f);
			// Math.min clamps the value at exactly 1f, so the equality test does become true after
			// about ten frames.
			Ready = zoomValue == 1f;
		} else if (StageGame.touchLeftCount > 0
				&& Game.isTapped(cellX(col), cellY(row), cellSize(), cellSize())) {
			StageGame.ItemTouched();
			// The cell is stored as row * COLUMNS + col, comma separated: column 2 of row 3 gives
			// 17.
			StageGame.puzzleSolution += (StageGame.puzzleSolution.length() > 0 ? "," : "")
					+ (row * COLUMNS + col);
			grow();
			// A pop has just disabled the bubble, so its animation is not advanced.
			if (!enabled)
				return;
		}
		animationIndex = BubbleUtils.setBitmapAnim(this, state, animationIndex, true, character);
		eyeAnimationIndex = BubbleUtils.setBitmapEyeAnim(this, state, eyeAnimationIndex);
	}

	@Override
	public void onRender() {
		if (!enabled || getBitmap() == null)
			return;
		// Centres the current bitmap in the cell whatever its size.
		x = cellX(col) + (cellSize() - w) / 2;
		y = cellY(row) + (cellSize() - h) / 2;
		setZoom(zoomValue);
		super.onRender();
		if (eye != null) {
			// The eye is scaled by the same zoom as the bubble and drawn around x + cw, y + ch,
			// shifted by EyePosition.
			float hw = w * zoomValue / 2f;
			float hh = h * zoomValue / 2f;
			float cx = x + cw + EyePosition;
			float cy = y + ch;
			Game.getCanvas().drawBitmap(eye, new Rect(0, 0, eye.getWidth(), eye.getHeight()),
					new RectF(cx - hw, cy - hh, cx + hw, cy + hh), null);
		}
	}
}
