/*
 * Restyles the congratulations panel when it opens. It sets both button sizes, outlines the title,
 * two buttons and eleven text lines, plays a clap, shows the banner and calls show(). After that,
 * it applies a Swedish-only size override. While enabled, each frame updates a LabelShader bound
 * to lblCongrats before the base layout draws. Input reaches the base layout only while enabled.
 */
package com.jalreto.game.BubbleBlastSports.layoutsEx;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.jalreto.game.BubbleBlastSports.App;
import com.jalreto.game.BubbleBlastSports.R;
import com.jalreto.game.BubbleBlastSports.engine.LabelShader;
import com.jalreto.game.BubbleBlastSports.layouts.LayoutCongratulations;
import com.jalreto.game.BubbleBlastSports.layouts.LayoutUtils;
import com.jalreto.game.engine.Game;

public class LayoutCongratulationsEx extends LayoutCongratulations {
	
	/**
	 * Created at construction with second argument 0. onEnter replaces it with a new instance on
	 * every entry, and onRender updates whichever instance was made last.
	 */
	public LabelShader lblCongratsShader = new LabelShader(
			lblCongrats,
			0);
	 
	/**
	 * Fills the text with a vertical gradient from color1 at one text size above the baseline to
	 * color2 at the baseline, then draws painterStroke over it at the same point. With a text size
	 * of 30 and y of 90, the gradient spans y 60 to 90 and CLAMP holds the end colors outside that
	 * range. The gradient shader stays on painter afterwards.
	 */
	public static void GameDrawTextStrokeGradientVertical(String text, int x, int y, Paint painter, Paint painterStroke, int color1, int color2) {
		painter.setShader(new LinearGradient(0, y - painter.getTextSize(), 0, y, color1, color2, Shader.TileMode.CLAMP));
		Game.drawText(text, x, y, painter);
		Game.drawText(text, x, y, painterStroke);
	}  
	
    @Override
    public void onEnter() {
    	
    	super.onEnter();

    	// Both buttons start at 15 times App.multiplier. For sv, the rate button is later reduced
    	// to 12.
    	btnContinue.setTextSize(15.0f * App.multiplier);
    	
    	btnRateTheGame.setTextSize(15.0f * App.multiplier);
    	    	
		// Shader text
        lblCongratsShader = new LabelShader(lblCongrats, 0);
        // The title gets a 5-wide outline, while the buttons and text lines below use 2.
        lblCongrats.getPainter().setStrokeColor(Color.BLACK);
        lblCongrats.getPainter().setStrokeWidth(5f * App.multiplier);
        
        btnContinue.getLabel().getPainter().setStrokeColor(Color.BLACK);
        btnContinue.getLabel().getPainter().setStrokeWidth(2f * App.multiplier);
        
        // The rate button is outlined in gray, while the other labels here use black.
        btnRateTheGame.getLabel().getPainter().setStrokeColor(Color.GRAY);
        btnRateTheGame.getLabel().getPainter().setStrokeWidth(2f * App.multiplier);
        
        // All eleven text lines get the same black outline, 2 times App.multiplier.
        lblLine001.getPainter().setStrokeColor(Color.BLACK);
        lblLine001.getPainter().setStrokeWidth(2f * App.multiplier);
        lblLine002.getPainter().setStrokeColor(Color.BLACK);
        lblLine002.getPainter().setStrokeWidth(2f * App.multiplier);
        lblLine003.getPainter().setStrokeColor(Color.BLACK);
        lblLine003.getPainter().setStrokeWidth(2f * App.multiplier);
        lblLine004.getPainter().setStrokeColor(Color.BLACK);
        lblLine004.getPainter().setStrokeWidth(2f * App.multiplier);
        lblLine005.getPainter().setStrokeColor(Color.BLACK);
        lblLine005.getPainter().setStrokeWidth(2f * App.multiplier);
        lblLine006.getPainter().setStrokeColor(Color.BLACK);
        lblLine006.getPainter().setStrokeWidth(2f * App.multiplier);
        lblLine007.getPainter().setStrokeColor(Color.BLACK);
        lblLine007.getPainter().setStrokeWidth(2f * App.multiplier);
        lblLine008.getPainter().setStrokeColor(Color.BLACK);
        lblLine008.getPainter().setStrokeWidth(2f * App.multiplier);
        lblLine009.getPainter().setStrokeColor(Color.BLACK);
        lblLine009.getPainter().setStrokeWidth(2f * App.multiplier);
        lblLine010.getPainter().setStrokeColor(Color.BLACK);
        lblLine010.getPainter().setStrokeWidth(2f * App.multiplier);
        lblLine011.getPainter().setStrokeColor(Color.BLACK);
        lblLine011.getPainter().setStrokeWidth(2f * App.multiplier);
                
		App.SoundClap.play();
        Game.showBanner();
        show();
        
        // Overide settings
        if (Game.getResString(R.string.gfxlang).equals("sv")) {
        	
        	// For sv only, line three drops to 14 and the rate button to 12. These run after
        	// show(), on the same label and button objects.
        	lblLine003.setSize(LayoutUtils.s(14));
        	btnRateTheGame.setTextSize(LayoutUtils.s(12));
        	
        }
    }
    
    @Override
    public void onLeave() {

    	super.onLeave();
    }

    @Override
    public void onAction() {
    	
		// Input is ignored while disabled.
		if (!enabled)
			return;
    	
    	super.onAction();

    }
    
    @Override
    public void onRender() {
    	
		if (!enabled)
			return;
		
		// The shader is updated before the base layout draws.
		lblCongratsShader.update();
		
		super.onRender();
    }
}
