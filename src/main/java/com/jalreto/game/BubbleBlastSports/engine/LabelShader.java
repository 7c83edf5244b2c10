package com.jalreto.game.BubbleBlastSports.engine;

import android.graphics.LinearGradient;
import android.graphics.Shader;

import com.jalreto.game.engine.Label;

/**
 * Puts a vertical gradient on the fill of a label's text: type 0 yellow to orange, type 1 orange
 * to red. A null label is taken and left alone.
 */
public final class LabelShader {

	/**
	 * The type indexes the first dimension, so it must be 0 or 1.
	 */
	private static final int[][] COLORS = { { 0xFFFFF59D, 0xFFFF9800 }, { 0xFFFFB74D, 0xFFD32F2F } };

	private final Label label;
	private final int type;

	public LabelShader(Label label, int type) {
		this.label = label;
		this.type = type;
	}

	public void update() {
		if (label == null)
			return;
		// The gradient spans the text size, centred on the label's middle. A label at y 100 with h
		// 40 and size 20 is shaded from 110 to 130.
		float mid = label.y + label.h / 2f;
		float half = label.getSize() / 2f;
		label.getPainter().fill.setShader(new LinearGradient(0, mid - half, 0, mid + half,
				COLORS[type][0], COLORS[type][1], Shader.TileMode.CLAMP));
	}
}
