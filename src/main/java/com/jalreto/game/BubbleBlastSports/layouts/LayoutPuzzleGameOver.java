/*
 * Shows the puzzle game-over screen: a background image, three stacked labels and a bottom row
 * with hint and retry buttons. onEnter builds every child and sets ready last, and onAction and
 * onRender skip all work until then. Calling setX or setY before onEnter would dereference null
 * children. The children keep fixed offsets from the layout's x and y, while the background is
 * drawn 48 below the layout's top. onLeave clears ready and frees the background, so onEnter and
 * onLeave are expected to alternate.
 */
package com.jalreto.game.BubbleBlastSports.layouts;

import android.graphics.Color;

import com.jalreto.game.BubbleBlastSports.R;
import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.Label;
import com.jalreto.game.engine.tmp.ManagedBitmap;

public abstract class LayoutPuzzleGameOver extends GameObject
{

    /**
     * Created in each onEnter and freed in onLeave.
     */
    public ManagedBitmap imgBack;
    public Label lblGameOver;
    public Button btnRetry;
    public Label lblNoMoreTouches;
    public Label lblPossibleIn;
    public Button btnHint;

    private boolean ready;

    public boolean isReady()
    {
        return this.ready;
    }

    public LayoutPuzzleGameOver()
    {
        super();
    }

    /*
     * Use setX in order to update children object's like GameObject bitmap.
     */
    @Override
    public void setX(float value)
    {
        // Stored first because the child offsets below add this.x.
        super.setX(value);
        this.lblGameOver.setX(LayoutUtils.s(0) + this.x);
        // Retry sits on the right at offset 168 and hint on the left at offset 24, so the two
        // 125-wide buttons end at 293 and 149.
        this.btnRetry.setX(LayoutUtils.s(168) + this.x);
        this.lblNoMoreTouches.setX(LayoutUtils.s(0) + this.x);
        this.lblPossibleIn.setX(LayoutUtils.s(0) + this.x);
        this.btnHint.setX(LayoutUtils.s(24) + this.x);
    }

    /*
     * Use setY in order to update children object's like GameObject bitmap.
     */
    @Override
    public void setY(float value)
    {
        super.setY(value);
        // Vertical offsets run title 72, no-more-touches 164, possible-in 240 and the button row
        // 348; each label is 48 high, so none of them overlap.
        this.lblGameOver.setY(LayoutUtils.s(72) + this.y);
        this.btnRetry.setY(LayoutUtils.s(348) + this.y);
        this.lblNoMoreTouches.setY(LayoutUtils.s(164) + this.y);
        this.lblPossibleIn.setY(LayoutUtils.s(240) + this.y);
        this.btnHint.setY(LayoutUtils.s(348) + this.y);
    }

    public void onEnter()
    {
        // Each onEnter makes a new ManagedBitmap, and onLeave frees it.
        this.imgBack = new ManagedBitmap(13);
        this.lblGameOver = new Label();
        this.lblGameOver.setX(LayoutUtils.s(0));
        this.lblGameOver.setY(LayoutUtils.s(72));
        this.lblGameOver.setW(LayoutUtils.s(320));
        this.lblGameOver.setH(LayoutUtils.s(48));
        this.lblGameOver.setColor(Color.WHITE);
        // The title uses size s(50), the largest text on this screen, against s(20) for the two
        // message labels and s(14) for the buttons.
        this.lblGameOver.setSize(LayoutUtils.s(50));
        this.lblGameOver.setText(R.string.img_gameover);
        this.lblGameOver.setGravity(0);
        this.btnRetry = new Button();
        this.btnRetry.setX(LayoutUtils.s(168));
        this.btnRetry.setY(LayoutUtils.s(348));
        this.btnRetry.setW(LayoutUtils.s(125));
        this.btnRetry.setH(LayoutUtils.s(33));
        this.btnRetry.setTextColor(Color.WHITE);
        this.btnRetry.setTextSize(LayoutUtils.s(14));
        this.btnRetry.setBackgrounds(this.getBitmap(15), null,
                null, null);
        this.btnRetry.setNinePatch(false);
        this.btnRetry.setText(R.string.btn_retry);
        // With DEFAULT_BUTTON_SOUND at zero no sound is attached; otherwise the sound comes from
        // Game.getSound.
        if (Game.getParameters().DEFAULT_BUTTON_SOUND != 0)
        {
            this.btnRetry.setSound(Game.getSound(Game.getParameters().DEFAULT_BUTTON_SOUND));
        }

        this.lblNoMoreTouches = new Label();
        this.lblNoMoreTouches.setX(LayoutUtils.s(0));
        this.lblNoMoreTouches.setY(LayoutUtils.s(164));
        this.lblNoMoreTouches.setW(LayoutUtils.s(320));
        this.lblNoMoreTouches.setH(LayoutUtils.s(48));
        this.lblNoMoreTouches.setColor(Color.WHITE);
        this.lblNoMoreTouches.setSize(LayoutUtils.s(20));
        this.lblNoMoreTouches.setText(R.string.gameover_nomoretouch);
        this.lblNoMoreTouches.setGravity(0);
        this.lblPossibleIn = new Label();
        this.lblPossibleIn.setX(LayoutUtils.s(0));
        this.lblPossibleIn.setY(LayoutUtils.s(240));
        this.lblPossibleIn.setW(LayoutUtils.s(320));
        this.lblPossibleIn.setH(LayoutUtils.s(48));
        this.lblPossibleIn.setColor(Color.WHITE);
        this.lblPossibleIn.setSize(LayoutUtils.s(20));
        this.lblPossibleIn.setText(R.string.gameover_possiblein);
        this.lblPossibleIn.setGravity(0);
        this.btnHint = new Button();
        this.btnHint.setX(LayoutUtils.s(24));
        this.btnHint.setY(LayoutUtils.s(348));
        this.btnHint.setW(LayoutUtils.s(125));
        this.btnHint.setH(LayoutUtils.s(33));
        this.btnHint.setTextColor(Color.WHITE);
        this.btnHint.setTextSize(LayoutUtils.s(14));
        this.btnHint.setBackgrounds(this.getBitmap(15), null, null,
                null);
        this.btnHint.setNinePatch(false);
        this.btnHint.setText(R.string.hint);
        if (Game.getParameters().DEFAULT_BUTTON_SOUND != 0)
        {
            this.btnHint.setSound(Game.getSound(Game.getParameters().DEFAULT_BUTTON_SOUND));
        }

        // Set only after all children exist, so the guarded methods never reach a null child.
        this.ready = true;
    }

    @Override
    public void onAction()
    {
        if (this.ready)
        {
            this.lblGameOver.onAction();
            this.btnRetry.onAction();
            this.lblNoMoreTouches.onAction();
            this.lblPossibleIn.onAction();
            this.btnHint.onAction();
        }
    }

    @Override
    public void onRender()
    {
        if (this.ready)
        {
            // Unlike the children, the background is drawn a fixed s(48) below the layout's y,
            // with x and y truncated to int before the offset is added; drawing it first keeps the
            // labels and buttons on top.
            Game.drawBitmap(this.imgBack.getBitmap(), LayoutUtils.s(0)
                    + (int) this.x, LayoutUtils.s(48) + (int) this.y);
            this.lblGameOver.onRender();
            this.btnRetry.onRender();
            this.lblNoMoreTouches.onRender();
            this.lblPossibleIn.onRender();
            this.btnHint.onRender();
        }
    }

    public void onLeave()
    {
        // Cleared before the image is freed, so onRender, which checks ready, stops drawing it.
        this.ready = false;
        this.imgBack.free();
        System.gc();
    }
}
