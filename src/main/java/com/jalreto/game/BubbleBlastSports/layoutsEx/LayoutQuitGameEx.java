/*
 * Quit-game prompt that outlines its title in black on entry and shrinks it for Korean. Its
 * LabelShader is refreshed right before each enabled render.
 */
package com.jalreto.game.BubbleBlastSports.layoutsEx;

import android.graphics.Color;

import com.jalreto.game.BubbleBlastSports.App;
import com.jalreto.game.BubbleBlastSports.R;
import com.jalreto.game.BubbleBlastSports.engine.LabelShader;
import com.jalreto.game.BubbleBlastSports.layouts.LayoutQuitGame;
import com.jalreto.game.engine.Game;

public final class LayoutQuitGameEx extends LayoutQuitGame {

    public LabelShader lblQuitGameShader = new LabelShader(txtQuitTheGame, 0);

    @Override
    public void onEnter() {
        super.onEnter();
        // Recreated after super.onEnter on every entry, replacing the instance built when the
        // field was first set.
        lblQuitGameShader = new LabelShader(txtQuitTheGame, 0);
        txtQuitTheGame.getPainter().setStrokeColor(Color.BLACK);
        txtQuitTheGame.getPainter().setStrokeWidth(5 * App.multiplier);
        // Only the "ko" language code gets the smaller size of 25 scaled units; all others keep
        // the inherited size.
        if (Game.getResString(R.string.gfxlang).equals("ko")) {
            txtQuitTheGame.setSize(App.multiplier * 25);
        }
    }

    @Override
    public void onRender() {
        if (enabled) {
            lblQuitGameShader.update();
            super.onRender();
        }
    }
}
