/*
 * Holds the engine's static state for one host activity. start builds the offscreen buffer and its
 * canvas and picks the stage. resume posts two self-rescheduling runnables on the main looper, one
 * for action frames and one for render frames, each at its own GameRate, and pause removes them.
 * Touch and back input from the view is buffered in pending fields, copied into per-frame fields
 * at the start of each action frame and cleared at its end, so a tap is seen by one action frame.
 * Bitmaps and sounds are cached by index, and every drawing helper targets the buffer canvas.
 */
package com.jalreto.game.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The engine: stages, the loop, the offscreen buffer and what draws into it, bitmaps, sounds,
 * input and ads. One game runs at a time, in the launcher activity.
 */
public final class Game {

	public static int mBufferWidth;
	public static int mBufferHeight;

	/**
	 * Stages are looked up by id minus one, so stage id 1 is the first in the list.
	 */
	static final ArrayList<GameStage> stages = new ArrayList<GameStage>();
	/**
	 * Id of the stage entered on a fresh launch.
	 */
	static int firstStage = 1;
	static Handler handler;

	private static GameApplication application;
	private static Activity activity;
	private static AppParameters parameters;
	private static GameStage currentStage;
	private static GameRate actionRate = GameRate.normal;
	private static GameRate renderRate = GameRate.normal;
	/**
	 * Both loops check this flag, so a runnable that is already queued does nothing after pause.
	 */
	private static boolean running;
	private static Bitmap buffer;
	private static Canvas canvas;
	private static Runnable onBufferRendered;
	private static final SparseArray<Bitmap> bitmaps = new SparseArray<Bitmap>();
	private static final SparseArray<Sound> sounds = new SparseArray<Sound>();
	private static AdLayout banner;
	private static AdLayout square;

	// Touches, in buffer coordinates: what came since the last action frame, then what this
	// frame sees.
	private static boolean pendingPress, pendingRelease, pendingBack;
	/**
	 * pointerY follows the finger on down, move and up; the others keep only the latest down and
	 * up.
	 */
	private static float pointerY, pendingPressX, pendingPressY, pendingReleaseX,
			pendingReleaseY;
	private static boolean pressed, released;
	private static float pressX, pressY, releaseX, releaseY;

	private static final Runnable actionLoop = new Runnable() {
		@Override
		public void run() {
			if (!running)
				return;
			action();
			// The delay is in whole milliseconds: 30 fps gives 1000 / 30 = 33 ms, and the time
			// spent in action() comes on top of it.
			handler.postDelayed(this, 1000 / actionRate.fps);
		}
	};

	private static final Runnable renderLoop = new Runnable() {
		@Override
		public void run() {
			if (!running)
				return;
			render();
			handler.postDelayed(this, 1000 / renderRate.fps);
		}
	};

