package com.jalreto.game.BubbleBlastSports;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalreto.game.BubbleBlastSports.utils.levels.LevelsManager2;
import com.jalreto.game.BubbleBlastSports.utils.sql.SQLLevelsManager;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;

/**
 * The host's part under Robolectric: starts the launcher activity as Android would, delivers
 * touches, the Back key and clicks to the activity on top, runs the main looper frame by frame,
 * starts this app's own activities when the game asks for them, and reports what happened.
 */
public final class Host {

	private final ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	private final ArrayList<String> events = new ArrayList<String>();
	private int toasts;

	public Host() {
		resetProcess();
		launch();
	}

	/**
	 * A launched game once its home screen has come in.
	 */
	public static Host atHome() {
		Host host = new Host();
		host.frames(60);
		return host;
	}

	/**
	 * Static state that lives as long as the process: a new process starts without it and reads
	 * the preferences again.
	 */
	private static void resetProcess() {
		// Every static field of LevelsManager2 is set to null, so nothing cached by the previous
		// launch carries over.
		for (Field f : LevelsManager2.class.getDeclaredFields()) {
			if (Modifier.isStatic(f.getModifiers())) {
				f.setAccessible(true);
				try {
					f.set(null, null);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		SQLLevelsManager.sql = null;
		modPreferences.loadPreferences(RuntimeEnvironment.getApplication());
	}

	private void launch() {
		// Toasts shown before this launch are not reported.
		toasts = ShadowToast.shownToastCount();
		stack.add(Robolectric.buildActivity(GameActivity.class).setup());
		frames(1);
	}

	/**
	 * Ends the game's activity and its process state, then launches the game again.
	 */
	public void restart() {
		// Pops from the top, so each activity is destroyed before the one below it.
		while (!stack.isEmpty())
			stack.remove(stack.size() - 1).pause().stop().destroy();
		resetProcess();
		launch();
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	public boolean gameOnTop() {
		return top() instanceof GameActivity;
	}

	/**
	 * Runs n action frames of the game loop.
	 */
	public void frames(int n) {
		// The cast to long comes before the multiply; at an action rate of 50, 20 frames idle 400
		// ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) n * 1000 / Game.getActionRate()));
		settle();
	}

	public void tap(float bx, float by) {
		// Touches go only to the game view; with another activity on top, a tap just passes a
		// frame.
		if (gameOnTop()) {
			View view = gameView();
			long t = SystemClock.uptimeMillis();
			view.dispatchTouchEvent(touch(view, t, MotionEvent.ACTION_DOWN, bx, by));
			view.dispatchTouchEvent(touch(view, t, MotionEvent.ACTION_UP, bx, by));
		}
		frames(1);
	}

	/**
	 * A finger put down at x, y1, moved to y2 over n action frames, then lifted.
	 */
	public void drag(float bx, float y1, float y2, int n) {
		View view = gameView();
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(touch(view, t, MotionEvent.ACTION_DOWN, bx, y1));
		frames(1);
		for (int i = 1; i <= n; i++) {
			view.dispatchTouchEvent(touch(view, t, MotionEvent.ACTION_MOVE, bx, y1 + (y2 - y1) * i / n));
			frames(1);
		}
		view.dispatchTouchEvent(touch(view, t, MotionEvent.ACTION_UP, bx, y2));
		frames(1);
	}

	private View gameView() {
		View content = ((ViewGroup) top().findViewById(android.R.id.content)).getChildAt(0);
		return ((ViewGroup) content).getChildAt(0);
	}

	private static MotionEvent touch(View view, long t, int action, float bx, float by) {
		// Buffer coordinates are scaled to view pixels: with a 320-wide buffer on a 480-wide view,
		// x 160 becomes 240.
		return MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, bx * view.getWidth() / Game.mBufferWidth,
				by * view.getHeight() / Game.mBufferHeight, 0);
	}

	public void back() {
		Activity a = top();
		if (a != null) {
			// Both halves are sent, because Android's back handling acts on the key up that
			// follows a tracked key down.
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		}
		frames(1);
	}

	/**
	 * Clicks the view with that id name (the app's ids first, then Android's) on the top activity.
	 */
	public void click(String name) {
		Activity a = top();
		int id = a.getResources().getIdentifier(name, "id", a.getPackageName());
		// getIdentifier gives 0 for an unknown name, so Android's own ids are tried next.
		if (id == 0)
			id = a.getResources().getIdentifier(name, "id", "android");
		a.findViewById(id).performClick();
		frames(1);
	}

	/**
	 * Saves the game buffer, or the window of an Android-view activity on top, as a PNG.
	 */
	public void shot(File file) throws IOException {
		Bitmap b;
		if (gameOnTop()) {
			b = Game.getBuffer();
		} else {
			View v = top().getWindow().getDecorView();
			// createBitmap rejects a zero width or height, which a window not yet laid out has.
			b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
			v.draw(new Canvas(b));
		}
		FileOutputStream out = new FileOutputStream(file);
		try {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
	}

	/**
	 * Starts the activities of this app that were asked for, drops the finished ones, and notes
	 * every intent and toast.
	 */
	private void settle() {
		Application app = RuntimeEnvironment.getApplication();
		// Repeats until a pass neither starts nor drops an activity, since a new one may start
		// another or finish at once.
		boolean changed = true;
		while (changed) {
			changed = false;
			Intent i;
			while ((i = shadowOf(app).getNextStartedActivity()) != null) {
				events.add(("intent " + (i.getAction() == null ? "" : i.getAction() + " ")
						+ (i.getDataString() == null ? "" : i.getDataString() + " ")
						+ (i.getComponent() == null ? "" : i.getComponent().getClassName())).trim());
				// Only intents naming a class are started; implicit ones, like a VIEW link, are
				// only recorded.
				if (i.getComponent() != null) {
					try {
						Class<? extends Activity> c = Class.forName(i.getComponent().getClassName())
								.asSubclass(Activity.class);
						// The activity below is paused before the new one is set up, the order
						// Android follows.
						stack.get(stack.size() - 1).pause();
						stack.add(Robolectric.buildActivity(c, i).setup());
						changed = true;
					} catch (ClassNotFoundException e) {
						events.add("no activity " + i.getComponent().getClassName());
					}
				}
			}
			while (!stack.isEmpty() && top().isFinishing()) {
				stack.remove(stack.size() - 1).pause().stop().destroy();
				if (!stack.isEmpty())
					stack.get(stack.size() - 1).resume();
				changed = true;
			}
			// Runs posted tasks, so a finish or a start they make is seen on the next pass.
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Only the latest toast's text is noted, however many toasts came since the last check.
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			events.add("toast " + ShadowToast.getTextOfLatestToast());
		}
	}

	/**
	 * What happened since the last call, taken off the list.
	 */
	public ArrayList<String> takeEvents() {
		ArrayList<String> e = new ArrayList<String>(events);
		events.clear();
		return e;
	}

	/**
	 * One line: the stage, the activity on top, and the intents and toasts since the last line.
	 */
	public String line() {
		Activity a = top();
		return "stage " + Game.getCurrentStageId() + " | top " + (a == null ? "none" : a.getClass().getSimpleName())
				+ " | " + String.join(" | ", takeEvents());
	}
}
