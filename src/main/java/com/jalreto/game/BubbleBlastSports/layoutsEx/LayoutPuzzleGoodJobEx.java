/*
 * Shows the end-of-puzzle panel: on entry it outlines its labels and button text in black or gray
 * and shrinks some text for certain language codes. It then plays a clap sound, shows a banner and
 * reveals the panel. Each frame, onAction slides the panel in horizontally using factor as the
 * animation progress, and sends the player to the next level or back into the same one. factor is
 * reset to 0 on both entry and exit, so every appearance replays the slide from the start.
 * onRender refreshes the title's LabelShader before the inherited drawing.
 */
package com.jalreto.game.BubbleBlastSports.layoutsEx;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.jalreto.game.BubbleBlastSports.App;
import com.jalreto.game.BubbleBlastSports.R;
import com.jalreto.game.BubbleBlastSports.engine.LabelShader;
import com.jalreto.game.BubbleBlastSports.layouts.LayoutPuzzleGoodJob;
import com.jalreto.game.BubbleBlastSports.layouts.LayoutUtils;
import com.jalreto.game.BubbleBlastSports.modCommon;
import com.jalreto.game.BubbleBlastSports.stages.StageGame;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.MathUtils;

public class LayoutPuzzleGoodJobEx extends LayoutPuzzleGoodJob {

    /**
     * Slide progress, starting at 0; onAction raises it by 0.07 per frame and settles it at
     * exactly 1.
     */
    private float factor = 0;
    public LabelShader lblGoodJobShader = new LabelShader(lblGoodJob, 0);

    @Override
    public void onEnter() {
        // Reset before super.onEnter so the panel starts from its off-screen position on every
        // entry, not where the last slide ended.
        factor = 0;
        super.onEnter();
        // Default button text sizes; the language checks below must come after these lines or
        // these lines would overwrite their smaller sizes.
        btnRetry.setTextSize(App.multiplier * 15);
        btnNextLevel.setTextSize(App.multiplier * 15);
        // The shader is rebuilt on every entry, after super.onEnter, instead of reusing the one
        // made when the field was first set.
        lblGoodJobShader = new LabelShader(lblGoodJob, 0);
        lblGoodJob.getPainter().setStrokeColor(Color.BLACK);
        lblGoodJob.getPainter().setStrokeWidth(5 * App.multiplier);

        lblLevel.setColor(Color.WHITE);
        lblLevel.getPainter().setStrokeColor(Color.BLACK);
        lblLevel.getPainter().setStrokeWidth(5 * App.multiplier);

        lblScore.setColor(Color.WHITE);
        lblScore.getPainter().setStrokeColor(Color.BLACK);
        lblScore.getPainter().setStrokeWidth(5 * App.multiplier);

        lblTouches.setColor(Color.WHITE);
        lblTouches.getPainter().setStrokeColor(Color.BLACK);
        lblTouches.getPainter().setStrokeWidth(5 * App.multiplier);

        btnNextLevel.getLabel().getPainter().setStrokeColor(Color.BLACK);
        btnNextLevel.getLabel().getPainter().setStrokeWidth(2 * App.multiplier);
        btnRetry.getLabel().getPainter().setStrokeColor(Color.GRAY);
        btnRetry.getLabel().getPainter().setStrokeWidth(2 * App.multiplier);

        // The gfxlang resource picks per-language sizes; "ro" appears in all three checks, so
        // Romanian shrinks both buttons and the title.
        if (Game.getResString(R.string.gfxlang).equals("pt") || Game.getResString(R.string.gfxlang).equals("ptbr") || Game.getResString(R.string.gfxlang).equals("ro")
                || Game.getResString(R.string.gfxlang).equals("nl")) {
            btnRetry.setTextSize(App.multiplier * 12);
        }

        if (Game.getResString(R.string.gfxlang).equals("de") || Game.getResString(R.string.gfxlang).equals("es") || Game.getResString(R.string.gfxlang).equals("ro")) {
            btnNextLevel.setTextSize(LayoutUtils.s(13));
        }

        // Only the first matching branch applies: "de" gets 44, "pl" gets 40, the other listed
        // codes get 34, and any other language keeps the size set by super.onEnter.
        if (Game.getResString(R.string.gfxlang).equals("de")) {
            lblGoodJob.setSize(LayoutUtils.s(44));
        }
        else
        if (Game.getResString(R.string.gfxlang).equals("es")) {
            lblGoodJob.setSize(LayoutUtils.s(34));
        }
        else 
        if (Game.getResString(R.string.gfxlang).equals("pt") || Game.getResString(R.string.gfxlang).equals("ptbr")) {
            lblGoodJob.setSize(LayoutUtils.s(34));
        }
        else
        if (Game.getResString(R.string.gfxlang).equals("sv") || Game.getResString(R.string.gfxlang).equals("ro")) {
            lblGoodJob.setSize(LayoutUtils.s(34));
        }
        else if (Game.getResString(R.string.gfxlang).equals("lt")) {
            lblGoodJob.setSize(LayoutUtils.s(34));
        }
        else if (Game.getResString(R.string.gfxlang).equals("nl")) {
            lblGoodJob.setSize(LayoutUtils.s(34));
        }
        else if (Game.getResString(R.string.gfxlang).equals("pl")) {
            lblGoodJob.setSize(LayoutUtils.s(40));
        }
        App.SoundClap.play();

        Game.showBanner();
        show();
    }

    public static void GameDrawTextStrokeGradientVertical(String text, int x, int y, Paint paint, Paint pstroke, int color1, int color2) {
        // The gradient runs vertically from one text size above the baseline y down to y; CLAMP
        // holds the end colors outside that band. The shader stays set on the caller's paint after
        // the call.
        paint.setShader(new LinearGradient(0, y - paint.getTextSize(), 0, y, color1, color2, Shader.TileMode.CLAMP));
        // Fill is drawn before the stroke paint so the outline ends up on top of the gradient.
        Game.drawText(text, x, y, paint);
        Game.drawText(text, x, y, pstroke);
    }

    @Override
    public void onLeave() {
        factor = 0;
        super.onLeave();
    }

    @Override
    public void onAction() {
        if (enabled) {
            super.onAction();
            // Slide-in animation with overshoot
            if (factor < 1) {
                // About fifteen steps of 0.07 carry factor from 0 past 1 (to roughly 1.05). That
                // overshot value is used for one frame before the else branch snaps it back.
                factor += 0.07;
                setX(MathUtils.lerpOvershoot(580 * App.multiplier, 0, factor));
            } else {
                // Runs once after the overshoot: it pins factor to 1 and places the panel at its
                // final lerp position. Later frames skip the setX call.
                if (factor != 1) {
                    factor = 1;
                    setX(MathUtils.lerpOvershoot(580 * App.multiplier, 0, factor));
                }
            }
            if (btnNextLevel.onClick) {
                modCommon.Log_d("Btn next level");
                StageGame.launchNextLevel();
                hide();
            }
            if (btnRetry.onClick) {
                modCommon.Log_d("Btn Retry");
                // Retry takes this level's score back out of the total and steps the puzzle index
                // back by one. It then makes the same launchNextLevel call as the next-level
                // button, which therefore reopens the current puzzle.
                StageGame.ScoreTotal -= StageGame.ScoreLevel;
                StageGame.CurrentLevelPuzzleIndex -= 1;
                StageGame.launchNextLevel();
                hide();
            }
        }
    }

    @Override
    public void onRender() {
        if (enabled) {
            // The shader update happens only while the panel is enabled and just before the panel
            // draws.
            lblGoodJobShader.update();
            super.onRender();
        }
    }
}
