/*
 * Plays a fixed 17-step animation for a pair of eyes, advancing one step per onAction call while
 * enabled. The sprite drops and pulses in zoom, bounces up, fades out, then disables itself.
 * onReset restores the size, bitmap, alpha and zoom so the same object can play again, and
 * onRender draws only while enabled.
 */
package com.jalreto.game.BubbleBlastSports.engine.items;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.Sprite;

/**
 * The eyes of a popped bubble: they drop, bounce and fade out.
 */
public class BubbleEyeFalling extends Sprite {

	/**
	 * Current animation step: values 0 to 16 each run a step, and 17 or more do nothing.
	 */
	public int animationIdx;

	public BubbleEyeFalling() {
		super();
		show();
		animationIdx = 0;
		setSize(48, 48);
		setBitmap(279);
		setAntiAlias(Game.getAntiAliasEnabled());
	}

	@Override
	public void onReset() {
		show();
		animationIdx = 0;
		setSize(48, 48);
		setBitmap(279);
		// Alpha is set back here because a finished run leaves it at 20.
		setAlpha(255);
		setZoom(1);
		setAntiAlias(Game.getAntiAliasEnabled());
	}

	@Override
	public void onAction() {
		if (enabled) {

			switch (animationIdx) {
				// Steps 0 to 5 each move y by 3 while zoom rises to 1.4 and falls back to 1,
				// giving a pop.
				case 0:
					y += 3;
					setZoom(1.2f);
					animationIdx++;
					break;
				case 1:
					y += 3;
					setZoom(1.4f);
					animationIdx++;
					break;
				case 2:
					y += 3;
					setZoom(1.3f);
					animationIdx++;
					break;
				case 3:
					y += 3;
					setZoom(1.2f);
					animationIdx++;
					break;
				case 4:
					y += 3;
					setZoom(1.1f);
					animationIdx++;
					break;
				case 5:
					y += 3;
					setZoom(1);
					animationIdx++;
					break;
				case 6:
					y += 3;
					animationIdx++;
					break;
				case 7:
					y += 3;
					animationIdx++;
					break;
				// Steps 8 and 9 move back up 4 each for the bounce; over steps 0 to 15 y changes
				// by +24, -8, +9, -2 and +2, a net +25.
				case 8:
					y -= 4;
					setAlpha(230);
					animationIdx++;
					break;
				case 9:
					y -= 4;
					setAlpha(210);
					animationIdx++;
					break;
				case 10:
					y += 3;
					setAlpha(200);
					animationIdx++;
					break;
				case 11:
					y += 3;
					setAlpha(180);
					animationIdx++;
					break;
				case 12:
					y += 3;
					setAlpha(150);
					animationIdx++;
					break;
				case 13:
					y -= 2;
					setAlpha(100);
					animationIdx++;
					break;
				case 14:
					y += 1;
					setAlpha(50);
					animationIdx++;
					break;
				case 15:
					y += 1;
					setAlpha(20);
					animationIdx++;
					break;
				// The last step disables the sprite and moves the index past every case, so later
				// calls fall to default.
				case 16:
					enabled = false;
					animationIdx++;
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onRender() {
		if (enabled)
			super.onRender();
	}
}
