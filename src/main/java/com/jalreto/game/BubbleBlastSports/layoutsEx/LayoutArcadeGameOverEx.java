/*
 * Restyles the arcade game-over panel each time it opens. It adds black outlines scaled by
 * App.multiplier to its labels and retry button, sets font sizes from the gfxlang resource string,
 * then plays a sound, shows the banner and calls show(). While enabled, each frame updates a
 * LabelShader bound to lblGameOver before the base layout renders, and input reaches the base
 * layout only while enabled.
 */
package com.jalreto.game.BubbleBlastSports.layoutsEx;

import android.graphics.Color;

import com.jalreto.game.BubbleBlastSports.App;
import com.jalreto.game.BubbleBlastSports.R;
import com.jalreto.game.BubbleBlastSports.engine.LabelShader;
import com.jalreto.game.BubbleBlastSports.layouts.LayoutArcadeGameOver;
import com.jalreto.game.BubbleBlastSports.layouts.LayoutUtils;
import com.jalreto.game.engine.Game;

public class LayoutArcadeGameOverEx extends LayoutArcadeGameOver {
	
	/**
	 * Built at construction from lblGameOver with second argument 1. onEnter replaces it with a
	 * new instance each time the panel opens, so onRender updates the one made on the latest
	 * entry.
	 */
	public LabelShader lblGameOverShader = new LabelShader(
			lblGameOver,
			1);
	
    @Override
    public void onEnter() {
    	
    	super.onEnter();

    	// Default retry text size, set after super.onEnter so it replaces the base layout's value.
    	// The pt, ptbr, ro and nl check further down lowers it to 12.
    	btnRetry.setTextSize(15.0f * App.multiplier);

		// Shader text
        lblGameOverShader = new LabelShader(lblGameOver,1);
        lblGameOver.getPainter().setStrokeColor(Color.BLACK);
        lblGameOver.getPainter().setStrokeWidth(5f * App.multiplier);
        // gfxlang picks the title size: ja gets 44, and es, ro, pt, ptbr, lt and nl get 40. Any
        // other value keeps the size the base layout set. Each size is multiplied by
        // App.multiplier, so 40 at a multiplier of 1.5 gives 60.
        if (Game.getResString(R.string.gfxlang).equals("ja"))
        	lblGameOver.setSize(44.0f * App.multiplier);
        else if (Game.getResString(R.string.gfxlang).equals("es") || Game.getResString(R.string.gfxlang).equals("ro"))
        	lblGameOver.setSize(40.0f * App.multiplier);
        else if (Game.getResString(R.string.gfxlang).equals("pt") || Game.getResString(R.string.gfxlang).equals("ptbr"))
        	lblGameOver.setSize(40.0f * App.multiplier);
        else if (Game.getResString(R.string.gfxlang).equals("lt"))
        	lblGameOver.setSize(40.0f * App.multiplier);
        else if (Game.getResString(R.string.gfxlang).equals("nl"))
        	lblGameOver.setSize(40.0f * App.multiplier);
        lblNoMoreTouches.setColor(Color.WHITE);
        lblNoMoreTouches.getPainter().setStrokeColor(Color.BLACK);
        lblNoMoreTouches.getPainter().setStrokeWidth(5f * App.multiplier);
        lblScore.setColor(Color.WHITE);
        lblScore.getPainter().setStrokeColor(Color.BLACK);
        lblScore.getPainter().setStrokeWidth(5f * App.multiplier);
        btnRetry.getLabel().getPainter().setStrokeColor(Color.BLACK);
        btnRetry.getLabel().getPainter().setStrokeWidth(5f * App.multiplier);
        if (Game.getResString(R.string.gfxlang).equals("pt") || Game.getResString(R.string.gfxlang).equals("ptbr") || Game.getResString(R.string.gfxlang).equals("ro") || Game.getResString(R.string.gfxlang).equals("nl"))
        	btnRetry.setTextSize(12.0f * App.multiplier);
        	
        // Only es and sv shrink the rate button. Every other language keeps the size from the base
        // layout.
        if (Game.getResString(R.string.gfxlang).equals("es")) {
            btnRateTheGame.setTextSize(LayoutUtils.s(12));
        } else if (Game.getResString(R.string.gfxlang).equals("sv"))
            btnRateTheGame.setTextSize(LayoutUtils.s(12));

		
        // Sound, banner and show() run once per entry, after all styling is applied.
        App.SoundOuh.play();
        Game.showBanner();
        show();
    }
    
    @Override
    public void onLeave() {

    	super.onLeave();
    }

    @Override
    public void onAction() {
    	
		// A disabled panel ignores input and skips the base layout's action handling.
		if (!enabled)
			return;
    	
    	super.onAction();

    }
    
    @Override
    public void onRender() {
    	
		if (!enabled)
			return;
    	
    	// The shader is updated before super.onRender draws the labels.
    	lblGameOverShader.update();
    	
    	super.onRender();
    }
}
