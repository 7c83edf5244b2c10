/*
 * Draws a single logo image at the layout's x and y while ready; onEnter loads it, and onLeave
 * clears ready and frees it. With no child objects, setX and setY only pass the value on to
 * GameObject, and onAction does nothing.
 */
package com.jalreto.game.BubbleBlastSports.layouts;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.tmp.ManagedBitmap;

public abstract class LayoutHome extends GameObject
{

    public ManagedBitmap ImgLogo;

    private boolean ready;

    public boolean isReady()
    {
        return this.ready;
    }

    public LayoutHome()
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
    }

    /*
     * Use setY in order to update children object's like GameObject bitmap.
     */
    @Override
    public void setY(float value)
    {
        super.setY(value);
    }

    public void onEnter()
    {
        this.ImgLogo = new ManagedBitmap(22);
        this.ready = true;
    }

    @Override
    public void onAction()
    {
        if (!this.ready)
        {
        }
    }

    @Override
    public void onRender()
    {
        if (this.ready)
        {
            // The logo's top-left corner is the layout position truncated to int.
            Game.drawBitmap(this.ImgLogo.getBitmap(), (int) this.x, (int) this.y);
        }
    }

    public void onLeave()
    {
        this.ready = false;
        this.ImgLogo.free();
        System.gc();
    }
}
