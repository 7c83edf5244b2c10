/*
 * Shows the result of the game that just ended, taken from the launching intent's extras, and
 * closes when the close button is tapped.
 */
package com.jalreto.game.BubbleBlastSports.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalreto.game.BubbleBlastSports.R;

/**
 * Shows the mode, level and score of the game that ended (extras mode, level, levelpack,
 * score).
 */
public class GameFinishedActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_finished);
		// Any mode other than "arcade", a missing one included, gives the puzzle title below.
		String mode = getIntent().getStringExtra("mode");
		int level = getIntent().getIntExtra("level", 0);
		// A pack of 0, the default when the extra is missing, shows the level alone: level 7 gives
		// "7", while pack 2 with level 7 gives "2-7".
		int pack = getIntent().getIntExtra("levelpack", 0);
		((TextView) findViewById(R.id.txtTitle)).setText(
				"arcade".equals(mode) ? R.string.gamemode_arcade : R.string.gamemode_puzzle);
		((TextView) findViewById(R.id.txtLevel)).setText(String.format(
				getString(R.string.goodJobLevel), pack > 0 ? pack + "-" + level : level + ""));
		((TextView) findViewById(R.id.txtScore)).setText(String.format(
				getString(R.string.goodJobScore), getIntent().getIntExtra("score", 0)));
		findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
