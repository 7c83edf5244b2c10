/*
 * Hosts the engine in a single activity. onCreate starts the engine, stacks a full-screen view and
 * the ads in a frame layout, and has each rendered buffer invalidate the view. Lifecycle calls
 * pass on to the engine as resume, pause and terminate, and Back goes to the engine instead of
 * closing the activity. The view stretches the buffer bitmap over itself and maps touches back to
 * buffer pixels by the same ratio.
 */
package com.jalreto.game.engine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The launcher activity: a view that shows the game buffer stretched to the screen, feeds
 * touches (in buffer coordinates) and the Back key to the engine, and runs the loop while the
 * activity is in front.
 */
public class GameActivity extends Activity {

	private GameView view;
	private boolean resumedBefore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The flag tells the engine whether the activity is being recreated from saved state.
		Game.start(this, savedInstanceState != null);
		FrameLayout root = new FrameLayout(this);
		view = new GameView(this);
		view.setKeepScreenOn(Game.getParameters().DEFAULT_KEEPSCREENON_ENABLED);
		root.addView(view);
		Game.attachAds(root);
		setContentView(root);
		Game.setOnBufferRendered(new Runnable() {
			@Override
			public void run() {
				view.invalidate();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// resumedBefore is false only on the first resume after onCreate.
		Game.resume(resumedBefore);
		resumedBefore = true;
	}

	@Override
	protected void onPause() {
		Game.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// A destroy for recreation, such as after rotation, does not terminate the engine.
		if (isFinishing())
			Game.terminate();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Game.backPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	static final class GameView extends View {

		private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

		GameView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawBitmap(Game.getBuffer(), null, new Rect(0, 0, getWidth(), getHeight()), paint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent e) {
			// With a 480-wide buffer on a 1080-wide view, a touch at x 540 maps to 240.
			float bx = e.getX() * Game.mBufferWidth / getWidth();
			float by = e.getY() * Game.mBufferHeight / getHeight();
			switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				Game.touchDown(bx, by);
				break;
			case MotionEvent.ACTION_MOVE:
				Game.touchMove(bx, by);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				Game.touchUp(bx, by);
				break;
			}
			return true;
		}
	}
}
