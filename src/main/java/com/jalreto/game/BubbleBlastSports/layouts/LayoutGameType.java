/*
 * Presents a game-mode choice: a heading label above two side-by-side buttons, one for puzzle and
 * one for arcade. onEnter creates the three children and sets ready last. Until then onAction and
 * onRender skip everything, and setX or setY would hit still-null child fields. Each child keeps a
 * fixed offset from the layout's x and y, and the public fields give a subclass access to the
 * children.
 */
package com.jalreto.game.BubbleBlastSports.layouts;

import android.graphics.Color;

import com.jalreto.game.BubbleBlastSports.R;
import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.Label;

public abstract class LayoutGameType extends GameObject
{

    public Button btnPuzzle;
    public Button btnArcade;
    public Label lblChooseGameMode;

    private boolean ready;

    public boolean isReady()
    {
        return this.ready;
    }

    public LayoutGameType()
    {
        super();
    }

    /*
     * Use setX in order to update children object's like GameObject bitmap.
     */
    @Override
    public void setX(float value)
    {
        super.setX(value);
        this.btnPuzzle.setX(LayoutUtils.s(0) + this.x);
        // The two buttons split the row, with puzzle at offset 0 and arcade at offset 160, both
        // 161 wide as set in onEnter.
        this.btnArcade.setX(LayoutUtils.s(160) + this.x);
        this.lblChooseGameMode.setX(LayoutUtils.s(0) + this.x);
    }

    /*
     * Use setY in order to update children object's like GameObject bitmap.
     */
    @Override
    public void setY(float value)
    {
        super.setY(value);
        this.btnPuzzle.setY(LayoutUtils.s(108) + this.y);
        this.btnArcade.setY(LayoutUtils.s(108) + this.y);
        // The heading sits at offset 36 with height 48, ending at 84, above the button row at 108.
        this.lblChooseGameMode.setY(LayoutUtils.s(36) + this.y);
    }

    public void onEnter()
    {
        this.btnPuzzle = new Button();
        this.btnPuzzle.setX(LayoutUtils.s(0));
        this.btnPuzzle.setY(LayoutUtils.s(108));
        this.btnPuzzle.setW(LayoutUtils.s(161));
        this.btnPuzzle.setH(LayoutUtils.s(50));
        this.btnPuzzle.setTextColor(Color.WHITE);
        this.btnPuzzle.setTextSize(LayoutUtils.s(20));
        // Both mode buttons share this.getBitmap(16) as their only background, where the other
        // layouts in this package use getBitmap(15) for their smaller buttons.
        this.btnPuzzle.setBackgrounds(this.getBitmap(16), null,
                null, null);
        this.btnPuzzle.setNinePatch(false);
        this.btnPuzzle.setText(R.string.btnPuzzle);
        // Zero for DEFAULT_BUTTON_SOUND means no sound is attached; any other value is resolved
        // through Game.getSound.
        if (Game.getParameters().DEFAULT_BUTTON_SOUND != 0)
        {
            this.btnPuzzle.setSound(Game.getSound(Game.getParameters().DEFAULT_BUTTON_SOUND));
        }

        this.btnArcade = new Button();
        this.btnArcade.setX(LayoutUtils.s(160));
        this.btnArcade.setY(LayoutUtils.s(108));
        this.btnArcade.setW(LayoutUtils.s(161));
        this.btnArcade.setH(LayoutUtils.s(50));
        this.btnArcade.setTextColor(Color.WHITE);
        this.btnArcade.setTextSize(LayoutUtils.s(20));
        this.btnArcade.setBackgrounds(this.getBitmap(16), null,
                null, null);
        this.btnArcade.setNinePatch(false);
        this.btnArcade.setText(R.string.btnArcade);
        if (Game.getParameters().DEFAULT_BUTTON_SOUND != 0)
        {
            this.btnArcade.setSound(Game.getSound(Game.getParameters().DEFAULT_BUTTON_SOUND));
        }

        this.lblChooseGameMode = new Label();
        this.lblChooseGameMode.setX(LayoutUtils.s(0));
        this.lblChooseGameMode.setY(LayoutUtils.s(36));
        this.lblChooseGameMode.setW(LayoutUtils.s(320));
        this.lblChooseGameMode.setH(LayoutUtils.s(48));
        this.lblChooseGameMode.setColor(Color.WHITE);
        this.lblChooseGameMode.setSize(LayoutUtils.s(16));
        this.lblChooseGameMode.setText(R.string.gamemode_choose);
        this.lblChooseGameMode.setGravity(0);
        this.ready = true;
    }

    @Override
    public void onAction()
    {
        if (this.ready)
        {
            // Buttons get onAction before the heading label; with ready false nothing is
            // forwarded.
            this.btnPuzzle.onAction();
            this.btnArcade.onAction();
            this.lblChooseGameMode.onAction();
        }
    }

    @Override
    public void onRender()
    {
        if (this.ready)
        {
            this.btnPuzzle.onRender();
            this.btnArcade.onRender();
            this.lblChooseGameMode.onRender();
        }
    }

    public void onLeave()
    {
        // Only the flag is cleared; the children stay referenced until the next onEnter replaces
        // them.
        this.ready = false;
        System.gc();
    }
}
