/*
 * Runs the mode-selection screen as two steps sharing one stage: first a game-type layout with
 * puzzle and arcade buttons, then a character-choice layout. isReady decides which step is active.
 * Choosing a mode leaves the first layout, enters the second and records the mode in type;
 * clicking a character then reads type to pick the next stage. A locked arcade mode routes through
 * call(115) to onCall, which shows a toast. factor drives the buttons' slide-in and is reset only
 * in onEnter.
 */
package com.jalreto.game.BubbleBlastSports.stages;

import android.widget.Toast;

import com.jalreto.game.BubbleBlastSports.App;
import com.jalreto.game.BubbleBlastSports.R;
import com.jalreto.game.BubbleBlastSports.engine.Enums;
import com.jalreto.game.BubbleBlastSports.layoutsEx.LayoutChooseCharacterEx;
import com.jalreto.game.BubbleBlastSports.layoutsEx.LayoutGameTypeEx;
import com.jalreto.game.BubbleBlastSports.modPreferences;
import com.jalreto.game.engine.FixedBackground;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameStage;
import com.jalreto.game.engine.MathUtils;
import com.jalreto.game.engine.thirdparty.GoogleAnalytics;

public final class StageGameType extends GameStage {

    /**
     * Set by the mode buttons and read only once a character is clicked.
     */
    private Enums.enumGameMode type;
    private float factor = 0;
    private LayoutGameTypeEx layoutGameTypeEx;
    private LayoutChooseCharacterEx layoutChooseCharacterEx;

    @Override
    public void onInitialize() {
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // Entry clears the running flag, the selected pack and the selected character before the
        // layouts are built.
        App.running = false;
        App.currentPackSelected = 0;
        App.selectedChar = 0;
        FixedBackground.onInitialize(2);

        // Fresh layouts are created on each entry, but only the game-type layout is entered. The
        // character layout waits until a mode is picked.
        layoutGameTypeEx         = new LayoutGameTypeEx();
        layoutChooseCharacterEx  = new LayoutChooseCharacterEx();

        factor = 0;
        layoutGameTypeEx.onEnter();
        GoogleAnalytics.trackAndDispatch("Modes/");
    }

    @Override
    public void onLeave() {
        // Only layouts that report ready are left, so the one never entered is not told to leave.
        if (layoutChooseCharacterEx.isReady())
            layoutChooseCharacterEx.onLeave();
        if (layoutGameTypeEx.isReady())
            layoutGameTypeEx.onLeave();
        super.onLeave();
    }

