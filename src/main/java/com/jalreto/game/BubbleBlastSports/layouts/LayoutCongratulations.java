/*
 * Builds and drives an end-of-pack screen: a background image, a title label, eleven text lines
 * stacked in a column and two buttons in a bottom row. onEnter must run first, because it creates
 * every child object and only then sets ready. Until then onAction and onRender do nothing, and
 * setX or setY would dereference the still-null child fields. Each child keeps a fixed
 * LayoutUtils.s offset from the layout's own x and y, and onRender draws the background before
 * forwarding each frame to the children. onLeave clears ready and frees the background image, so
 * each onEnter is paired with one onLeave.
 */
package com.jalreto.game.BubbleBlastSports.layouts;

import android.graphics.Color;

import com.jalreto.game.BubbleBlastSports.R;
import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.Label;
import com.jalreto.game.engine.tmp.ManagedBitmap;

/**
 * Declared abstract, so it is used through a subclass, which can reach the children through the
 * public fields.
 */
public abstract class LayoutCongratulations extends GameObject
{

    /**
     * Null until the first onEnter creates it; onLeave frees it.
     */
    public ManagedBitmap imgBack;
    public Label lblCongrats;
    public Button btnRateTheGame;
    public Button btnContinue;
    public Label lblLine001;
    public Label lblLine002;
    public Label lblLine003;
    public Label lblLine004;
    public Label lblLine005;
    public Label lblLine006;
    public Label lblLine007;
    public Label lblLine008;
    public Label lblLine009;
    public Label lblLine010;
    public Label lblLine011;

    /**
     * Set true only as the last step of onEnter and false as the first step of onLeave; onAction
     * and onRender check it before touching any child.
     */
    private boolean ready;

    public boolean isReady()
    {
        return this.ready;
    }

    public LayoutCongratulations()
    {
        super();
    }

    /*
     * Use setX in order to update children object's like GameObject bitmap.
     */
    @Override
    public void setX(float value)
    {
        // Every child's x becomes this.x plus a fixed offset, for example btnContinue at
        // LayoutUtils.s(168) + this.x and btnRateTheGame at LayoutUtils.s(24) + this.x, so moving
        // the layout moves the whole screen as one block.
        super.setX(value);
        this.lblCongrats.setX(LayoutUtils.s(0) + this.x);
        this.btnRateTheGame.setX(LayoutUtils.s(24) + this.x);
        this.btnContinue.setX(LayoutUtils.s(168) + this.x);
        this.lblLine001.setX(LayoutUtils.s(0) + this.x);
        this.lblLine002.setX(LayoutUtils.s(0) + this.x);
        this.lblLine003.setX(LayoutUtils.s(0) + this.x);
        this.lblLine004.setX(LayoutUtils.s(0) + this.x);
        this.lblLine005.setX(LayoutUtils.s(0) + this.x);
        this.lblLine006.setX(LayoutUtils.s(0) + this.x);
        this.lblLine007.setX(LayoutUtils.s(0) + this.x);
        this.lblLine008.setX(LayoutUtils.s(0) + this.x);
        this.lblLine009.setX(LayoutUtils.s(0) + this.x);
        this.lblLine010.setX(LayoutUtils.s(0) + this.x);
        this.lblLine011.setX(LayoutUtils.s(0) + this.x);
    }

