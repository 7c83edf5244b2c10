/*
 * Runs the hint screen as four layout steps, only one visible at a time. Step 1 asks, step 4 is
 * shown while the last hint is under HINT_DELAY old, step 2 lists the solutions and step 3 says
 * there are none. The time of the last hint is kept through SQLLevelsManager, and accepting stores
 * the current time before the solutions are built. getSolution reads the solution from the pack's
 * level file through LevelPuzzle.readPack and is static, so other code can call it without this
 * activity.
 */
package com.jalreto.game.BubbleBlastSports.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalreto.game.BubbleBlastSports.R;
import com.jalreto.game.BubbleBlastSports.engine.items.Bubble;
import com.jalreto.game.BubbleBlastSports.engine.levels.LevelPuzzle;
import com.jalreto.game.BubbleBlastSports.utils.solutions.Solution;
import com.jalreto.game.BubbleBlastSports.utils.solutions.SolutionItem;
import com.jalreto.game.BubbleBlastSports.utils.sql.SQLLevelsManager;

/**
 * The hint screen for a puzzle level (extras packNum and levelNum, from 1): one hint per 24
 * hours, asked for first, then the level's solutions.
 */
public class HintActivity extends Activity {

	/**
	 * One day in milliseconds, 86,400,000.
	 */
	public static final long HINT_DELAY = 24L * 60 * 60 * 1000;

	private int packNum;
	private int levelNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frm_askhint);
		// Defaults of 1 pick the first level of the first pack when an extra is missing.
		packNum = getIntent().getIntExtra("packNum", 1);
		levelNum = getIntent().getIntExtra("levelNum", 1);
		View.OnClickListener close = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		};
		findViewById(R.id.btnNo).setOnClickListener(close);
		findViewById(R.id.btnClose).setOnClickListener(close);
		findViewById(R.id.btnClose2).setOnClickListener(close);
		findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The time is stored before the solutions are looked up, so a level with no
				// solution still uses up the day's hint.
				SQLLevelsManager.setLastDts(HintActivity.this, System.currentTimeMillis());
				showSolutions();
			}
		});
		// A stored time under a day old shows the waiting step instead of the question; a hint
		// taken 23 hours ago still blocks for one more hour.
		if (System.currentTimeMillis() - SQLLevelsManager.getLastDts(this) < HINT_DELAY)
			showStep(R.id.askhintStep4);
		else
			showStep(R.id.askhintStep1);
	}

	/**
	 * The other three steps get GONE rather than INVISIBLE, so they take no layout space.
	 */
	private void showStep(int id) {
		for (int step : new int[] { R.id.askhintStep1, R.id.askhintStep2, R.id.askhintStep3, R.id.askhintStep4 })
			findViewById(step).setVisibility(step == id ? View.VISIBLE : View.GONE);
	}

	private void showSolutions() {
		Solution solution = getSolution(this, packNum, levelNum);
		if (!solution.hasSolution) {
			showStep(R.id.askhintStep3);
			return;
		}
		((TextView) findViewById(R.id.txtAskHintViewSol)).setText(
				String.format(getString(R.string.solutions_for), packNum + "-" + levelNum));
		((TextView) findViewById(R.id.txtAskAnHintSolutioncount)).setText(
				String.format(getString(R.string.ask_a_hint_solutioncount), solution.solutionCount));
		// Each cell index becomes 1-based column-row with COLUMNS 5: cell 12 gives "3-3", since 12
		// % 5 + 1 = 3 and 12 / 5 + 1 = 3.
		String[] rows = new String[solution.solutionCount];
		for (int i = 0; i < rows.length; i++) {
			SolutionItem item = solution.solutions[i];
			StringBuilder s = new StringBuilder(item.touches + " " + getString(R.string.touches) + ":");
			for (String cell : item.solution.split(",")) {
				int c = Integer.parseInt(cell);
				s.append(" ").append(c % Bubble.COLUMNS + 1).append("-").append(c / Bubble.COLUMNS + 1);
			}
			rows[i] = s.toString();
		}
		((ListView) findViewById(R.id.lstHint)).setAdapter(
				new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		showStep(R.id.askhintStep2);
	}

	/**
	 * The solutions of a level, from the third field of its line in the pack's level file.
	 */
	public static Solution getSolution(Context context, int packNum, int levelNum) {
		Solution solution = new Solution();
		String[] lines = LevelPuzzle.readPack(context, packNum);
		// A level number outside 1 to the line count, or a pack with no file, gives no fields and
		// so no solution, instead of an index error.
		String[] fields = levelNum >= 1 && levelNum <= lines.length
				? lines[levelNum - 1].split(";") : new String[0];
		// The third field must be non-empty, and the touch count is its number of comma-separated
		// cells: "3,8,12" gives 3.
		if (fields.length >= 3 && fields[2].length() > 0) {
			SolutionItem item = new SolutionItem();
			item.packNum = packNum;
			item.levelNum = levelNum;
			item.solution = fields[2];
			item.touches = fields[2].split(",").length;
			// The file holds at most one solution per level, so the array has one item or none.
			solution.solutions = new SolutionItem[] { item };
		} else {
			solution.solutions = new SolutionItem[0];
		}
		solution.solutionCount = solution.solutions.length;
		solution.hasSolution = solution.solutionCount > 0;
		return solution;
	}
}
