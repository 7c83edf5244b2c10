/*
 * Engine configuration returned by App.onCreateParameters. The constructor sets analytics, the
 * label typeface for the graphics language, the button sound and keep-screen-on. The overrides
 * choose the colour mode by SDK version, and the buffer size and asset pack by HD mode.
 */
package com.jalreto.game.BubbleBlastSports;

import com.jalreto.game.engine.AppParameters;
import com.jalreto.game.engine.Game;

public final class AppParams extends AppParameters {

	public AppParams(){
        ANALYTICS_ENABLED = true;
        ANALYTICS_CHANNEL = AppVars.GGAnalytics;
		
    	MMUSIA_REF_COMPLEMENT = "BubbleBlastSports";
    	LINK_MARKET_CUSTOM = "-BubbleBlastSports";
        
        AMAZON_APPKEY = "YOUR_AMAZON_APP_KEY";
        AMAZON_FORCE_DEBUG = false;
        
		// Uses the same four-language rule as App.onEngineInitialize, so the default label font
		// matches the typeface App loads.
		if (
				(Game.getResString(R.string.gfxlang).equals("lt"))
				|| 
				(Game.getResString(R.string.gfxlang).equals("pl"))
				|| 
				(Game.getResString(R.string.gfxlang).equals("tr"))
				|| 
				(Game.getResString(R.string.gfxlang).equals("cs"))
			) DEFAULT_LABEL_TYPEFACE = "foo.ttf";
		else DEFAULT_LABEL_TYPEFACE = "survivant.ttf";

        DEFAULT_BUTTON_SOUND = R.raw.pop004;
        DEFAULT_KEEPSCREENON_ENABLED = true;
	}

	@Override
    public int getColorMode(){
    	// Colour mode 2 is used above SDK version 4, and mode 1 otherwise.
    	if (Game.getAndroidSDKVersion() > 4) return 2;
    	else return 1;
    }

	@Override
    public int getBufferWidth(){
		// The HD buffer of 480x720 is 1.5 times the 320x480 buffer, which matches App.multiplier.
		if (Game.isHD()) return 480;
		else return 320;    
	}

	@Override
    public int getBufferHeight(){
		if (Game.isHD()) return 720;
		else return 480;    
	}

	@Override
    public String getPack(){
		// HD loads the "HD" pack; otherwise the empty pack name is used.
		if (Game.isHD()) return "HD";
		else return "";   
    }	

}
