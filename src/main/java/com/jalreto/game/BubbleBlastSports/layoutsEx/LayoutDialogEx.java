/*
 * Draws a semi-transparent black layer under the dialog each frame and colors the dialog text
 * yellow.
 */
package com.jalreto.game.BubbleBlastSports.layoutsEx;

import android.graphics.Color;
import android.graphics.Paint;

import com.jalreto.game.BubbleBlastSports.layouts.LayoutDialog;
import com.jalreto.game.engine.Game;

public class LayoutDialogEx extends LayoutDialog {

	private Paint shadow = new Paint();
	
	public LayoutDialogEx() {
		// ARGB color: half-transparent black.
		shadow.setColor(0x80000000); 
	}
	
    @Override
    public void onEnter() {
    	
    	super.onEnter();
    	
    	lblDialog.setColor(Color.YELLOW);
    }
 
    @Override
    public void onRender() {
    	
 		// Nothing is drawn, shadow included, until the dialog reports ready.
 		if (!isReady())
 			return;

 		// DRAW SHADOW
 		Game.drawPaint(shadow);

 		// The shadow is painted first, so the dialog is drawn over it.
 		super.onRender();
    }
}
