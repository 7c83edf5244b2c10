/*
 * Restyles the arcade level-complete panel and handles its next-level button. onEnter outlines the
 * title, the level, score and touches labels and the button, then plays a clap, shows the banner
 * and calls show(). After that, it applies per-language sizes chosen by the gfxlang resource
 * string. While enabled, onRender updates a LabelShader bound to lblGoodJob each frame before the
 * base layout draws. onAction lets the base layout run first and then reacts to a next-level
 * click.
 */
package com.jalreto.game.BubbleBlastSports.layoutsEx;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.jalreto.game.BubbleBlastSports.App;
import com.jalreto.game.BubbleBlastSports.R;
import com.jalreto.game.BubbleBlastSports.engine.LabelShader;
import com.jalreto.game.BubbleBlastSports.layouts.LayoutArcadeScore;
import com.jalreto.game.BubbleBlastSports.layouts.LayoutUtils;
import com.jalreto.game.BubbleBlastSports.modCommon;
import com.jalreto.game.BubbleBlastSports.stages.StageGame;
import com.jalreto.game.engine.Game;

public class LayoutArcadeScoreEx extends LayoutArcadeScore {
	
	/**
	 * Created at construction with second argument 0. onEnter replaces it with a new instance on
	 * every entry.
	 */
	public LabelShader lblGoodJobShader = new LabelShader(
			lblGoodJob,
			0);
	 
	/**
	 * Draws text twice at the same point: first filled with a vertical gradient, then outlined
	 * with painterStroke. The gradient runs from one text size above the baseline (color1) down to
	 * the baseline (color2). CLAMP repeats the end colors beyond that span. For example, a text
	 * size of 40 and y of 100 give a gradient from y 60 to y 100. The shader stays set on painter
	 * after the call.
	 */
	public static void GameDrawTextStrokeGradientVertical(String text, int x, int y, Paint painter, Paint painterStroke, int color1, int color2) {
		painter.setShader(new LinearGradient(0, y - painter.getTextSize(), 0, y, color1, color2, Shader.TileMode.CLAMP));
		Game.drawText(text, x, y, painter);
		Game.drawText(text, x, y, painterStroke);
	}  
	
    @Override
    public void onEnter() {
    	
    	super.onEnter();

    	// Starting size for the button text. The de and es overrides below replace it with 13.
    	btnNextLevel.setTextSize(15.0f * App.multiplier);
    	    	
		// Shader text
        lblGoodJobShader = new LabelShader(lblGoodJob,0);
        lblGoodJob.getPainter().setStrokeColor(Color.BLACK);
        lblGoodJob.getPainter().setStrokeWidth(5f * App.multiplier);
        lblLevel.setColor(Color.WHITE);
        lblLevel.getPainter().setStrokeColor(Color.BLACK);
        lblLevel.getPainter().setStrokeWidth(5f * App.multiplier);
        lblScore.setColor(Color.WHITE);
        lblScore.getPainter().setStrokeColor(Color.BLACK);
        lblScore.getPainter().setStrokeWidth(5f * App.multiplier);
        lblTouches.setColor(Color.WHITE);
        lblTouches.getPainter().setStrokeColor(Color.BLACK);
        lblTouches.getPainter().setStrokeWidth(5f * App.multiplier);
        btnNextLevel.getLabel().getPainter().setStrokeColor(Color.BLACK);
        // The button outline is 2 wide, thinner than the 5 used on the labels.
        btnNextLevel.getLabel().getPainter().setStrokeWidth(2f * App.multiplier);
        
		// The language size overrides below win over the 15 set at the top.
		App.SoundClap.play();
        Game.showBanner();
        show();
        
        // Overide Settings
        if (Game.getResString(R.string.gfxlang).equals("de"))
        	btnNextLevel.setTextSize(LayoutUtils.s(13));
        else if (Game.getResString(R.string.gfxlang).equals("es"))
        	btnNextLevel.setTextSize(LayoutUtils.s(13));
        // Title size by language, scaled through LayoutUtils.s: de gets 44, pl gets 40, and es,
        // pt, ptbr, sv, ro, lt and nl get 34. Any other language keeps the base layout's size.
        if (Game.getResString(R.string.gfxlang).equals("de")) {
        	lblGoodJob.setSize(LayoutUtils.s(44));
        } else if (Game.getResString(R.string.gfxlang).equals("es")) {
        	lblGoodJob.setSize(LayoutUtils.s(34));
        } else if (Game.getResString(R.string.gfxlang).equals("pt") || Game.getResString(R.string.gfxlang).equals("ptbr")) {
        	lblGoodJob.setSize(LayoutUtils.s(34));
        } else if (Game.getResString(R.string.gfxlang).equals("sv") || Game.getResString(R.string.gfxlang).equals("ro")) {
        	lblGoodJob.setSize(LayoutUtils.s(34));
        } else if (Game.getResString(R.string.gfxlang).equals("lt"))
        	lblGoodJob.setSize(LayoutUtils.s(34));
        else if (Game.getResString(R.string.gfxlang).equals("nl"))
        	lblGoodJob.setSize(LayoutUtils.s(34));
        else if (Game.getResString(R.string.gfxlang).equals("pl"))
        	lblGoodJob.setSize(LayoutUtils.s(40));
    }
    
    @Override
    public void onLeave() {

    	super.onLeave();
    	
    }

    @Override
    public void onAction() {
    	
		if (!enabled)
			return;
    	
    	super.onAction();

		// The click flag is read after super.onAction has run. A click logs, launches the next
		// level through StageGame and hides the panel. Unlike the puzzle game-over retry, it
		// leaves enabled unchanged.
		if (btnNextLevel.onClick) {
			modCommon.Log_d("Btn next level");
			StageGame.launchNextLevel();
			hide();
		}
    }
    
    @Override
    public void onRender() {
    	
		if (!enabled)
			return;
		
		// The shader is updated each frame before the base layout renders.
		lblGoodJobShader.update();
		
		super.onRender();
    }
}
