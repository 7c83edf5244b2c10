package com.jalreto.game.BubbleBlastSports.engine.items;

import com.jalreto.game.BubbleBlastSports.engine.BubbleUtils;
import com.jalreto.game.BubbleBlastSports.engine.Enums.enumBubbleState;
import com.jalreto.game.BubbleBlastSports.engine.Enums.enumCharacter;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.Sprite;

/**
 * A mini bubble thrown by a pop. It flies straight a quarter cell each action frame, so it is in
 * the next cell after 2 moves and k cells away after 4k - 2; the first bubble it meets grows (or
 * pops) and the mini is gone, and so is one that leaves the board.
 */
public class BubbleMini extends Sprite {

	private int col;
	private int row;
	private int dx;
	private int dy;
	private int moved;
	private int animationIndex;
	private enumCharacter character;

	public BubbleMini set(int col, int row, int dx, int dy, enumCharacter character) {
		this.col = col;
		this.row = row;
		this.dx = dx;
		this.dy = dy;
		this.character = character;
		moved = 0;
		animationIndex = 0;
		animationIndex = BubbleUtils.setBitmapAnim(this, enumBubbleState.micro, animationIndex, false, character);
		setAntiAlias(Game.getAntiAliasEnabled());
		place();
		return this;
	}

	private void place() {
		float step = Bubble.cellSize() / 4;
		// The mini is at the centre of its start cell, plus moved quarter cells in its direction.
		x = Bubble.cellX(col) + Bubble.cellSize() / 2 + dx * moved * step - cw;
		y = Bubble.cellY(row) + Bubble.cellSize() / 2 + dy * moved * step - ch;
	}

	@Override
	public void onAction() {
		if (!enabled)
			return;
		moved++;
		animationIndex = BubbleUtils.setBitmapAnim(this, enumBubbleState.micro, animationIndex, false, character);
		place();
		// k is the number of cells the mini has travelled: moved 2 gives 1, 6 gives 2 and 10 gives
		// 3. Moves 0 and 1 are still inside the start cell.
		int k = (moved + 2) / 4;
		if (k == 0)
			return;
		int c = col + dx * k;
		int r = row + dy * k;
		// A mini that leaves the board ends without any effect.
		if (c < 0 || c >= Bubble.COLUMNS || r < 0 || r >= Bubble.ROWS) {
			enabled = false;
			return;
		}
		Bubble b = Bubble.at(c, r);
		if (b != null) {
			// A popped bubble still stops the mini, but it does not grow.
			enabled = false;
			if (b.enabled)
				b.grow();
		}
	}

	@Override
	public void onRender() {
		if (enabled)
			super.onRender();
	}
}
