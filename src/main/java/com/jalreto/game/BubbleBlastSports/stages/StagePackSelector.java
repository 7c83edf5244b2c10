/*
 * Lists the puzzle packs in a Roller2 list that slides up from below on entry, positioned at the
 * latest unlocked pack. Choosing an unlocked pack stores it in App.currentPackSelected and
 * switches to the level selector stage, which reads that value; choosing a locked pack shows the
 * unlock rule in a dialog. While the dialog is ready it takes input in place of the list, and Back
 * closes it before returning to the game type stage.
 */
package com.jalreto.game.BubbleBlastSports.stages;

import com.jalreto.game.BubbleBlastSports.App;
import com.jalreto.game.BubbleBlastSports.R;
import com.jalreto.game.BubbleBlastSports.layouts.LayoutUtils;
import com.jalreto.game.BubbleBlastSports.layoutsEx.LayoutDialogEx;
import com.jalreto.game.BubbleBlastSports.modCommon;
import com.jalreto.game.BubbleBlastSports.utils.Roller2;
import com.jalreto.game.BubbleBlastSports.utils.RollerAdapterPack;
import com.jalreto.game.BubbleBlastSports.utils.levels.LevelsManager2;
import com.jalreto.game.BubbleBlastSports.utils.sql.SQLLevelPackInfo;
import com.jalreto.game.BubbleBlastSports.utils.sql.SQLLevelPacks;
import com.jalreto.game.BubbleBlastSports.utils.sql.SQLLevelsManager;
import com.jalreto.game.engine.FixedBackground;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameStage;
import com.jalreto.game.engine.Label;
import com.jalreto.game.engine.MathUtils;
import com.jalreto.game.engine.ui.UIList;

/**
 * Levels Packs / Levels Selector
 * 
 */
public final class StagePackSelector extends GameStage implements
		UIList.OnItemClickListener {

	private Roller2 list;
	/**
	 * Starts empty and is replaced with the packs from SQLLevelsManager on each onEnter.
	 */
	private SQLLevelPacks packs;
	public Label lblSelectPack;
	private float factor;
	private LayoutDialogEx layoutDialogEx;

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
		this.packs = new SQLLevelPacks();
		this.lblSelectPack = new Label();
		this.lblSelectPack.setColor(0xFFFFFFFF);
		this.lblSelectPack.setX(LayoutUtils.s(0));
		this.lblSelectPack.setY(LayoutUtils.s(26));
		this.lblSelectPack.setW(LayoutUtils.s(320));
		this.lblSelectPack.setH(LayoutUtils.s(20));
		this.lblSelectPack.setSize(LayoutUtils.s(20));
		this.lblSelectPack.setText(R.string.choose_a_puzzle_pack);
		this.lblSelectPack.setHorizontalAlign((byte) 0);
		this.lblSelectPack.getPainter().setStrokeColor(0xFF000000);
		this.lblSelectPack.getPainter().setStrokeWidth(2 * App.multiplier);
		// Label size per language: 17 for "ro", 18 for "ptbr", and 20 otherwise.
		if (Game.getResString(R.string.gfxlang).equals("ro"))
			this.lblSelectPack.setSize(LayoutUtils.s(17));
		else if (Game.getResString(R.string.gfxlang).equals("ptbr"))
			this.lblSelectPack.setSize(LayoutUtils.s(18));

		layoutDialogEx = new LayoutDialogEx();

		this.factor = 0f;
	}

	@Override
	public void onEnter() {
		App.running =false;
		// Packs are reloaded on every entry rather than kept from onInitialize.
		this.packs = SQLLevelsManager.getAllLevelsPacks(Game.getContext(),
				true, true);
		this.list.setList(new RollerAdapterPack(packs));
		// Pack numbers run one above the roller index, so a latest unlocked pack of 3 puts the
		// roller on row 2.
		this.list.setPosition(LevelsManager2.getInstance(Game.getContext())
				.getLatestUnlockedLevelPack() - 1, false);
		modCommon.Log_d("Pack Count : " + this.packs.size());
		this.factor = 0f;
		super.onEnter();
	}

	@Override
	public void onLeave() {
		this.factor = 0f;
		super.onLeave();
	}

	@Override
	public boolean enterOnResume() {
		return false;
	}

	@Override
	public void onBackButton() {
		// Back closes the dialog first; only when no dialog is showing does it return to the modes.
		if (layoutDialogEx.isReady())
			layoutDialogEx.onLeave();
		else Game.setStage(App.GAME_MODE_GAME_TYPE);
	}

	@Override
	public void onAction() {
		if (!isEnabled())
			return;
		// factor rises 0.07 per tick from 0 and moves the list each time. Once it reaches 1 or
		// more, it is pinned to exactly 1 with one final move, and the != 1 check then stops
		// further moves.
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
		
		lblSelectPack.onAction();
		// List input is blocked while the dialog is ready, so no pack can be chosen behind it.
		if (layoutDialogEx.isReady()) {
			layoutDialogEx.onAction();
			if (layoutDialogEx.btnOk.onClick) {
				layoutDialogEx.onLeave();
			}
		} else this.list.onAction();
	}

	@Override
	public void onRender() {
		if (!isEnabled())
			return;
		if (FixedBackground.getBitmap() != null)
			FixedBackground.onRender();
		lblSelectPack.onRender();
		this.list.onRender();
		
		if (layoutDialogEx.isReady())
			layoutDialogEx.onRender();
		
	}

	@Override
	public void onItemClick(int position, UIList list) {
		// A null item is ignored.
		SQLLevelPackInfo e = (SQLLevelPackInfo) list.getList().getItem(position);
		if (e != null) {
			// Only unlocked packs open the level selector; choosing a locked pack
			// explains the unlock rule instead.
			if (e.Unlocked) {
				App.currentPackSelected = e.LevelPack;
				Game.setStage(App.GAME_MODE_LEVEL_SELECT);
				App.SoundPop004.play();
			} else if (!e.Unlocked) {
				layoutDialogEx.onEnter();
				// The rule is filled with the clicked row and the one before it, so row 3 gives
				// "3" and "2".
				layoutDialogEx.lblDialog.setText(String.format(Game
						.getResString(R.string.puzzle_pack_unlock_rule), position + "", (position - 1) + ""));
				App.SoundOuh.play();
			} 
		}

	}

}
