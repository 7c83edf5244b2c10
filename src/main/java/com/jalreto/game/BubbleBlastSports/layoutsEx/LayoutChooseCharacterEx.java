/*
 * Slides the character-choice panel in horizontally and outlines its heading. It draws the bitmap
 * at index 33 over each of the six character images.
 */
package com.jalreto.game.BubbleBlastSports.layoutsEx;

import android.graphics.Color;

import com.jalreto.game.BubbleBlastSports.App;
import com.jalreto.game.BubbleBlastSports.R;
import com.jalreto.game.BubbleBlastSports.layouts.LayoutChooseCharacter;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.MathUtils;

public class LayoutChooseCharacterEx extends LayoutChooseCharacter {
	/**
	 * Slide progress, starting at 0. onEnter and onLeave reset it so each entry replays the slide.
	 */
	private float factor;
	
    @Override
    public void onEnter() {
    	
    	// Reset before super.onEnter so the slide restarts from the start position on every entry.
    	factor = 0.0f;
    	
    	super.onEnter();

		lblChooseChar.getPainter().setStrokeColor(Color.BLACK);
		lblChooseChar.getPainter().setStrokeWidth(2f * App.multiplier);
		if (Game.getResString(R.string.gfxlang).equals("de"))
        	lblChooseChar.setSize(18.0f * App.multiplier);
    }
    
    @Override
    public void onAction() {
    	
		// Each call adds 0.07: after 14 calls factor is about 0.98, and the 15th call pushes it to
		// about 1.05. The next call clamps it to exactly 1.0 and sets x one last time, after which
		// setX is no longer called.
		if (factor < 1.0f) {
			factor += 0.07;
			
			setX(MathUtils.lerpOvershoot(580 * App.multiplier, 0, factor));
		} else {
			if (factor != 1.0f) {
				factor = 1.0f;
				
				setX(MathUtils.lerpOvershoot(580 * App.multiplier, 0, factor));
			}
		}
    	
    	super.onAction();
	}
    
    @Override
    public void onRender() {
    	    	
    	super.onRender();
    	
    	// Drawn after super.onRender so the bitmap lies on top of each character image, at that
    	// image's x and y.
    	Game.drawBitmap(Game.getBitmap(33), imgChar01.x, imgChar01.y);
    	Game.drawBitmap(Game.getBitmap(33), imgChar02.x, imgChar02.y);
    	Game.drawBitmap(Game.getBitmap(33), imgChar03.x, imgChar03.y);
    	Game.drawBitmap(Game.getBitmap(33), imgChar04.x, imgChar04.y);
    	Game.drawBitmap(Game.getBitmap(33), imgChar05.x, imgChar05.y);
    	Game.drawBitmap(Game.getBitmap(33), imgChar06.x, imgChar06.y);
    }
    
    @Override
    public void onLeave() {

    	factor = 0;
    	
    	super.onLeave();
	}
}
