/*
 * Builds and runs the quit-confirmation popup. onEnter creates a background bitmap, a black
 * heading label and three buttons, and LayoutUtils.s places them on the 320-unit design grid. setX
 * and setY shift each child to its fixed offset plus the popup's position. onAction and onRender
 * reach the children only while ready is true, and onLeave clears it and frees the background. The
 * children are null until onEnter runs, so setX, setY and onLeave need it to have run first.
 */
package com.jalreto.game.BubbleBlastSports.layouts;

import android.graphics.Color;

import com.jalreto.game.BubbleBlastSports.R;
import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.Label;
import com.jalreto.game.engine.tmp.ManagedBitmap;

/*
 * This is the "Quit the Game?" Popup.
 */

public abstract class LayoutQuitGame extends GameObject {

	public ManagedBitmap BackImgQuit;
	public Button btnOtherGames;
	public Label txtQuitTheGame;
	public Button btnYes;
	public Button btnNo;

	private boolean ready = false;

	public boolean isReady() {
		return ready;
	}

	@Override
	public void setX(float x) {
		super.setX(x);
		txtQuitTheGame.setX(LayoutUtils.s(0) + this.x);
		btnYes.setX(LayoutUtils.s(24) + this.x);
		// With the 125-unit button width, btnYes spans 24–149 and btnNo spans 168–293 on one row.
		// btnOtherGames spans 96–221, near the middle of the 320-unit width, one row lower at 418.
		btnNo.setX(LayoutUtils.s(168) + this.x);
		btnOtherGames.setX(LayoutUtils.s(96) + this.x);
	}

	@Override
	public void setY(float y) {
		super.setY(y);
		txtQuitTheGame.setY(LayoutUtils.s(48) + this.y);
		btnYes.setY(LayoutUtils.s(370) + this.y);
		btnNo.setY(LayoutUtils.s(370) + this.y);
		btnOtherGames.setY(LayoutUtils.s(418) + this.y);
	}

	public void onEnter() {
		BackImgQuit = new ManagedBitmap(4);
		txtQuitTheGame = new Label();
		txtQuitTheGame.setX(LayoutUtils.s(0));
		txtQuitTheGame.setY(LayoutUtils.s(48));
		txtQuitTheGame.setW(LayoutUtils.s(320));
		txtQuitTheGame.setH(LayoutUtils.s(48));
		txtQuitTheGame.setColor(Color.BLACK);
		txtQuitTheGame.setSize(LayoutUtils.s(30));
		txtQuitTheGame.setText(R.string.txtQuitTheGame);
		txtQuitTheGame.setGravity(0);
		btnYes = new Button();
		btnYes.setX(LayoutUtils.s(24));
		btnYes.setY(LayoutUtils.s(370));
		btnYes.setW(LayoutUtils.s(125));
		btnYes.setH(LayoutUtils.s(33));
		btnYes.setTextColor(Color.WHITE);
		btnYes.setTextSize(LayoutUtils.s(20));
		btnYes.setBackgrounds(getBitmap(15), null, null,
				null);
		btnYes.setNinePatch(false);
		btnYes.setText(R.string.yes);
		// Each button gets the default sound only when that parameter is nonzero.
		if (Game.getParameters().DEFAULT_BUTTON_SOUND != 0) {
			btnYes.setSound(Game.getSound(Game.getParameters().DEFAULT_BUTTON_SOUND));
		}
		btnNo = new Button();
		btnNo.setX(LayoutUtils.s(168));
		btnNo.setY(LayoutUtils.s(370));
		btnNo.setW(LayoutUtils.s(125));
		btnNo.setH(LayoutUtils.s(33));
		btnNo.setTextColor(Color.WHITE);
		btnNo.setTextSize(LayoutUtils.s(20));
		btnNo.setBackgrounds(getBitmap(15), null, null,
				null);
		btnNo.setNinePatch(false);
		btnNo.setText(R.string.no);
		if (Game.getParameters().DEFAULT_BUTTON_SOUND != 0) {
			btnNo.setSound(Game.getSound(Game.getParameters().DEFAULT_BUTTON_SOUND));
		}
		btnOtherGames = new Button();
		btnOtherGames.setX(LayoutUtils.s(96));
		btnOtherGames.setY(LayoutUtils.s(418));
		btnOtherGames.setW(LayoutUtils.s(125));
		btnOtherGames.setH(LayoutUtils.s(33));
		btnOtherGames.setTextColor(Color.WHITE);
		btnOtherGames.setTextSize(LayoutUtils.s(12));
		btnOtherGames.setBackgrounds(getBitmap(15), null,
				null, null);
		btnOtherGames.setNinePatch(false);
		btnOtherGames.setText(R.string.btnOtherGames);
		if (Game.getParameters().DEFAULT_BUTTON_SOUND != 0) {
			btnOtherGames.setSound(Game.getSound(Game.getParameters().DEFAULT_BUTTON_SOUND));
		}
		// When Game.isiDTGV() returns true, btnOtherGames is still created and still receives
		// onAction and onRender calls; only its visible flag is cleared.
		if (Game.isiDTGV()) {
			btnOtherGames.visible = false;
		}
		ready = true;
	}

	@Override
	public void onAction() {
		if (ready) {
			txtQuitTheGame.onAction();
			btnYes.onAction();
			btnNo.onAction();
			btnOtherGames.onAction();
		}
	}

	@Override
	public void onRender() {
		if (ready) {
			// The background is drawn first, s(40) below the popup top, so the heading at s(48)
			// and the buttons paint over it.
			Game.drawBitmap(BackImgQuit.getBitmap(), LayoutUtils.s(0) + (int) x,
					LayoutUtils.s(40) + (int) y);
			txtQuitTheGame.onRender();
			btnYes.onRender();
			btnNo.onRender();
			btnOtherGames.onRender();
		}
	}

	public void onLeave() {
		// Cleared before free so later frames skip the released bitmap.
		ready = false;
		BackImgQuit.free();
		System.gc();
	}

}
