/*
 * Draws one row of the level picker and draws nothing for padding rows with null data. Otherwise
 * it draws an optional highlight, a status icon and a label with the level number, plus a second
 * line with the score for scored levels. The adapter sets data and pos before each render.
 */
package com.jalreto.game.BubbleBlastSports.utils;

import android.graphics.Color;
import android.graphics.Paint;

import com.jalreto.game.BubbleBlastSports.App;
import com.jalreto.game.BubbleBlastSports.R;
import com.jalreto.game.BubbleBlastSports.utils.levels.ScoreLevel;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.Label;

public final class RollerItemLevel extends GameObject {

	public Label label = new Label();
	public ScoreLevel data;
	public int pos;
	/**
	 * Shared by all rows, and its colour is changed on every render, so it keeps no fixed colour
	 * between rows.
	 */
	private static Paint paint = Label.createLabelPaint(App.scalef(20), Color.WHITE, false, false, false);

	public RollerItemLevel() {
		label.setSize(App.scalef(16f));
		label.setColor(Color.BLACK);
		label.setHorizontalAlign((byte) 1);
		label.setVerticalAlign((byte) 0);
	}

	@Override
	public void onRender() {
		if (data != null) {
			if (selected) {
				paint.setColor(0xFFFDCD52);
				Game.drawRect((int) x, (int) y, w, h, paint);
			}

			paint.setColor(Color.BLACK);
			String text = String
					.format(Game.getResString(R.string.rollerLevel),
							data.LevelIdx + 1);
			if (data.Unlocked) {
				// An unlocked level with score 0 gets a single text line, while a positive score
				// adds the score line and a different icon.
				if (data.Score == 0) {
					Game.drawBitmap(Game.getBitmap(8), (int) x + App.scalei(15), (int) y + App.scalei(20));
				} else {
					text += "\n"
							+ String.format(Game.getResString(R.string.rollerScore),
									data.Score);
					Game.drawBitmap(Game.getBitmap(7), (int) x + App.scalei(15), (int) y + App.scalei(20));
				}
			} else {
				Game.drawBitmap(Game.getBitmap(6), (int) x + App.scalei(15), (int) y + App.scalei(20));
				Game.drawBitmap(Game.getBitmap(21), (int) x + App.scalei(30), (int) y + App.scalei(36));
			}

			label.setX(x + App.scalei(50));
			label.setY(y);
			// The label starts 50 scaled pixels in to leave room for the icons, and it is narrowed
			// by the same amount so it ends at the row's right edge.
			label.setWidth(w - App.scalei(50));
			label.setHeight(h);
			label.setText(text);
			label.onRender();
		}
	}

	@Override
	public void onAction() {
	}

}
