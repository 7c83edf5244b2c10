/*
 * Shows the tutorial hint while ready is true. onEnter loads a bubble bitmap and one black label.
 * onRender draws the bitmap at s(40), s(75) from the popup origin, with the label at s(48), s(96)
 * over it. setX and setY keep the label at that offset, and like onLeave they need onEnter to have
 * created it first.
 */
package com.jalreto.game.BubbleBlastSports.layouts;

import android.graphics.Color;

import com.jalreto.game.BubbleBlastSports.R;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.Label;
import com.jalreto.game.engine.tmp.ManagedBitmap;

public abstract class LayoutTutorial extends GameObject {

	public ManagedBitmap imgComicBubble;
	public Label lblTouchMe;

	private boolean ready = false;

	public boolean isReady() {
		return ready;
	}

	@Override
	public void setX(float x) {
		super.setX(x);
		lblTouchMe.setX(LayoutUtils.s(48) + this.x);
	}

	@Override
	public void setY(float y) {
		super.setY(y);
		lblTouchMe.setY(LayoutUtils.s(96) + this.y);
	}

	public void onEnter() {
		imgComicBubble = new ManagedBitmap(19);
		lblTouchMe = new Label();
		lblTouchMe.setX(LayoutUtils.s(48));
		lblTouchMe.setY(LayoutUtils.s(96));
		lblTouchMe.setW(LayoutUtils.s(192));
		lblTouchMe.setH(LayoutUtils.s(48));
		lblTouchMe.setColor(Color.BLACK);
		lblTouchMe.setSize(LayoutUtils.s(20));
		lblTouchMe.setText(R.string.tutorial_touchme);
		lblTouchMe.setGravity(0);
		ready = true;
	}

	@Override
	public void onAction() {
		if (ready) {
			lblTouchMe.onAction();
		}
	}

	@Override
	public void onRender() {
		if (ready) {
			Game.drawBitmap(imgComicBubble.getBitmap(), LayoutUtils.s(40) + (int)x, LayoutUtils.s(75) + (int)y);
			lblTouchMe.onRender();
		}
	}
	
	public void onLeave() {
		// Cleared before free so onRender stops reading the released bitmap.
		ready = false;
		imgComicBubble.free();
		System.gc();
	}
}
