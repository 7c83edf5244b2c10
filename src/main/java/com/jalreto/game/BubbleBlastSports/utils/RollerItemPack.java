/*
 * Draws one row of the pack picker in the same layout as the level rows. Padding rows with null
 * data draw nothing, while real packs get an optional highlight, a status icon and a label naming
 * the pack.
 */
package com.jalreto.game.BubbleBlastSports.utils;

import android.graphics.Color;
import android.graphics.Paint;

import com.jalreto.game.BubbleBlastSports.App;
import com.jalreto.game.BubbleBlastSports.R;
import com.jalreto.game.BubbleBlastSports.utils.sql.SQLLevelPackInfo;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.Label;

/*
 * Un package tout seul ds la roue (blanc + couleur de fond).
 */

public class RollerItemPack extends GameObject {

	public Label label = new Label();
	public SQLLevelPackInfo data;
	public int pos;
	private static Paint paint = Label.createLabelPaint(App.scalef(20), Color.WHITE, false, false, false);

	public RollerItemPack() {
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
			// The pack number is shown as stored, unlike level indexes, which are shown plus one.
			String text = String.format(Game.getResString(R.string.rollerPack),data.LevelPack);
			
			if (data.Unlocked) {
				// Any unlocked pack shows its total score, even when it is 0, and the icon depends
				// only on finished.
				text += "\n" + String.format(Game.getResString(R.string.rollerScore),data.totalScore);
				if (data.finished) Game.drawBitmap(Game.getBitmap(7), (int) x + App.scalei(15), (int) y + App.scalei(20));
				else Game.drawBitmap(Game.getBitmap(8), (int) x + App.scalei(15), (int) y + App.scalei(20));
			} else {
				// Locked packs draw two bitmaps, the second offset by 15 and 16 scaled pixels from
				// the first, and their label shows only the name line.
				Game.drawBitmap(Game.getBitmap(6), (int) x + App.scalei(15), (int) y + App.scalei(20));
				Game.drawBitmap(Game.getBitmap(21), (int) x + App.scalei(30), (int) y + App.scalei(36));
			}

			label.setX(x + App.scalei(50));
			label.setY(y);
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
