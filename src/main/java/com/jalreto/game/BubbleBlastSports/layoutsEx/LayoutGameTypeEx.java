/*
 * Restyles the game-mode menu on entry: it sets the heading size, adds black outlines to the
 * heading and both mode buttons, and shrinks the puzzle button text for Portuguese.
 */
package com.jalreto.game.BubbleBlastSports.layoutsEx;

import android.graphics.Color;

import com.jalreto.game.BubbleBlastSports.App;
import com.jalreto.game.BubbleBlastSports.R;
import com.jalreto.game.BubbleBlastSports.layouts.LayoutGameType;
import com.jalreto.game.engine.Game;

public class LayoutGameTypeEx extends LayoutGameType {

	@Override
    public void onEnter() {
    	
    	super.onEnter();
    	
    	lblChooseGameMode.setSize(20.0f * App.multiplier);
    	lblChooseGameMode.getPainter().setStrokeColor(Color.BLACK);
    	lblChooseGameMode.getPainter().setStrokeWidth(4f * App.multiplier);
    	
    	btnPuzzle.getLabel().getPainter().setStrokeColor(Color.BLACK);
    	btnPuzzle.getLabel().getPainter().setStrokeWidth(2f * App.multiplier);
    	
    	btnArcade.getLabel().getPainter().setStrokeColor(Color.BLACK);
    	btnArcade.getLabel().getPainter().setStrokeWidth(2f * App.multiplier);
    	// pt and ptbr lower the puzzle button text to 16 times App.multiplier. Every other
    	// language keeps the base layout's size.
    	if (Game.getResString(R.string.gfxlang).equals("pt") || Game.getResString(R.string.gfxlang).equals("ptbr"))
			btnPuzzle.setTextSize(16.0f * App.multiplier);
    }

}