    @Override
    public void onAction() {
        if ( !isEnabled() )
            return;

        boolean itemClicked = false; 

        App.stars.onAction();
        // factor climbs 0.07 per frame; the first frame at or above 1 forces it to exactly 1.
        // Because factor is not reset on back navigation, returning to mode selection puts the
        // buttons straight at their final positions.
        if (factor < 1) {
            factor += 0.07;
        } else {
            factor = 1;
        }
        if (layoutChooseCharacterEx != null) {
            if (layoutGameTypeEx.isReady()) {
                // Positions are set every frame before the layout's own onAction. Puzzle moves x
                // from 480 to 0 and arcade from 580 to 160 (both scaled); y stays fixed at 290.
                layoutGameTypeEx.btnPuzzle.moveTo((int) MathUtils.lerpOvershoot(480 * App.multiplier, 0 * App.multiplier, factor), 290 * App.multiplier);
                layoutGameTypeEx.btnArcade.moveTo((int) MathUtils.lerpOvershoot(580 * App.multiplier, 160 * App.multiplier, factor), 290 * App.multiplier);
                // The title slides from x 1000 to 0 at y 230, the longest path of the three.
                layoutGameTypeEx.lblChooseGameMode.moveTo((int) MathUtils.lerpOvershoot(1000 * App.multiplier, 0 * App.multiplier, factor), 230 * App.multiplier);
                layoutGameTypeEx.onAction();
                // After leaving one layout and entering the other, the next frame takes the
                // character branch below, because this layout is no longer ready.
                if (layoutGameTypeEx.btnPuzzle.onClick)
                {
                    type = Enums.enumGameMode.puzzle;
                    layoutGameTypeEx.onLeave();
                    layoutChooseCharacterEx.onEnter();
                    GoogleAnalytics.trackAndDispatch("Mode/" + Enums.enumGameMode.puzzle.toString() + "/");
                } 
                if (layoutGameTypeEx.btnArcade.onClick)
                {
                    // While arcade is locked, type is left unchanged and the screen stays on mode
                    // selection. The call is answered by onCall with the same id.
                    if ( !modPreferences.prefArcadeUnlocked )
                    {
                        call(115);
                    }
                    else
                    {
                        type = Enums.enumGameMode.arcade;
                        layoutGameTypeEx.onLeave();
                        layoutChooseCharacterEx.onEnter();
                        GoogleAnalytics.trackAndDispatch("Mode/" + Enums.enumGameMode.arcade.toString() + "/");
                    }
                } 
            } else if (layoutChooseCharacterEx.isReady()) {
                layoutChooseCharacterEx.onAction();
                // Each of the six images is checked in turn. If more than one reports a click in
                // the same frame, the last setCharacter call wins, and the stage still changes
                // only once.
                if (layoutChooseCharacterEx.imgChar01.onClick)
                {
                    StageGame.setCharacter(Enums.enumCharacter.baseball);
                    GoogleAnalytics.trackAndDispatch("Mode/Character/Baseball");
                    itemClicked = true;
                }
                if (layoutChooseCharacterEx.imgChar02.onClick)
                {
                    StageGame.setCharacter(Enums.enumCharacter.basket);
                    GoogleAnalytics.trackAndDispatch("Mode/Character/Basket");
                    itemClicked = true;
                }
                if (layoutChooseCharacterEx.imgChar03.onClick)
                {
                    StageGame.setCharacter(Enums.enumCharacter.football);
                    GoogleAnalytics.trackAndDispatch("Mode/Character/Football");
                    itemClicked = true;
                }
                if (layoutChooseCharacterEx.imgChar04.onClick)
                {
                    StageGame.setCharacter(Enums.enumCharacter.golf);
                    GoogleAnalytics.trackAndDispatch("Mode/Character/Golf");
                    itemClicked = true;
                }
                if (layoutChooseCharacterEx.imgChar05.onClick)
                {
                    StageGame.setCharacter(Enums.enumCharacter.soccer);
                    GoogleAnalytics.trackAndDispatch("Mode/Character/Soccer");
                    itemClicked = true;
                }
                if (layoutChooseCharacterEx.imgChar06.onClick)
                {
                    StageGame.setCharacter(Enums.enumCharacter.pool);
                    GoogleAnalytics.trackAndDispatch("Mode/Character/Pool");
                    itemClicked = true;
                }

                // Any character click starts the game: puzzle opens the pack list; arcade sets
                // arcade mode with argument 0, then opens the game.
                if ( itemClicked )
                {
                    // Puzzle goes to pack selection; arcade first sets arcade mode with 0 and then
                    // opens the game stage.
                    switch (type)
                    {
                        case puzzle:
                            Game.setStage(App.GAME_MODE_PACK_SELECT);
                            break;
                        case arcade:
                            StageGame.setGameMode(Enums.enumGameMode.arcade, 0);
                            Game.setStage(App.GAME_MODE_GAME);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onRender() {
        if ( !isEnabled() )
            return;

        // The fixed background is drawn only once its bitmap exists; the stars and bitmap 22 are
        // drawn every frame regardless.
        if (FixedBackground.getBitmap() != null) {
            FixedBackground.onRender();
        }
        App.stars.onRender();
        Game.drawBitmap(Game.getBitmap(22), 0, 0);
        // The mode widgets are drawn one by one here instead of through a layout-wide render call.
        // This lets the lock overlay be placed relative to the arcade button's current, animated x
        // and y.
        if (layoutGameTypeEx.isReady()) {
            layoutGameTypeEx.lblChooseGameMode.onRender();
            layoutGameTypeEx.btnPuzzle.onRender();
            layoutGameTypeEx.btnArcade.onRender();
            // Lock icon over the arcade button while the mode is locked
            if ( !modPreferences.prefArcadeUnlocked )
                Game.drawBitmap(Game.getBitmap(21), layoutGameTypeEx.btnArcade.x + 5 * App.multiplier, layoutGameTypeEx.btnArcade.y + 10 * App.multiplier);
        }
        // Drawn after the mode widgets, so when both report ready the character layout appears on
        // top.
        if (layoutChooseCharacterEx.isReady())
            layoutChooseCharacterEx.onRender();
    }

    @Override
    public void onBackButton() {
        if ( !isEnabled() )
            return;

        // Back from character selection returns to mode selection; back from mode selection goes
        // home.
        if (layoutChooseCharacterEx.isReady()) {
            layoutChooseCharacterEx.onLeave();
            layoutGameTypeEx.onEnter();
        } else {
            Game.setStage(App.GAME_MODE_MENU_MAIN);
        }
    }

    @Override
    public void onCall(int actionId)
    {
        // 115 matches the id passed to call when arcade is tapped while locked; a long toast shows
        // the unlock rule string.
        if ( actionId == 115 )
        {
            Toast.makeText(Game.getContext(), Game.getResString(R.string.gamemode_arcade_unlock_rule), Toast.LENGTH_LONG).show();
        }
    }
}
