/*
 * Feeds a list of level scores to the picker and pads it with one null row before and three after,
 * so the first and last real levels can reach the snap position. Each row is drawn by a reused
 * RollerItemLevel, which draws nothing for null rows.
 */
package com.jalreto.game.BubbleBlastSports.utils;

import com.jalreto.game.BubbleBlastSports.App;
import com.jalreto.game.BubbleBlastSports.utils.levels.ScoreLevel;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.ui.UIList;

import java.util.ArrayList;

public final class RollerAdapterLevel implements UIList.UIAdapter {
	
	private ArrayList<ScoreLevel> data = new ArrayList<ScoreLevel>();

	/**
	 * levels must be non-null, and its entries are copied by reference; for example, 10 levels
	 * give 14 rows.
	 */
	public RollerAdapterLevel(ArrayList<ScoreLevel> levels) {
		super();
		data.add(null);
		for (int i = 0; i < levels.size();i++)
			data.add(levels.get(i));
		data.add(null);
		data.add(null);
		data.add(null);
	}
	
	@Override
	public int getCount() {
		return data.size();
	}
	
	@Override
	public ScoreLevel getItem(int position) {
		return data.get(position);
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public int getItemWidth(int position) {
		return Game.mBufferWidth;
	}
	@Override
	public int getItemHeight(int position) {
		return App.scalei(65);
	}
	@Override
	public int getMaxHeight() {
		int n = getCount();
		int m = 0;
		// Every row has the same height, so this equals getCount() * scalei(65).
		for(int i=0;i<n;i++) {
			m += getItemHeight(i);
		}
		return m;
	}
	@Override
	public GameObject getItemUI(int position, GameObject cache, UIList list) {
		RollerItemLevel o = (RollerItemLevel)cache;
		if (o == null)
			o = new RollerItemLevel();

		o.data = getItem(position);
		o.pos = position;
		return o;
	}

}
