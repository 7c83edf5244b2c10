/*
 * A snapping vertical picker: it draws one bitmap behind the inherited list and one over it, and
 * when scrolling settles or a row is tapped it sets the scroll to a whole multiple of the scaled
 * 65-pixel row height.
 */
package com.jalreto.game.BubbleBlastSports.utils;

import com.jalreto.game.BubbleBlastSports.App;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.MathUtils;
import com.jalreto.game.engine.ui.UIList;

public final class Roller2 extends UIList implements UIList.OnScrollListener, UIList.OnItemClickListener {

	public Roller2() {
		setSlideBar(null);
		setOnScrollListener(this);
		setOnItemClickListener(this);
	}

	@Override
	public void onRender() {

		int OfsY = (int) y - App.scalei(10);

		Game.drawBitmap(Game.getBitmap(296), 0, OfsY);

		super.onRender();

		Game.drawBitmap(Game.getBitmap(297), 0, OfsY);

	}

	@Override
	public void onScrollStateChanged(UIList view, int scrollState) {
		// Snap to the nearest row once scrolling stops
		if (scrollState == 0) {
			float iHeight = App.scalei(65);
			setScroll(MathUtils.Int(view.getScroll() / iHeight) * iHeight);
		}

	}

	@Override
	public void onItemClick(int position, UIList view) {
		// The row height must match the adapters' getItemHeight; for example, position 3 scrolls
		// to 3 * scalei(65).
		float iHeight = App.scalei(65);
		setScroll(position * iHeight);
	}

}