    /*
     * Use setY in order to update children object's like GameObject bitmap.
     */
    @Override
    public void setY(float value)
    {
        super.setY(value);
        this.lblCongrats.setY(LayoutUtils.s(0) + this.y);
        // Both buttons share the row at offset 372, below the last text line, which starts at 324
        // and is 20 high.
        this.btnRateTheGame.setY(LayoutUtils.s(372) + this.y);
        this.btnContinue.setY(LayoutUtils.s(372) + this.y);
        // The eleven text lines sit 24 apart starting at offset 84: line n gets LayoutUtils.s(84 +
        // 24 * (n - 1)), so lblLine005 is at s(180) and lblLine011 at s(324), and each row is only
        // s(20) high, shorter than the 24 step.
        this.lblLine001.setY(LayoutUtils.s(84) + this.y);
        this.lblLine002.setY(LayoutUtils.s(108) + this.y);
        this.lblLine003.setY(LayoutUtils.s(132) + this.y);
        this.lblLine004.setY(LayoutUtils.s(156) + this.y);
        this.lblLine005.setY(LayoutUtils.s(180) + this.y);
        this.lblLine006.setY(LayoutUtils.s(204) + this.y);
        this.lblLine007.setY(LayoutUtils.s(228) + this.y);
        this.lblLine008.setY(LayoutUtils.s(252) + this.y);
        this.lblLine009.setY(LayoutUtils.s(276) + this.y);
        this.lblLine010.setY(LayoutUtils.s(300) + this.y);
        this.lblLine011.setY(LayoutUtils.s(324) + this.y);
    }

