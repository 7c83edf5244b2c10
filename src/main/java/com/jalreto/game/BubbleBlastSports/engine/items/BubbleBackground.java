/*
 * A translucent big bubble of a random character that drifts up behind the board at its own speed.
 * It starts again from the bottom once it has fully left the top.
 */
package com.jalreto.game.BubbleBlastSports.engine.items;

import com.jalreto.game.BubbleBlastSports.App;
import com.jalreto.game.BubbleBlastSports.engine.BubbleUtils;
import com.jalreto.game.BubbleBlastSports.engine.Enums.enumBubbleState;
import com.jalreto.game.BubbleBlastSports.engine.Enums.enumCharacter;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.MathUtils;
import com.jalreto.game.engine.Sprite;

/**
 * A faint big bubble that rises behind the board and comes back from the bottom.
 */
public class BubbleBackground extends Sprite {

	private final enumCharacter character;
	private int animationIndex;
	private float speed;

	public BubbleBackground() {
		enumCharacter[] all = enumCharacter.values();
		character = all[MathUtils.randomi(0, all.length - 1)];
		setAlpha(60);
		setAntiAlias(Game.getAntiAliasEnabled());
		animationIndex = BubbleUtils.setBitmapAnim(this, enumBubbleState.big, 0, false, character);
		restart();
		// The first y is random over the whole buffer height, so the bubbles start spread out
		// instead of all at the bottom where restart puts them.
		y = MathUtils.randomi(0, Game.mBufferHeight);
	}

	private void restart() {
		x = MathUtils.randomi(0, Game.mBufferWidth - w);
		y = Game.mBufferHeight;
		// randomi(5, 15) / 10 gives a speed from 0.5 to 1.5 in tenths, before scaling.
		speed = App.scalef(MathUtils.randomi(5, 15) / 10f);
	}

	@Override
	public void onAction() {
		y -= speed;
		// Restarts only once the bottom edge is above the top, that is when y is below -h.
		if (y < -h)
			restart();
		animationIndex = BubbleUtils.setBitmapAnim(this, enumBubbleState.big, animationIndex, false, character);
	}
}
