/*
 * Runs the puzzle game-over panel. On entry it restyles the labels and buttons, plays a sound,
 * shows the banner and calls show(). While enabled, each action step slides the panel in, then
 * handles retry and hint clicks after the base layout has run. Each frame updates a LabelShader
 * bound to lblGameOver before the base layout draws. The factor field holds the slide progress and
 * is reset in onEnter and onLeave.
 */
package com.jalreto.game.BubbleBlastSports.layoutsEx;

import android.graphics.Color;

import com.jalreto.game.BubbleBlastSports.App;
import com.jalreto.game.BubbleBlastSports.R;
import com.jalreto.game.BubbleBlastSports.engine.LabelShader;
import com.jalreto.game.BubbleBlastSports.layouts.LayoutPuzzleGameOver;
import com.jalreto.game.BubbleBlastSports.modCommon;
import com.jalreto.game.BubbleBlastSports.stages.StageGame;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.MathUtils;

public class LayoutPuzzleGameOverEx extends LayoutPuzzleGameOver {
	
	/**
	 * Slide progress, from 0 up to a clamped 1.0.
	 */
	private float factor = 0.0f;
	
	public LabelShader lblGameOverShader = new LabelShader(
			lblGameOver,
			1);
	
    @Override
    public void onEnter() {
    	
    	factor = 0.0f;
    	
    	super.onEnter();

      	// Default retry size. The pt, ptbr, ro and nl check below lowers it to 12.
      	btnRetry.setTextSize(15.0f * App.multiplier);

		// Shader text
        lblGameOverShader = new LabelShader(lblGameOver,1);
        lblGameOver.getPainter().setStrokeColor(Color.BLACK);
        lblGameOver.getPainter().setStrokeWidth(5f * App.multiplier);
        // ja gets a title size of 44, and es, ro, pt, ptbr, lt and nl get 40. Any other language
        // keeps the base layout's size.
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
        lblPossibleIn.setColor(Color.WHITE);
        lblPossibleIn.getPainter().setStrokeColor(Color.BLACK);
        lblPossibleIn.getPainter().setStrokeWidth(5f * App.multiplier);
        btnRetry.getLabel().getPainter().setStrokeColor(Color.BLACK);
        btnRetry.getLabel().getPainter().setStrokeWidth(5f * App.multiplier);
        if (Game.getResString(R.string.gfxlang).equals("pt") || Game.getResString(R.string.gfxlang).equals("ptbr") || Game.getResString(R.string.gfxlang).equals("ro") || Game.getResString(R.string.gfxlang).equals("nl"))
        	btnRetry.setTextSize(12.0f * App.multiplier);
        // The hint button gets a gray outline of width 2, unlike the black outlines on the other
        // elements.
        btnHint.getLabel().getPainter().setStrokeColor(Color.GRAY);
        btnHint.getLabel().getPainter().setStrokeWidth(2f * App.multiplier);
        
		App.SoundOuh.play();
        Game.showBanner();
        show();
    }
    
    @Override
    public void onLeave() {

    	factor = 0;
    	
    	super.onLeave();
    }

    @Override
    public void onAction() {
    	
		if (!enabled)
			return;
    	
    	super.onAction();

		// Adds 0.07 per enabled call, reaching about 1.05 on the 15th call. The next call clamps
		// factor to exactly 1.0 and sets x a final time. After that, x is left alone until onEnter
		// resets factor.
		if (factor < 1.0f) {
			factor += 0.07;
			
			setX(MathUtils.lerpOvershoot(580 * App.multiplier, 0, factor));
		} else {
			if (factor != 1.0f) {
				factor = 1.0f;
				
				setX(MathUtils.lerpOvershoot(580 * App.multiplier, 0, factor));
			}
		}
		
		// Retry restarts the puzzle: it steps the level index back by one and then calls
		// launchNextLevel. It clears the game-over flag and sets enabled to false, so later
		// onAction and onRender calls return at once, and then hides the panel.
		if (btnRetry.onClick)
		{
			modCommon.Log_d("Btn Retry");
			// This decrement has to come before launchNextLevel. Swapping the two lines changes
			// which index that call sees.
			StageGame.CurrentLevelPuzzleIndex--;
			StageGame.launchNextLevel();
			StageGame.isGameOver = false;
			enabled = false;
			hide();
		}
		
		// Asks StageGame for a hint on each action step where the hint button reports a click.
		if (btnHint.onClick)
		{
			StageGame.askHint();
		}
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
