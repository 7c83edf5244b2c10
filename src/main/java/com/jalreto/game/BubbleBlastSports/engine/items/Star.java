/*
 * Animates a spinning star that flies along a randomly shaped curve from a start point to beyond
 * the buffer height. load picks a random bitmap and spin speed, both at construction and on every
 * reset. setXY launches the star: it stores the start, lets setEffect choose the middle and end
 * points, and restarts progress. Each onAction advances a progress factor, spins the sprite and
 * asks maths.interpol for the new position, and disables the star once y passes the buffer height.
 */
package com.jalreto.game.BubbleBlastSports.engine.items;

import com.jalreto.game.BubbleBlastSports.App;
import com.jalreto.game.BubbleBlastSports.utils.maths;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.MathUtils;
import com.jalreto.game.engine.Sprite;

public final class Star extends Sprite {

    /**
     * Added to the angle each frame; the sign picks the spin direction.
     */
    private int rotationSpeed;

    /**
     * Start, middle (Pointe) and end points of the flight, set by setXY and setEffect.
     */
    private float xStart;
    private float yStart;
    private float xPointe;
    private float yPointe;
    private float xFin;
    private float yFin;

    /**
     * Progress along the curve, raised by 0.015 each frame and held at 1, so it takes about 67
     * frames.
     */
    private float factor;

    /**
     * Output buffer reused by maths.interpol, so onAction creates no new array each frame.
     */
    private float xy[] = new float[2];

    public Star() {
        super();
        load();
    }

    @Override
    public void onReset() {
        load();
    }

    private void load() {
        setAntiAlias(Game.getAntiAliasEnabled());
        // Math.random()*6 truncates to a value from 0 to 5, so each of bitmaps 27 to 32 has an
        // equal chance.
        switch ((int) (Math.random() * 6)) {
            case 0:
                setBitmap(27);
                break;
            case 1:
                setBitmap(28);
                break;
            case 2:
                setBitmap(29);
                break;
            case 3:
                setBitmap(30);
                break;
            case 4:
                setBitmap(31);
                break;
            case 5:
                setBitmap(32);
                break;
        }
        this.factor = 0;
        if (MathUtils.randomb()) {
            this.rotationSpeed = -MathUtils.randomi(1, 10);
        } else {
            this.rotationSpeed = MathUtils.randomi(1, 10);
        }
    }

    public Star setXY(float _x, float _y) {
        this.xStart = _x;
        this.yStart = _y;
        setEffect();
        x = _x;
        y = _y;
        this.factor = 0;
        // Random starting angle from 0 to 359.
        setAngle((int) (Math.random() * 360));
        return this;
    }

    @Override
    public void onAction() {
        if (enabled) {
            if (this.factor < 1) {
                this.factor += 0.015;
            } else {
                this.factor = 1;
            }
            setAngle(getAngle() + this.rotationSpeed);
            // This tests y from the previous frame, because the new position is computed only
            // after it.
            if (y > Game.mBufferHeight) {
                enabled = false;
            }
            maths.interpol(this.xStart, this.yStart, this.xPointe, this.yPointe, this.xFin, this.yFin, this.factor, this.xy);
            x = this.xy[0];
            y = this.xy[1];
        }
    }

    public void setEffect() {
        int randTargetType = (int) (Math.random() * 2);

        // Only 0 or 1 occur: 0 falls to default and moves left, 1 moves right, each by up to 300
        // times App.multiplier.
        switch (randTargetType) {

            default:
                this.xFin = this.xStart - (float) Math.random() * 300 * App.multiplier;
                // The end lies 200 times App.multiplier past the buffer height, so with a positive
                // multiplier the y check can stop the star before factor reaches 1.
                this.yFin = Game.mBufferHeight + App.multiplier * 200;
                this.xPointe = (this.xStart + this.xFin) / 2;
                // Divides by a random value below 3; for example, yStart 300 with a random value
                // of 0.5 gives 300/1.5 = 200.
                this.yPointe = this.yStart / ((float) Math.random() * 3);
                break;
            case 1:
                this.xFin = this.xStart + (float) Math.random() * 300 * App.multiplier;
                this.yFin = Game.mBufferHeight + App.multiplier * 200;
                this.xPointe = (this.xStart + this.xFin) / 2;
                this.yPointe = this.yStart / ((float) Math.random() * 3);
                break;
        }
    }

    @Override
    public void onRender() {
        // Exceptions from drawing the sprite bitmap are printed and swallowed, so the overlay
        // below is still drawn.
        if (getBitmap() != null)
            try {
                super.onRender();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        // Bitmap 33 is drawn at the same integer position and angle on every call, even when
        // getBitmap() is null.
        Game.drawBitmap(Game.getBitmap(33), (int) x, (int) y, getAngle(), 1.0F, App.GameBasePaint);
    }
}
