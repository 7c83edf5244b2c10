/*
 * Feeds level pack summaries to the picker in the same way levels are fed: one null row goes
 * before the packs and three after. Rows have a fixed scaled height of 65 and span the full buffer
 * width, and one reused RollerItemPack draws each visible row.
 */
package com.jalreto.game.BubbleBlastSports.utils;

import com.jalreto.game.BubbleBlastSports.App;
import com.jalreto.game.BubbleBlastSports.utils.sql.SQLLevelPackInfo;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.ui.UIList;

import java.util.ArrayList;

public final class RollerAdapterPack implements UIList.UIAdapter {

	private ArrayList<SQLLevelPackInfo> data = new ArrayList<SQLLevelPackInfo>();

	public RollerAdapterPack(ArrayList<SQLLevelPackInfo> packs) {
		super();
		
		// Un element vide au debut
		data.add(null);

		// Ajout packs
		for (int i = 0; i < packs.size();i++)
			data.add(packs.get(i));

		// 3 elements vides a la fin
		data.add(null);
		data.add(null);
		data.add(null);
		
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public SQLLevelPackInfo getItem(int position) {
		return data.get(position);
	}
	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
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
		for(int i=0;i<n;i++) {
			m += getItemHeight(i);
		}
		return m;
	}
	@Override
	public GameObject getItemUI(int position, GameObject cache, UIList list) {
		// The cache is cast without a check, so it must be null or a RollerItemPack. A null cache
		// creates a new one, and the same object is refilled with each row's data and position.
		RollerItemPack o = (RollerItemPack)cache;
		if (o == null)
			o = new RollerItemPack();

		o.data = getItem(position);
		o.pos = position;
		return o;
	}


}
