package com.jalreto.game.engine;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Text in a box (x, y, w, h), aligned in it: 0 centre, 1 left or top, 2 right or bottom. A box
 * with room for several lines wraps the text to its width. An outline is drawn under the fill once it has a stroke width.
 */
public class Label extends GameObject {

	/**
	 * Shared by all labels, keyed by file name.
	 */
	private static final HashMap<String, Typeface> typefaces = new HashMap<String, Typeface>();

	/**
	 * The two paints of a label: the fill and the outline under it.
	 */
	public static final class Painter {
		public final Paint fill = createLabelPaint(16, Color.WHITE, false, false, false);
		public final Paint stroke = createLabelPaint(16, Color.BLACK, false, false, false);

		Painter() {
			stroke.setStyle(Paint.Style.STROKE);
			stroke.setStrokeJoin(Paint.Join.ROUND);
			// Width 0 stands for no outline: onRender skips the stroke pass until a width above 0
			// is set.
			stroke.setStrokeWidth(0);
		}

		public void setStrokeColor(int color) {
			stroke.setColor(color);
		}

		public void setStrokeWidth(float width) {
			stroke.setStrokeWidth(width);
		}
	}

	private String text;
	private final Painter painter = new Painter();
	private byte horizontalAlign = 0;
	private byte verticalAlign = 0;

	public Label() {
		// Labels show at once, unlike the hidden default of GameObject.
		visible = true;
		String face = Game.getParameters().DEFAULT_LABEL_TYPEFACE;
		if (face != null)
			setTypeface(loadTypeface(face));
	}

	public static Paint createLabelPaint(float size, int color, boolean bold, boolean italic, boolean underline) {
		Paint p = new Paint();
		p.setAntiAlias(Game.getAntiAliasEnabled());
		p.setTextSize(size);
		p.setColor(color);
		p.setFakeBoldText(bold);
		// A negative skew slants the glyphs to the right to stand in for italic.
		p.setTextSkewX(italic ? -0.25f : 0);
		p.setUnderlineText(underline);
		return p;
	}

	/**
	 * A font from the assets' fonts folder, read once.
	 */
	public static Typeface loadTypeface(String name) {
		Typeface t = typefaces.get(name);
		if (t == null) {
			t = Typeface.createFromAsset(Game.getContext().getAssets(), "fonts/" + name);
			typefaces.put(name, t);
		}
		return t;
	}

	public void setText(String value) {
		text = value;
	}

	public void setText(int resId) {
		text = Game.getResString(resId);
	}

	public String getText() {
		return text;
	}

	public void setColor(int color) {
		painter.fill.setColor(color);
	}

	public void setSize(float size) {
		painter.fill.setTextSize(size);
		painter.stroke.setTextSize(size);
	}

	public float getSize() {
		return painter.fill.getTextSize();
	}

	public void setTypeface(Typeface typeface) {
		painter.fill.setTypeface(typeface);
		painter.stroke.setTypeface(typeface);
	}

	public Painter getPainter() {
		return painter;
	}

	public void setGravity(int gravity) {
		// The same code goes to both axes, so 1 means left and top together.
		horizontalAlign = (byte) gravity;
		verticalAlign = (byte) gravity;
	}

	public void setHorizontalAlign(byte align) {
		horizontalAlign = align;
	}

	public void setVerticalAlign(byte align) {
		verticalAlign = align;
	}

	public void setVisible(boolean value) {
		visible = value;
	}

	/**
	 * The text cut into lines at its line breaks and, where the box has room for several lines,
	 * between words to fit its width.
	 */
	private ArrayList<String> getLines() {
		ArrayList<String> lines = new ArrayList<String>();
		Paint.FontMetrics fm = painter.fill.getFontMetrics();
		// Wraps only when the box holds at least two lines; with ascent -12 and descent 4 a line
		// is 16, so h must be 32 or more.
		boolean wrap = w > 0 && h >= 2 * (fm.descent - fm.ascent);
		for (String paragraph : text.split("\n")) {
			String line = "";
			// Repeated spaces give empty words, which keep the extra spaces in the line.
			for (String word : paragraph.split(" ")) {
				String next = line.length() == 0 ? word : line + " " + word;
				// A single word wider than w is never broken; it sits alone on a line and runs
				// past the box.
				if (wrap && line.length() > 0 && painter.fill.measureText(next) > w) {
					lines.add(line);
					line = word;
				} else {
					line = next;
				}
			}
			// An empty paragraph still adds a line, so blank lines keep their height; split drops
			// trailing empty parts, so a final line break adds none.
			lines.add(line);
		}
		return lines;
	}

	@Override
	public void onAction() {
	}

	@Override
	public void onRender() {
		if (!visible || text == null || text.length() == 0)
			return;
		ArrayList<String> lines = getLines();
		Paint.FontMetrics fm = painter.fill.getFontMetrics();
		float lineHeight = fm.descent - fm.ascent;
		float top = y;
		if (verticalAlign == 0)
			top = y + (h - lineHeight * lines.size()) / 2f;
		else if (verticalAlign == 2)
			top = y + h - lineHeight * lines.size();
		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i);
			float width = painter.fill.measureText(line);
			float left = x;
			if (horizontalAlign == 0)
				left = x + (w - width) / 2f;
			else if (horizontalAlign == 2)
				left = x + w - width;
			// ascent is negative, so with ascent -12 the baseline is 12 below the line's top.
			float baseline = top + lineHeight * i - fm.ascent;
			// The outline goes first so the fill covers its inner half.
			if (painter.stroke.getStrokeWidth() > 0)
				Game.drawText(line, left, baseline, painter.stroke);
			Game.drawText(line, left, baseline, painter.fill);
		}
	}
}
