/*
 * Stacks adapter items top to bottom and scrolls them by a float offset, clamped between 0 and the
 * adapter's max height less the box height. Each frame, onAction reads the engine's press, pointer
 * and release to tell a click from a drag, updating scroll, velocity and state. onRender then
 * draws the items that overlap the box under a clip, reusing one object per position. setList
 * comes before any scroll call, since setScroll reads the adapter.
 */
package com.jalreto.game.engine.ui;

import android.graphics.Canvas;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;

import java.util.ArrayList;

/**
 * A vertical list that draws its adapter's item objects inside its box and scrolls by drag. A
 * press that moves less than the units is a click on the item under it; a drag goes on as a
 * fling that the friction slows each action frame. Scroll states: 0 idle, 1 dragged, 2 flung.
 */
public class UIList extends GameObject {

	public interface UIAdapter {
		int getCount();

		Object getItem(int position);

		long getItemId(int position);

		int getItemWidth(int position);

		int getItemHeight(int position);

		int getMaxHeight();

		GameObject getItemUI(int position, GameObject cache, UIList list);
	}

	public interface OnItemClickListener {
		void onItemClick(int position, UIList list);
	}

	public interface OnScrollListener {
		void onScrollStateChanged(UIList view, int scrollState);
	}

	private UIAdapter adapter;
	/**
	 * Its length is the item count at setList, and onRender indexes it by position.
	 */
	private GameObject[] cache = new GameObject[0];
	private GameObject slideBar;
	private final ArrayList<OnItemClickListener> clickListeners = new ArrayList<OnItemClickListener>();
	private final ArrayList<OnScrollListener> scrollListeners = new ArrayList<OnScrollListener>();
	private float friction = 0.9f;
	private int units = 10;
	private float scroll;
	private float velocity;
	private int state;
	private boolean tracking;
	private boolean dragging;
	private float downY;
	private float lastY;
	private int pressedPosition = -1;

	public UIList() {
		visible = true;
	}

	public void setSlideBar(GameObject bar) {
		slideBar = bar;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		clickListeners.add(listener);
	}

	public void setOnScrollListener(OnScrollListener listener) {
		scrollListeners.add(listener);
	}

	public void setFriction(float value) {
		friction = value;
	}

	public void setUnits(int value) {
		units = value;
	}

	public void setList(UIAdapter value) {
		adapter = value;
		cache = new GameObject[value.getCount()];
		scroll = 0;
		velocity = 0;
		pressedPosition = -1;
	}

	public UIAdapter getList() {
		return adapter;
	}

	public float getScroll() {
		return scroll;
	}

	public void setScroll(float value) {
		// maxHeight 500 with h 200 allows 0 to 300; content shorter than the box gives a negative
		// bound, and max pins scroll at 0.
		scroll = Math.max(0, Math.min(value, adapter.getMaxHeight() - h));
	}

	/**
	 * Scrolls so that the item at this position is at the top.
	 */
	public void setPosition(int position, boolean animate) {
		setScroll(top(position));
	}

	private int top(int position) {
		int t = 0;
		for (int i = 0; i < position; i++)
			t += adapter.getItemHeight(i);
		return t;
	}

	/**
	 * Returns the first item whose bottom lies below py, or -1 past the last item: scroll 30 with
	 * 40-pixel items puts py 50 below y in item 2.
	 */
	private int positionAt(float py) {
		float t = -scroll;
		for (int i = 0; i < adapter.getCount(); i++) {
			t += adapter.getItemHeight(i);
			if (py - y < t)
				return i;
		}
		return -1;
	}

	private void setState(int value) {
		if (state == value)
			return;
		state = value;
		// Listeners hear only real changes, and the copy lets one listener register another during
		// the callback.
		for (OnScrollListener l : new ArrayList<OnScrollListener>(scrollListeners))
			l.onScrollStateChanged(this, value);
	}

	@Override
	public void onAction() {
		if (adapter == null)
			return;
		// A new press inside the box cancels any fling and starts tracking, remembering the item
		// under it as a click candidate.
		if (Game.isPressed() && Game.getPressX() >= x && Game.getPressX() < x + w
				&& Game.getPressY() >= y && Game.getPressY() < y + h) {
			tracking = true;
			dragging = false;
			velocity = 0;
			downY = lastY = Game.getPressY();
			pressedPosition = positionAt(downY);
			setState(0);
		}
		if (!tracking) {
			if (state == 2) {
				setScroll(scroll + velocity);
				// Velocity 10 with friction 0.9 moves 10, 9, 8.1 and so on, stopping once below
				// 0.5.
				velocity *= friction;
				if (Math.abs(velocity) < 0.5f)
					setState(0);
			}
			return;
		}
		float py = Game.isReleased() ? Game.getReleaseY() : Game.getPointerY();
		if (!dragging && Math.abs(py - downY) >= units)
			dragging = true;
		if (dragging) {
			// A finger lifted where it last moved keeps the speed of that move.
			if (!Game.isReleased() || py != lastY)
				velocity = lastY - py;
			// Scroll moves against the finger: a finger 12 pixels higher raises scroll by 12.
			setScroll(scroll + lastY - py);
			lastY = py;
			setState(1);
		}
		if (Game.isReleased()) {
			tracking = false;
			if (dragging) {
				// A fling starts only if the last move's speed reaches 0.5; a press that never
				// moved units pixels clicks its item instead.
				setState(Math.abs(velocity) >= 0.5f ? 2 : 0);
			} else if (pressedPosition >= 0) {
				for (OnItemClickListener l : new ArrayList<OnItemClickListener>(clickListeners))
					l.onItemClick(pressedPosition, this);
			}
		}
	}

	@Override
	public void onRender() {
		if (adapter == null)
			return;
		Canvas c = Game.getCanvas();
		c.save();
		c.clipRect(x, y, x + w, y + h);
		float t = y - scroll;
		for (int i = 0; i < adapter.getCount(); i++) {
			int ih = adapter.getItemHeight(i);
			if (t + ih > y && t < y + h) {
				GameObject o = adapter.getItemUI(i, cache[i], this);
				cache[i] = o;
				o.setX(x);
				o.setY(t);
				o.setW(Math.min(w, adapter.getItemWidth(i)));
				o.setH(ih);
				// The pressed item stays selected after release, until the next press or setList.
				o.selected = i == pressedPosition;
				o.onRender();
			}
			t += ih;
		}
		c.restore();
		// The slide bar draws after restore, outside the clip.
		if (slideBar != null)
			slideBar.onRender();
	}
}
