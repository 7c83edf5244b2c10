package com.jalreto.game.engine;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad layer: no ad service is reached. An ad space is a plain grey box laid
 * over the game, which Game.showBanner/hideBanner/showSquare/hideSquare show and hide.
 */
public abstract class AdLayout {

	private int marginLeft;
	private int marginTop;
	private TextView box;

	protected abstract int getWidthDp();

	protected abstract int getHeightDp();

	/**
	 * Where the box sits when no margins are set.
	 */
	protected abstract int getGravity();

	public void setMarginLeft(int value) {
		marginLeft = value;
	}

	public void setMarginTop(int value) {
		marginTop = value;
	}

	void attach(FrameLayout root) {
		box = new TextView(root.getContext());
		box.setText("Ad");
		box.setGravity(Gravity.CENTER);
		box.setTextColor(Color.WHITE);
		box.setBackgroundColor(0xFF757575);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Game.dpi(getWidthDp()),
				Game.dpi(getHeightDp()));
		if (marginLeft != 0 || marginTop != 0) {
			lp.gravity = Gravity.TOP | Gravity.LEFT;
			lp.leftMargin = marginLeft;
			lp.topMargin = marginTop;
		} else {
			lp.gravity = getGravity();
		}
		root.addView(box, lp);
	}

	public void show() {
		if (box != null)
			box.setVisibility(View.VISIBLE);
	}

	public void hide() {
		if (box != null)
			box.setVisibility(View.GONE);
	}
}
