/*
 * Shows the levels of the pack in App.currentPackSelected in a scrolling Roller2 list that slides
 * up from below on entry, starting at the latest unlocked level. Picking an unlocked level sets
 * StageGame up for puzzle mode and switches to the game stage; picking a locked one opens a dialog
 * with the unlock rule. While that dialog is ready it gets the input and the list does not, and
 * Back closes it before leaving to the pack selector.
 */
package com.jalreto.game.BubbleBlastSports.stages;

import com.jalreto.game.BubbleBlastSports.App;
import com.jalreto.game.BubbleBlastSports.R;
import com.jalreto.game.BubbleBlastSports.engine.Enums;
import com.jalreto.game.BubbleBlastSports.layouts.LayoutUtils;
import com.jalreto.game.BubbleBlastSports.layoutsEx.LayoutDialogEx;
import com.jalreto.game.BubbleBlastSports.modCommon;
import com.jalreto.game.BubbleBlastSports.utils.Roller2;
import com.jalreto.game.BubbleBlastSports.utils.RollerAdapterLevel;
import com.jalreto.game.BubbleBlastSports.utils.levels.LevelsManager2;
import com.jalreto.game.BubbleBlastSports.utils.levels.ScoreLevel;
import com.jalreto.game.engine.FixedBackground;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameStage;
import com.jalreto.game.engine.Label;
import com.jalreto.game.engine.MathUtils;
import com.jalreto.game.engine.thirdparty.GoogleAnalytics;
import com.jalreto.game.engine.ui.UIList;

import java.util.ArrayList;

/**
 * Levels Packs / Levels Selector
 * 
 */
public class StageLevelSelector extends GameStage implements
		UIList.OnItemClickListener {

	public Label lblSelectLevel;
	/**
	 * Roller list, 300 scaled units square, with its bottom 90 units above the bottom of the
	 * buffer.
	 */
	private Roller2 list;
	private ArrayList<ScoreLevel> levels;
	private float factor;
	private LayoutDialogEx layoutDialogEx;

	@Override
	public void onBackButton() {
		// Back closes the dialog first; only when no dialog is showing does it leave to the packs.
		if (layoutDialogEx.isReady())
			layoutDialogEx.onLeave();
		else Game.setStage(App.GAME_MODE_PACK_SELECT);
	}

	@Override
	public void onInitialize() {
		this.list = new Roller2();
		this.list.setFriction(0.96f);
		this.list.setUnits(LayoutUtils.s(50));
		this.list.setWidth(App.scalei(300));
		this.list.setHeight(App.scalei(300));
		this.list.setX(App.scalei(10));
		// This is the resting y; onAction slides the list up from 580*multiplier to this value.
		this.list.setY(Game.getBufferHeight() - this.list.getHeight()
				- App.scalei(90));
		this.list.setOnItemClickListener(this);

		this.levels = new ArrayList<ScoreLevel>();
		lblSelectLevel = new Label();
		lblSelectLevel.setX(LayoutUtils.s(0));
		lblSelectLevel.setY(LayoutUtils.s(26));
		lblSelectLevel.setW(LayoutUtils.s(320));
		lblSelectLevel.setH(LayoutUtils.s(20));
		lblSelectLevel.setColor(0xFFFFFFFF);
		lblSelectLevel.setSize(LayoutUtils.s(20));
		lblSelectLevel.setText(R.string.choose_a_level);
		lblSelectLevel.setHorizontalAlign((byte) 0);
		layoutDialogEx = new LayoutDialogEx();
		lblSelectLevel.getPainter().setStrokeColor(0xFF000000);
		lblSelectLevel.getPainter().setStrokeWidth(2 * App.multiplier);
		
		this.factor = 0f;
	}

	@Override
	public void onEnter() {
		App.running =false;
		// Levels are reloaded on every entry, so the list follows the App.currentPackSelected set
		// by the pack selector.
		this.levels = LevelsManager2.getInstance(Game.getContext()).getScoresLevel(App.currentPackSelected, false);
		this.list.setList(new RollerAdapterLevel(levels));
		this.list.setPosition(LevelsManager2.getInstance(Game.getContext())
				.getLatestUnlockedLevel(App.currentPackSelected), false);
		modCommon.Log_d("Pack Count : " + this.levels.size());
		this.factor = 0f;
		super.onEnter();
	}

	@Override
	public void onLeave() {
		this.factor = 0f;
		super.onLeave();
	}

	@Override
	public void onAction() {
		if (!isEnabled())
			return;
		// factor rises 0.07 per tick and the list moves each time. At 1 or more, factor is set to
		// exactly 1 and the list gets one last move, after which the != 1 check stops further
		// moves.
		if (this.factor < 1) {
			this.factor += 0.07;
			this.list
					.moveTo(App.scalei(10), (int) MathUtils.lerpOvershoot(
							580f * App.multiplier, Game.getBufferHeight()
									- this.list.getHeight()
									- App.scalei(90), factor));
		} else {
			if (this.factor != 1) {
				this.factor = 1f;
				this.list
						.moveTo(
								App.scalei(10),
								(int) MathUtils
										.lerpOvershoot(
												580f
														* App.multiplier,
												Game.getBufferHeight()
														- this.list
																.getHeight()
														- App.scalei(90),
												factor));
			}
		}
		lblSelectLevel.onAction();

		// The dialog is modal: while it is ready the roller gets no onAction, so no level can be
		// picked.
		if (layoutDialogEx.isReady()) {
			layoutDialogEx.onAction();
			if (layoutDialogEx.btnOk.onClick) {
				layoutDialogEx.onLeave();
			}
		} else {
			this.list.onAction();

		}
	}

	@Override
	public void onRender() {
		if (!isEnabled())
			return;
		if (FixedBackground.getBitmap() != null)
			FixedBackground.onRender();
		lblSelectLevel.onRender();
		this.list.onRender();

		if (layoutDialogEx.isReady())
			layoutDialogEx.onRender();

	}

	@Override
	public void onItemClick(int position, UIList list) {
		// A null item is ignored.
		ScoreLevel e = (ScoreLevel) list.getList().getItem(position);
		if (e != null) {
			modCommon.Log_d("Clicked : " + position + " | Pack : "+ e.LevelPack);

			if (e.Unlocked) {
				App.currentPackSelected = e.LevelPack;
				// The game resumes at level LevelIdx, with the stored score at index LevelIdx - 1
				// of the current pack.
				StageGame.setGameMode(Enums.enumGameMode.puzzle,
						e.LevelPack);
				StageGame.setPuzzleGameResume(e.LevelIdx, LevelsManager2
						.getInstance(Game.getContext()).getLevelPackScore(
								App.currentPackSelected, e.LevelIdx - 1));
				Game.setStage(App.GAME_MODE_GAME);
				modCommon.Log_d("Level selected index : " + e.LevelIdx);
				GoogleAnalytics.trackAndDispatch("Mode/"
						+ Enums.enumGameMode.puzzle.toString() + "/Pack"
						+ e.LevelPack + "/StartLevel/" + (e.LevelIdx + 1));
				App.SoundPop004.play();
			} else if (!e.Unlocked) {
				layoutDialogEx.onEnter();
				// The unlock rule is formatted with the clicked position and the one before it, so
				// clicking row 5 fills in "5" and "4".
				layoutDialogEx.lblDialog.setText(String.format(Game
						.getResString(R.string.puzzle_level_unlock_rule), position + "", (position - 1) + ""));
				App.SoundOuh.play();
			}
		}
	}
}
