/*
 * Shows a message label with an OK button below it, and forwards input and drawing to both once
 * onEnter has built them and set ready. The label's text starts as null, so any message comes from
 * a later setText on the public lblDialog field. There is no background image, so onLeave only
 * clears ready. setX and setY reposition both children from the layout's own x and y, and they
 * need onEnter to have run first.
 */
package com.jalreto.game.BubbleBlastSports.layouts;

import android.graphics.Color;

import com.jalreto.game.BubbleBlastSports.R;
import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.Label;

public abstract class LayoutDialog extends GameObject
{

    public Label lblDialog;
    public Button btnOk;

    private boolean ready;

    public boolean isReady()
    {
        return this.ready;
    }

    public LayoutDialog()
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
        this.lblDialog.setX(LayoutUtils.s(0) + this.x);
        // The button's offset 98 plus its width 125 reaches 223, leaving 97 of the 320-wide label
        // column on the right.
        this.btnOk.setX(LayoutUtils.s(98) + this.x);
    }

    /*
     * Use setY in order to update children object's like GameObject bitmap.
     */
    @Override
    public void setY(float value)
    {
        super.setY(value);
        this.lblDialog.setY(LayoutUtils.s(36) + this.y);
        // The label's offset 36 plus its height 200 ends at 236, above the button row at 288.
        this.btnOk.setY(LayoutUtils.s(288) + this.y);
    }

    public void onEnter()
    {
        this.lblDialog = new Label();
        this.lblDialog.setX(LayoutUtils.s(0));
        this.lblDialog.setY(LayoutUtils.s(36));
        this.lblDialog.setW(LayoutUtils.s(320));
        this.lblDialog.setH(LayoutUtils.s(200));
        this.lblDialog.setColor(Color.WHITE);
        this.lblDialog.setSize(LayoutUtils.s(14));
        this.lblDialog.setText(null);
        this.lblDialog.setGravity(0);
        this.btnOk = new Button();
        this.btnOk.setX(LayoutUtils.s(98));
        this.btnOk.setY(LayoutUtils.s(288));
        this.btnOk.setW(LayoutUtils.s(125));
        this.btnOk.setH(LayoutUtils.s(33));
        this.btnOk.setTextColor(Color.WHITE);
        this.btnOk.setTextSize(LayoutUtils.s(20));
        this.btnOk.setBackgrounds(this.getBitmap(15), null, null,
                null);
        this.btnOk.setNinePatch(false);
        this.btnOk.setText(R.string.res_ok);
        if (Game.getParameters().DEFAULT_BUTTON_SOUND != 0)
        {
            this.btnOk.setSound(Game.getSound(Game.getParameters().DEFAULT_BUTTON_SOUND));
        }

        // Set last, so onAction and onRender only reach children that exist.
        this.ready = true;
    }

    @Override
    public void onAction()
    {
        if (this.ready)
        {
            this.lblDialog.onAction();
            this.btnOk.onAction();
        }
    }

    @Override
    public void onRender()
    {
        if (this.ready)
        {
            this.lblDialog.onRender();
            this.btnOk.onRender();
        }
    }

    public void onLeave()
    {
        this.ready = false;
        System.gc();
    }
}
