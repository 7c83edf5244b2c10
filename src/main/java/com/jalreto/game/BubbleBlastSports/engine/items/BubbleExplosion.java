package com.jalreto.game.BubbleBlastSports.engine.items;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.Sprite;

/**
 * The burst where a bubble popped: it swells and fades out in ten action frames.
 */
public class BubbleExplosion extends Sprite {

	private int frame;

	public BubbleExplosion() {
		setBitmap(238);
		setAntiAlias(Game.getAntiAliasEnabled());
	}

	public void setCenter(float cx, float cy) {
		x = cx - cw;
		y = cy - ch;
		frame = 0;
		setZoom(0.5f);
		setAlpha(255);
	}

	@Override
	public void onAction() {
		// At frame 10 the zoom is 1.5 and the alpha is 5, and the burst is then disabled.
		frame++;
		setZoom(0.5f + frame * 0.1f);
		setAlpha(255 - frame * 25);
		if (frame >= 10)
			enabled = false;
	}

	@Override
	public void onRender() {
		if (enabled)
			super.onRender();
	}
}