	/**
	 * Starts the engine for the launcher activity: a new application gets fresh parameters and
	 * stages; a new launch enters the first stage, a recreated activity keeps the current one.
	 */
	static void start(Activity host, boolean recreated) {
		activity = host;
		handler = new Handler(Looper.getMainLooper());
		GameApplication app = (GameApplication) host.getApplication();
		// The same application object means a recreated activity: caches, stages and parameters
		// are kept, and only the buffer, canvas and ads are rebuilt.
		if (app != application) {
			application = app;
			stages.clear();
			bitmaps.clear();
			sounds.clear();
			Sound.reset();
			currentStage = null;
			parameters = app.onCreateParameters();
			mBufferWidth = parameters.getBufferWidth();
			mBufferHeight = parameters.getBufferHeight();
			app.onEngineInitialize();
		}
		// Colour mode 2 gives a 32-bit ARGB_8888 buffer; any other value gives 16-bit RGB_565.
		buffer = Bitmap.createBitmap(mBufferWidth, mBufferHeight,
				parameters.getColorMode() == 2 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
		canvas = new Canvas(buffer);
		banner = app.onCreateAdBanner();
		square = app.onCreateAdSquare();
		// A fresh launch, or a start with no stage yet, enters firstStage; a recreated activity
		// keeps its stage without another onEnter.
		if (currentStage == null || !recreated)
			setStage(firstStage);
	}

	static void attachAds(android.widget.FrameLayout root) {
		if (banner != null)
			banner.attach(root);
		if (square != null) {
			square.attach(root);
			// The square ad starts hidden until showSquare is called.
			square.hide();
		}
	}

	static void resume(boolean again) {
		// On a repeated resume, a stage whose enterOnResume is true gets onEnter again.
		if (again && currentStage != null && currentStage.enterOnResume())
			currentStage.onEnter();
		running = true;
		// Removing before posting keeps a single copy of each loop when resume is called twice
		// without pause.
		handler.removeCallbacks(actionLoop);
		handler.removeCallbacks(renderLoop);
		handler.post(actionLoop);
		handler.post(renderLoop);
	}

	static void pause() {
		running = false;
		handler.removeCallbacks(actionLoop);
		handler.removeCallbacks(renderLoop);
	}

	static void terminate() {
		if (currentStage != null)
			currentStage.onTerminate();
	}

	private static void action() {
		// Copies the buffered input into this frame's fields and clears the pending flags, so
		// later touches go to the next frame.
		pressed = pendingPress;
		pressX = pendingPressX;
		pressY = pendingPressY;
		released = pendingRelease;
		releaseX = pendingReleaseX;
		releaseY = pendingReleaseY;
		pendingPress = pendingRelease = false;
		boolean back = pendingBack;
		pendingBack = false;
		// Keyboard key 0 mirrors the back press for this frame only and is reset after the stage
		// has run.
		Keyboard.setDown(0, back);
		GameStage stage = currentStage;
		if (back)
			stage.onBackButton();
		// If onBackButton switched stages, neither stage gets onAction this frame; the new one
		// starts on the next frame.
		if (currentStage == stage)
			stage.onAction();
		Keyboard.setDown(0, false);
		// Clearing the per-frame flags keeps isTapped false outside the frame that saw the tap.
		pressed = released = false;
	}

	private static void render() {
		// Clears the buffer to black before the stage draws, so nothing from the previous frame
		// remains.
		canvas.drawColor(Color.BLACK);
		currentStage.onRender();
		if (onBufferRendered != null)
			onBufferRendered.run();
	}

	static void setOnBufferRendered(Runnable r) {
		onBufferRendered = r;
	}

	public static Bitmap getBuffer() {
		return buffer;
	}

	// Input, fed by the view in buffer coordinates

	static void touchDown(float x, float y) {
		pendingPressX = x;
		// Only the latest down and up are kept, so two taps between action frames count as one, at
		// the last position.
		pointerY = pendingPressY = y;
		pendingPress = true;
	}

	static void touchMove(float x, float y) {
		pointerY = y;
	}

	static void touchUp(float x, float y) {
		pendingReleaseX = x;
		pointerY = pendingReleaseY = y;
		pendingRelease = true;
	}

	static void backPressed() {
		pendingBack = true;
	}

	/**
	 * True in the action frame after a finger was lifted inside the rectangle.
	 */
	public static boolean isTapped(float x, float y, float w, float h) {
		// The left and top edges are inside and the right and bottom ones outside: x 0 with width
		// 64 takes 0 up to, but not including, 64.
		return released && releaseX >= x && releaseX < x + w && releaseY >= y && releaseY < y + h;
	}

	public static boolean isPressed() {
		return pressed;
	}

	public static boolean isReleased() {
		return released;
	}

	public static float getPressX() {
		return pressX;
	}

	public static float getPressY() {
		return pressY;
	}

	public static float getReleaseY() {
		return releaseY;
	}

	public static float getPointerY() {
		return pointerY;
	}

	// Stages

	public static void setStage(int id) {
		if (currentStage != null)
			currentStage.onLeave();
		// Ids start at 1; an id outside 1 to the number of stages throws from the list.
		currentStage = stages.get(id - 1);
		// onInitialize runs once per stage, while onEnter runs on every switch to it.
		if (!currentStage.initialized) {
			currentStage.initialized = true;
			currentStage.onInitialize();
		}
		currentStage.onEnter();
	}

	public static GameStage getCurrentStage() {
		return currentStage;
	}

	public static int getCurrentStageId() {
		// Gives 0 when no stage is current, since indexOf returns -1.
		return stages.indexOf(currentStage) + 1;
	}

	public static void setActionRate(GameRate rate) {
		actionRate = rate;
	}

	public static void setRenderRate(GameRate rate) {
		renderRate = rate;
	}

	public static int getActionRate() {
		return actionRate.fps;
	}

	public static void Quit() {
		pause();
		activity.finish();
	}

	// Host and device

	public static Activity getContext() {
		return activity;
	}

	public static AppParameters getParameters() {
		return parameters;
	}

	public static String getResString(int id) {
		// Before an activity is set, strings come from the application.
		return (activity != null ? activity : application).getString(id);
	}

	public static int getBufferHeight() {
		return mBufferHeight;
	}

	public static int getAndroidSDKVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static boolean getAntiAliasEnabled() {
		return true;
	}

	/**
	 * The large buffer is used on screens at least 480 pixels wide.
	 */
	public static boolean isHD() {
		// Uses the smaller side in pixels, so a 480 x 800 screen counts in either orientation.
		return Math.min(getDisplayWidth(), getDisplayHeight()) >= 480;
	}

	public static boolean isTablet() {
		return application.getResources().getConfiguration().smallestScreenWidthDp >= 600;
	}

	/**
	 * The partner edition without links to other apps; this build is not it.
	 */
	public static boolean isiDTGV() {
		return false;
	}

	public static int dpi(float dp) {
		// Truncates toward zero: 10 dp at density 1.5 gives 15, and 1 dp at 0.75 gives 0.
		return (int) (dp * application.getResources().getDisplayMetrics().density);
	}

	public static int getDisplayWidth() {
		return application.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getDisplayHeight() {
		return application.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * The media volume, from 0 to 1.
	 */
	public static float getVolume() {
		AudioManager audio = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
		// Float division: volume 5 of a maximum of 15 gives about 0.33.
		return audio.getStreamVolume(AudioManager.STREAM_MUSIC)
				/ (float) audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	public static void showFacebookPage() {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://www.facebook.com/" + parameters.MMUSIA_REF_COMPLEMENT)));
	}

	public static void showBanner() {
		if (banner != null)
			banner.show();
	}

	public static void hideBanner() {
		if (banner != null)
			banner.hide();
	}

	public static void showSquare() {
		if (square != null)
			square.show();
	}

	public static void hideSquare() {
		if (square != null)
			square.hide();
	}

	// Resources

	/**
	 * Image i of the pack, read from the assets once and kept.
	 */
	public static Bitmap getBitmap(int index) {
		Bitmap b = bitmaps.get(index);
		if (b == null) {
			b = loadBitmap(index);
			bitmaps.put(index, b);
		}
		return b;
	}

	static Bitmap loadBitmap(int index) {
		String pack = parameters.getPack();
		// The path is PACK/INDEX.png, or INDEX.png when the pack name is empty: pack "gfx" with
		// index 238 gives gfx/238.png.
		String path = (pack.length() > 0 ? pack + "/" : "") + index + ".png";
		try {
			InputStream in = application.getAssets().open(path);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// A missing image fails with an exception here instead of returning a null bitmap.
			throw new IllegalStateException("No image " + path, e);
		}
	}

	public static Sound getSound(int resId) {
		Sound s = sounds.get(resId);
		if (s == null) {
			s = new Sound(application, resId);
			sounds.put(resId, s);
		}
		return s;
	}

	// Drawing into the buffer

	public static Canvas getCanvas() {
		return canvas;
	}

	public static void drawBitmap(Bitmap bitmap, float x, float y) {
		// Null and recycled bitmaps are skipped quietly, so callers need no check.
		if (bitmap != null && !bitmap.isRecycled())
			canvas.drawBitmap(bitmap, x, y, null);
	}

	public static void drawBitmap(Bitmap bitmap, int x, int y, int w, int h, Paint paint) {
		// A null source rectangle stretches the whole bitmap to w by h.
		if (bitmap != null && !bitmap.isRecycled())
			canvas.drawBitmap(bitmap, null, new Rect(x, y, x + w, y + h), paint);
	}

	/**
	 * Draws with its top left at x, y, turned by angle degrees and zoomed about its centre.
	 */
	public static void drawBitmap(Bitmap bitmap, float x, float y, int angle, float zoom, Paint paint) {
		if (bitmap == null || bitmap.isRecycled())
			return;
		float cx = x + bitmap.getWidth() / 2f;
		float cy = y + bitmap.getHeight() / 2f;
		canvas.save();
		// Rotates and then scales, both about the bitmap's centre, inside save and restore so the
		// canvas is left unchanged.
		canvas.rotate(angle, cx, cy);
		canvas.scale(zoom, zoom, cx, cy);
		canvas.drawBitmap(bitmap, x, y, paint);
		canvas.restore();
	}

	public static void drawText(String text, float x, float y, Paint paint) {
		canvas.drawText(text, x, y, paint);
	}

	public static void drawRect(int x, int y, int w, int h, Paint paint) {
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	public static void drawPaint(Paint paint) {
		canvas.drawPaint(paint);
	}
}
