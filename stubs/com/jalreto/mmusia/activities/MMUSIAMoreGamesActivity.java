package com.jalreto.mmusia.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the cross-promotion kit's "more games" screen: a plain screen with a title and a
 * close button; no promotion service is reached.
 */
public class MMUSIAMoreGamesActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setId(android.R.id.title);
		title.setText("More games");
		title.setTextSize(24);
		root.addView(title);
		Button close = new Button(this);
		close.setId(android.R.id.closeButton);
		close.setText("Close");
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		root.addView(close);
		setContentView(root);
	}
}
