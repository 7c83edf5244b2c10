/*
 * Tutorial overlay that outlines its "touch me" label in black and shows itself on entry. It draws
 * nothing until StageGame reports the bubbles are ready; from then on it refreshes the label's
 * LabelShader before each inherited render. Action and leave handling pass straight to the base
 * layout, with onAction gated on enabled.
 */
package com.jalreto.game.BubbleBlastSports.layoutsEx;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.jalreto.game.BubbleBlastSports.App;
import com.jalreto.game.BubbleBlastSports.engine.LabelShader;
import com.jalreto.game.BubbleBlastSports.layouts.LayoutTutorial;
import com.jalreto.game.BubbleBlastSports.stages.StageGame;
import com.jalreto.game.engine.Game;

public class LayoutTutorialEx extends LayoutTutorial {

    public LabelShader lblTouchMeShader = new LabelShader(lblTouchMe, 0);

    @Override
    public void onEnter() {
        super.onEnter();
        // Built again after super.onEnter, so the shader belongs to this entry rather than to
        // construction time.
        lblTouchMeShader = new LabelShader(lblTouchMe, 0);
        lblTouchMe.getPainter().setStrokeColor(Color.BLACK);
        lblTouchMe.getPainter().setStrokeWidth(5 * App.multiplier);
        show();
    }

    public static void GameDrawTextStrokeGradientVertical(String text, int x, int y, Paint paint, Paint pstroke, int color1, int color2) {
        // The vertical gradient spans from one text size above baseline y down to y, and the paint
        // keeps this shader afterwards. The stroke is drawn last so the outline sits over the
        // fill.
        paint.setShader(new LinearGradient(0, y - paint.getTextSize(), 0, y, color1, color2, Shader.TileMode.CLAMP));
        Game.drawText(text, x, y, paint);
        Game.drawText(text, x, y, pstroke);
    }

    @Override
    public void onLeave() {
        super.onLeave();
    }

    @Override
    public void onAction() {
        if (enabled) {
            super.onAction();
        }
    }

    @Override
    public void onRender() {
        if (enabled) {
            // While bubbles are not ready, neither the shader update nor the base render runs, so
            // the overlay stays invisible.
            if (StageGame.isBubblesReady()) {
                lblTouchMeShader.update();
                super.onRender();
            }
        }
    }
}
