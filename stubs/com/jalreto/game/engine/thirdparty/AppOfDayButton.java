package com.jalreto.game.engine.thirdparty;

import android.widget.Toast;

import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;

/**
 * Stand-in for the app-of-the-day promotion: a plain button (image 239) that answers a tap with
 * a toast; no promotion service is reached.
 */
public class AppOfDayButton extends Button {

	public AppOfDayButton(int x, int y, int w, int h) {
		super(x, y, w, h, true, "", Game.getBitmap(239), null, null, null);
	}

	@Override
	public void onAction() {
		super.onAction();
		if (onClick)
			Toast.makeText(Game.getContext(), "App of the day", Toast.LENGTH_SHORT).show();
	}
}
