package com.jalreto.game.BubbleBlastSports;

import android.graphics.Color;
import android.graphics.Paint;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;

/**
 * Stand-in for the in-game promotion of another game: while shown it draws a plain box with a
 * word; no promotion service is reached.
 */
public final class MiniPromoBB3D extends GameObject {

	private final Paint box = new Paint();
	private final Paint text = new Paint();

	public MiniPromoBB3D() {
		box.setColor(0xFF00897B);
		text.setColor(Color.WHITE);
		text.setAntiAlias(true);
		text.setTextAlign(Paint.Align.CENTER);
		text.setTextSize(App.scalef(14));
	}

	@Override
	public void onAction() {
	}

	@Override
	public void onRender() {
		if (!visible)
			return;
		int bw = App.scalei(160);
		int bh = App.scalei(30);
		int bx = (Game.mBufferWidth - bw) / 2;
		int by = App.scalei(395);
		Game.drawRect(bx, by, bw, bh, box);
		Game.drawText("Promo", bx + bw / 2f, by + bh * 0.7f, text);
	}
}