    public void onEnter()
    {
        // A new ManagedBitmap is made on each entry, and onLeave frees it, so entries and leaves
        // are expected to alternate.
        this.imgBack = new ManagedBitmap(4);
        this.lblCongrats = new Label();
        // Children start at their bare offsets without this.x, so they line up with the layout's
        // position only after the next setX or setY call.
        this.lblCongrats.setX(LayoutUtils.s(0));
        this.lblCongrats.setY(LayoutUtils.s(0));
        this.lblCongrats.setW(LayoutUtils.s(320));
        this.lblCongrats.setH(LayoutUtils.s(48));
        this.lblCongrats.setColor(Color.WHITE);
        this.lblCongrats.setSize(LayoutUtils.s(35));
        this.lblCongrats.setText(R.string.img_congrats);
        this.lblCongrats.setGravity(0);
        this.btnRateTheGame = new Button();
        this.btnRateTheGame.setX(LayoutUtils.s(24));
        this.btnRateTheGame.setY(LayoutUtils.s(372));
        this.btnRateTheGame.setW(LayoutUtils.s(125));
        this.btnRateTheGame.setH(LayoutUtils.s(33));
        this.btnRateTheGame.setTextColor(Color.WHITE);
        this.btnRateTheGame.setTextSize(LayoutUtils.s(14));
        // Both buttons use the same background from this.getBitmap(15), with the other three
        // background slots passed as null.
        this.btnRateTheGame.setBackgrounds(this.getBitmap(15),
                null, null, null);
        this.btnRateTheGame.setNinePatch(false);
        this.btnRateTheGame.setText(R.string.btn_ratethegame);
        // A DEFAULT_BUTTON_SOUND of zero leaves the button without a sound; any other value is
        // looked up through Game.getSound.
        if (Game.getParameters().DEFAULT_BUTTON_SOUND != 0)
        {
            this.btnRateTheGame.setSound(Game.getSound(Game.getParameters().DEFAULT_BUTTON_SOUND));
        }

        this.btnContinue = new Button();
        this.btnContinue.setX(LayoutUtils.s(168));
        this.btnContinue.setY(LayoutUtils.s(372));
        this.btnContinue.setW(LayoutUtils.s(125));
        this.btnContinue.setH(LayoutUtils.s(33));
        this.btnContinue.setTextColor(Color.WHITE);
        this.btnContinue.setTextSize(LayoutUtils.s(14));
        this.btnContinue.setBackgrounds(this.getBitmap(15), null,
                null, null);
        this.btnContinue.setNinePatch(false);
        this.btnContinue.setText(R.string.btn_continue);
        if (Game.getParameters().DEFAULT_BUTTON_SOUND != 0)
        {
            this.btnContinue.setSound(Game.getSound(Game.getParameters().DEFAULT_BUTTON_SOUND));
        }

        // Every text line gets the same width s(320), height s(20), white colour and size s(16);
        // only the y offset and the string resource differ.
        this.lblLine001 = new Label();
        this.lblLine001.setX(LayoutUtils.s(0));
        this.lblLine001.setY(LayoutUtils.s(84));
        this.lblLine001.setW(LayoutUtils.s(320));
        this.lblLine001.setH(LayoutUtils.s(20));
        this.lblLine001.setColor(Color.WHITE);
        this.lblLine001.setSize(LayoutUtils.s(16));
        this.lblLine001.setText(R.string.levelpackfinished_line1);
        this.lblLine001.setGravity(0);
        this.lblLine002 = new Label();
        this.lblLine002.setX(LayoutUtils.s(0));
        this.lblLine002.setY(LayoutUtils.s(108));
        this.lblLine002.setW(LayoutUtils.s(320));
        this.lblLine002.setH(LayoutUtils.s(20));
        this.lblLine002.setColor(Color.WHITE);
        this.lblLine002.setSize(LayoutUtils.s(16));
        this.lblLine002.setText(R.string.levelpackfinished_line2);
        this.lblLine002.setGravity(0);
        this.lblLine003 = new Label();
        this.lblLine003.setX(LayoutUtils.s(0));
        this.lblLine003.setY(LayoutUtils.s(132));
        this.lblLine003.setW(LayoutUtils.s(320));
        this.lblLine003.setH(LayoutUtils.s(20));
        this.lblLine003.setColor(Color.WHITE);
        this.lblLine003.setSize(LayoutUtils.s(16));
        this.lblLine003.setText(R.string.levelpackfinished_line3);
        this.lblLine003.setGravity(0);
        this.lblLine004 = new Label();
        this.lblLine004.setX(LayoutUtils.s(0));
        this.lblLine004.setY(LayoutUtils.s(156));
        this.lblLine004.setW(LayoutUtils.s(320));
        this.lblLine004.setH(LayoutUtils.s(20));
        this.lblLine004.setColor(Color.WHITE);
        this.lblLine004.setSize(LayoutUtils.s(16));
        this.lblLine004.setText(R.string.levelpackfinished_line4);
        this.lblLine004.setGravity(0);
        this.lblLine005 = new Label();
        this.lblLine005.setX(LayoutUtils.s(0));
        this.lblLine005.setY(LayoutUtils.s(180));
        this.lblLine005.setW(LayoutUtils.s(320));
        this.lblLine005.setH(LayoutUtils.s(20));
        this.lblLine005.setColor(Color.WHITE);
        this.lblLine005.setSize(LayoutUtils.s(16));
        this.lblLine005.setText(R.string.levelpackfinished_line5);
        this.lblLine005.setGravity(0);
        this.lblLine006 = new Label();
        this.lblLine006.setX(LayoutUtils.s(0));
        this.lblLine006.setY(LayoutUtils.s(204));
        this.lblLine006.setW(LayoutUtils.s(320));
        this.lblLine006.setH(LayoutUtils.s(20));
        this.lblLine006.setColor(Color.WHITE);
        this.lblLine006.setSize(LayoutUtils.s(16));
        this.lblLine006.setText(R.string.levelpackfinished_line6);
        this.lblLine006.setGravity(0);
        this.lblLine007 = new Label();
        this.lblLine007.setX(LayoutUtils.s(0));
        this.lblLine007.setY(LayoutUtils.s(228));
        this.lblLine007.setW(LayoutUtils.s(320));
        this.lblLine007.setH(LayoutUtils.s(20));
        this.lblLine007.setColor(Color.WHITE);
        this.lblLine007.setSize(LayoutUtils.s(16));
        this.lblLine007.setText(R.string.levelpackfinished_line7);
        this.lblLine007.setGravity(0);
        this.lblLine008 = new Label();
        this.lblLine008.setX(LayoutUtils.s(0));
        this.lblLine008.setY(LayoutUtils.s(252));
        this.lblLine008.setW(LayoutUtils.s(320));
        this.lblLine008.setH(LayoutUtils.s(20));
        this.lblLine008.setColor(Color.WHITE);
        this.lblLine008.setSize(LayoutUtils.s(16));
        this.lblLine008.setText(R.string.levelpackfinished_line8);
        this.lblLine008.setGravity(0);
        this.lblLine009 = new Label();
        this.lblLine009.setX(LayoutUtils.s(0));
        this.lblLine009.setY(LayoutUtils.s(276));
        this.lblLine009.setW(LayoutUtils.s(320));
        this.lblLine009.setH(LayoutUtils.s(20));
        this.lblLine009.setColor(Color.WHITE);
        this.lblLine009.setSize(LayoutUtils.s(16));
        this.lblLine009.setText(R.string.levelpackfinished_line9);
        this.lblLine009.setGravity(0);
        this.lblLine010 = new Label();
        this.lblLine010.setX(LayoutUtils.s(0));
        this.lblLine010.setY(LayoutUtils.s(300));
        this.lblLine010.setW(LayoutUtils.s(320));
        this.lblLine010.setH(LayoutUtils.s(20));
        this.lblLine010.setColor(Color.WHITE);
        this.lblLine010.setSize(LayoutUtils.s(16));
        // The last two lines take their text from the packunlocked strings, not from the numbered
        // line strings used for lines one to nine.
        this.lblLine010.setText(R.string.levelpackfinished_packunlocked_line1);
        this.lblLine010.setGravity(0);
        this.lblLine011 = new Label();
        this.lblLine011.setX(LayoutUtils.s(0));
        this.lblLine011.setY(LayoutUtils.s(324));
        this.lblLine011.setW(LayoutUtils.s(320));
        this.lblLine011.setH(LayoutUtils.s(20));
        this.lblLine011.setColor(Color.WHITE);
        this.lblLine011.setSize(LayoutUtils.s(16));
        this.lblLine011.setText(R.string.levelpackfinished_packunlocked_line2);
        this.lblLine011.setGravity(0);
        // Set last, so onAction and onRender never see a partly built screen.
        this.ready = true;
    }

    @Override
    public void onAction()
    {
        // Before onEnter or after onLeave this forwards nothing; otherwise every child gets
        // onAction once per call, title first and text lines last.
        if (this.ready)
        {
            this.lblCongrats.onAction();
            this.btnRateTheGame.onAction();
            this.btnContinue.onAction();
            this.lblLine001.onAction();
            this.lblLine002.onAction();
            this.lblLine003.onAction();
            this.lblLine004.onAction();
            this.lblLine005.onAction();
            this.lblLine006.onAction();
            this.lblLine007.onAction();
            this.lblLine008.onAction();
            this.lblLine009.onAction();
            this.lblLine010.onAction();
            this.lblLine011.onAction();
        }
    }

    @Override
    public void onRender()
    {
        if (this.ready)
        {
            // The background is drawn first at the layout's own x and y, truncated to int, so the
            // labels and buttons drawn after it appear on top.
            Game.drawBitmap(this.imgBack.getBitmap(), (int) this.x, (int) this.y);
            this.lblCongrats.onRender();
            this.btnRateTheGame.onRender();
            this.btnContinue.onRender();
            this.lblLine001.onRender();
            this.lblLine002.onRender();
            this.lblLine003.onRender();
            this.lblLine004.onRender();
            this.lblLine005.onRender();
            this.lblLine006.onRender();
            this.lblLine007.onRender();
            this.lblLine008.onRender();
            this.lblLine009.onRender();
            this.lblLine010.onRender();
            this.lblLine011.onRender();
        }
    }

    public void onLeave()
    {
        // Cleared before freeing the image so that onRender, which checks ready, stops drawing it;
        // the child labels and buttons stay referenced until the next onEnter replaces them.
        this.ready = false;
        this.imgBack.free();
        // This only asks the JVM to collect garbage after the image is freed; it does not
        // guarantee that a collection runs.
        System.gc();
    }
}
